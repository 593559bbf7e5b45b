/*
 * A government channel named by cnname, holding its articles as NewsBean children and choosing its
 * layout from type.
 */
package com.belvaren.tongliaozx.model.shengzhengfu;

import com.belvaren.tongliaozx.model.news.NewsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Government channel with its news; type (5, 2, 9 or 10) chooses its layout.
 */
public class ZhengfuChannelBean implements MultiItemEntity {
    private String cnname;
    private String type;
    private List<NewsBean> child;

    public String getCnname() {
        return cnname;
    }

    public List<NewsBean> getChild() {
        return child;
    }

    @Override
    public int getItemType() {
        // Parses type on each call; null or text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(type);
    }
}
