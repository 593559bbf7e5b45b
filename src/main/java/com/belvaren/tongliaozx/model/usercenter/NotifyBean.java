/*
 * One system message with its title and time, carrying the full NewsBean article to open; all
 * fields are read-only once filled.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.news.NewsBean;

/**
 * System message; newsinfo is the article it opens.
 */
public class NotifyBean {
    private String title;
    private String dateline;
    private NewsBean newsinfo;

    public String getTitle() {
        return title;
    }

    public String getDateline() {
        return dateline;
    }

    public NewsBean getNewsinfo() {
        return newsinfo;
    }
}
