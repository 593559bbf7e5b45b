/*
 * Holds one message's title, time, URL, attachments and image. Fields have only getters, so
 * callers just read them; nothing here guards against null.
 */
package com.belvaren.tongliaozx.module.wenzheng;

/**
 * Answer message about a question to the government.
 */
public class WenzhengMessageBean {
    private String title;
    private String add_time;
    private String newsurl;
    private String attachs;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getAttachs() {
        return attachs;
    }

    public String getImage() {
        return image;
    }
}
