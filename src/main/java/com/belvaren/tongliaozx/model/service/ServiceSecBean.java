package com.belvaren.tongliaozx.model.service;

/**
 * Service of a group.
 */
public class ServiceSecBean {
    private String title;
    private String content;
    private String imageurl;
    private String type;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
