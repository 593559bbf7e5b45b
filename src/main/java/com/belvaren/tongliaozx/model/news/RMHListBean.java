/*
 * Title and list of child channels, both with setters, so a group can be assembled in code;
 * setList keeps the given list reference.
 */
package com.belvaren.tongliaozx.model.news;

import java.util.List;

/**
 * Titled group of channels.
 */
public class RMHListBean {
    private String title;
    private List<ChildsBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChildsBean> getList() {
        return list;
    }

    public void setList(List<ChildsBean> list) {
        this.list = list;
    }
}
