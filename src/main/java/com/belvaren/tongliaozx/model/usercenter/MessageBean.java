package com.belvaren.tongliaozx.model.usercenter;

/**
 * Message to the user about an article (orginid).
 */
public class MessageBean {
    private String orginid;

    public String getOrginid() {
        return orginid;
    }
}
