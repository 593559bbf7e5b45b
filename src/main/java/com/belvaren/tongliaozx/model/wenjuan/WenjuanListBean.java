/*
 * One survey in the list with id, title, description and answer state; being Serializable, it can
 * be put into an Intent or Bundle extra.
 */
package com.belvaren.tongliaozx.model.wenjuan;

import java.io.Serializable;

/**
 * Survey; ans_status tells whether the user has answered it.
 */
public class WenjuanListBean implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String ans_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAns_status() {
        return ans_status;
    }
}
