package com.belvaren.tongliaozx.module.service.activity;

/**
 * Web page kept as a home screen shortcut.
 */
public class ShortcutBean {
    private String url;
    private String title;

    public ShortcutBean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
