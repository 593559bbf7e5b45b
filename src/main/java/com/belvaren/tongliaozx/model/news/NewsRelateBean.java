package com.belvaren.tongliaozx.model.news;

import java.util.List;

/**
 * Related news of an article.
 */
public class NewsRelateBean {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
