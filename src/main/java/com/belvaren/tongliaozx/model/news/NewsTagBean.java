package com.belvaren.tongliaozx.model.news;

/**
 * Reason offered for not liking a news item.
 */
public class NewsTagBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
