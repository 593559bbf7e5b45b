/*
 * Named group whose server_list getter returns the parsed list as is, with no copy and no empty
 * default.
 */
package com.belvaren.tongliaozx.model.news;

import java.util.List;

/**
 * Group of services.
 */
public class FuWuMainBean {
    private String name;
    private List<FuWuItemBean> server_list;

    public String getName() {
        return name;
    }

    public List<FuWuItemBean> getServer_list() {
        return server_list;
    }
}
