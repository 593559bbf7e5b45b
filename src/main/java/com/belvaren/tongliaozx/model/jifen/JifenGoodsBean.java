/*
 * Read-only goods entry: title, list image, status and creation time come only from parsing, as
 * there are no setters. getItemType is fixed at 0, so all goods share one row type.
 */
package com.belvaren.tongliaozx.model.jifen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Goods bought with points (item type 0).
 */
public class JifenGoodsBean implements MultiItemEntity {
    private String title;
    private String list_img;
    private String status;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getList_img() {
        return list_img;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
