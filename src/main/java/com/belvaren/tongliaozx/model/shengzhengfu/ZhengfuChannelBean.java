package com.belvaren.tongliaozx.model.shengzhengfu;

import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.List;

/**
 * Government channel with its news.
 */
public class ZhengfuChannelBean {
    private String cnname;
    private List<NewsBean> child;

    public String getCnname() {
        return cnname;
    }

    public List<NewsBean> getChild() {
        return child;
    }
}
