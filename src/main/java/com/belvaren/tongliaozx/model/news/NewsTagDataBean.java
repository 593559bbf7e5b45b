package com.belvaren.tongliaozx.model.news;

import java.util.List;

/**
 * Reasons offered for not liking a news item.
 */
public class NewsTagDataBean {
    private List<NewsTagBean> tags;

    public List<NewsTagBean> getTags() {
        return tags;
    }
}
