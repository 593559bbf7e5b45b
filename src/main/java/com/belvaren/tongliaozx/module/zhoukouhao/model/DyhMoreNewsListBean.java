/*
 * Holds one NewsBean list; getList returns it as is, possibly null.
 */
package com.belvaren.tongliaozx.module.zhoukouhao.model;

import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.List;

/**
 * News of the followed accounts.
 */
public class DyhMoreNewsListBean {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
