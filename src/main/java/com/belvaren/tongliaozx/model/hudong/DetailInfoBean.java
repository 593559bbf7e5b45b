/*
 * Holds an id, the praisenum, answernum and sharenum values and an ispraised flag behind plain
 * getters and setters; a new instance has null strings and false.
 */
package com.belvaren.tongliaozx.model.hudong;

public class DetailInfoBean {
    private String id;
    /**
     * These three values are strings, so arithmetic needs parsing first, and null or non-numeric
     * text must be handled there.
     */
    private String praisenum;
    private String answernum;
    private String sharenum;
    private boolean ispraised;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public boolean isIspraised() {
        return ispraised;
    }

    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }
}
