package com.belvaren.tongliaozx.model.service;

import java.util.List;

/**
 * Titled group of services.
 */
public class ServiceBean {
    private String title;
    private List<ServiceSecBean> list;

    public String getTitle() {
        return title;
    }

    public List<ServiceSecBean> getList() {
        return list;
    }
}
