package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.news.NewsBean;

/**
 * System message; newsinfo is the article it opens.
 */
public class NotifyBean {
    private NewsBean newsinfo;

    public NewsBean getNewsinfo() {
        return newsinfo;
    }
}
