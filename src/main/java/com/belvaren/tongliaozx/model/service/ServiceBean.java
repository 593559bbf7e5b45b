/*
 * A titled group of ServiceSecBean items that picks its own list layout through getItemType.
 */
package com.belvaren.tongliaozx.model.service;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Titled group of services; type (1 or 2) chooses its layout.
 */
public class ServiceBean implements MultiItemEntity {
    private String title;
    private String type;
    private List<ServiceSecBean> list;

    public String getTitle() {
        return title;
    }

    public List<ServiceSecBean> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        // Parses type on each call; a null or non-numeric type throws NumberFormatException.
        return Integer.parseInt(type);
    }
}
