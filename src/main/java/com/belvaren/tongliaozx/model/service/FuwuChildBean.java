/*
 * Carries two lists of NewsFuwuItemBean that Gson fills from the JSON keys list and nav. Either
 * list stays null when its key is absent, so callers must check both.
 */
package com.belvaren.tongliaozx.model.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FuwuChildBean {
    @SerializedName("list")
    private List<NewsFuwuItemBean> list;
    @SerializedName("nav")
    private List<NewsFuwuItemBean> nav;

    public List<NewsFuwuItemBean> getNav() {
        return nav;
    }

    public void setNav(List<NewsFuwuItemBean> nav) {
        this.nav = nav;
    }

    public List<NewsFuwuItemBean> getList() {
        return list;
    }

    public void setList(List<NewsFuwuItemBean> list) {
        this.list = list;
    }
}
