/*
 * isfocus is a String flag, "1" when followed, and the only field with a setter, so it can change
 * after the bean is built.
 */
package com.belvaren.tongliaozx.module.zhoukouhao.model;

/**
 * Subscription account; isfocus "1" when the user follows it.
 */
public class DingYueHaoBean {
    private String id;
    private String nickname;
    private String headimg;
    private String isfocus;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }
}
