package com.belvaren.tongliaozx.model.jifen;

/**
 * Rule of the points policy: its name (title), the limit (desc) and the points it gives (score).
 */
public class JifenRoleBean {
    private String title;
    private String desc;
    private String score;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getScore() {
        return score;
    }
}
