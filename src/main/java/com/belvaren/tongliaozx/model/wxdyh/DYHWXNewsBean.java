package com.belvaren.tongliaozx.model.wxdyh;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Article of a WeChat account. type 1 is the first article of a group, 2 the others.
 */
public class DYHWXNewsBean implements MultiItemEntity {
    private String title;
    private String thumb;
    private String url;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
