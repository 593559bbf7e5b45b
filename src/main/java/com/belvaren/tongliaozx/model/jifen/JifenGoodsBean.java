package com.belvaren.tongliaozx.model.jifen;

/**
 * Goods bought with points.
 */
public class JifenGoodsBean {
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
}
