package com.belvaren.tongliaozx.model.usercenter;

/**
 * Message to the user about an article (orginid).
 */
public class MessageBean {
    private String orginid;
    private String title;
    private String dateline;

    public String getOrginid() {
        return orginid;
    }

    public String getTitle() {
        return title;
    }

    public String getDateline() {
        return dateline;
    }
}
