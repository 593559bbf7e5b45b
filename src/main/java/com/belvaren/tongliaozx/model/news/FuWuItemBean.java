/*
 * Read-only service with a name and a link, filled only by parsing since there are no setters.
 */
package com.belvaren.tongliaozx.model.news;

/**
 * Service of a service group.
 */
public class FuWuItemBean {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
