package com.belvaren.tongliaozx.wmsj.model;

/**
 * Message of the volunteer server; type "3" is about activities, "1" and "2" about orders.
 */
public class WmsjMessageBean {
    private String title;
    private String remark;
    private String ctime;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getCtime() {
        return ctime;
    }

    public String getType() {
        return type;
    }
}
