package com.belvaren.tongliaozx.model.news;

/**
 * Service of a service group.
 */
public class FuWuItemBean {
    private String link;

    public String getLink() {
        return link;
    }
}
