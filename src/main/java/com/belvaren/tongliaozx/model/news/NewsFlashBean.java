/*
 * Read-only banner slide with nid, title, image url, rtype, rvalue, tid and update time, filled
 * only by parsing.
 */
package com.belvaren.tongliaozx.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Slide of a channel banner.
 */
public class NewsFlashBean {
    private String nid;
    private String title;
    private String imgurl;
    private String rtype;
    private String rvalue;
    private String tid;
    /**
     * Gson fills updateTime from the JSON key update_time; without the annotation this field would
     * not match that key.
     */
    @SerializedName("update_time")
    private String updateTime;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getTid() {
        return tid;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
