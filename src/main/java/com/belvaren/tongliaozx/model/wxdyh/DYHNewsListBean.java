package com.belvaren.tongliaozx.model.wxdyh;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Articles of a WeChat account published together. The list sets type: 1 for one article, 2 for
 * more.
 */
public class DYHNewsListBean implements MultiItemEntity {
    private String publish_time;
    private List<DYHWXNewsBean> newslist;
    private int type;

    public String getPublish_time() {
        return publish_time;
    }

    public List<DYHWXNewsBean> getNewslist() {
        return newslist;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
