/*
 * One page of the user's collected articles as NewsBean items, with the status the server sent
 * alongside.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.List;

/**
 * Page of the user's collection.
 */
public class CollectDataEntity {
    private List<NewsBean> list;
    private String status;

    public List<NewsBean> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }
}
