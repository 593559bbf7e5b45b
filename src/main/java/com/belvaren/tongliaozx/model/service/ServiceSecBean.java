/*
 * One service inside a ServiceBean group: title, text, picture, link and layout type, all
 * read-only after loading.
 */
package com.belvaren.tongliaozx.model.service;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Service of a group; type (1 to 3) chooses its layout.
 */
public class ServiceSecBean implements MultiItemEntity {
    private String title;
    private String content;
    private String imageurl;
    private String type;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        // Parses the string type on each call, so "3" gives layout 3; a null or non-numeric type
        // throws NumberFormatException.
        return Integer.parseInt(type);
    }
}
