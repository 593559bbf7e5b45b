/*
 * One city service with its name, picture and link, read-only once filled from server data.
 */
package com.belvaren.tongliaozx.model.service;

/**
 * City service.
 */
public class FuwuItem {
    private String name;
    private String pic;
    private String link;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
