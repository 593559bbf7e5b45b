/*
 * Names a group and holds its services as FuwuItem children, read-only once filled from server
 * data.
 */
package com.belvaren.tongliaozx.model.service;

import java.util.List;

/**
 * Group of city services.
 */
public class FuwuListItem {
    private String name;
    private List<FuwuItem> children;

    public String getName() {
        return name;
    }

    public List<FuwuItem> getChildren() {
        return children;
    }
}
