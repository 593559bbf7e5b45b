/*
 * Holds six string fields, each reached through a plain getter and setter that store and return
 * the value unchanged; nothing validates them, so any may be null until set.
 */
package com.belvaren.tongliaozx.model.dati;

public class DatiHuodongBean {
    private String id;
    private String title;
    private String info_img;
    /**
     * The two time fields are plain text; nothing here parses them or checks that one comes before
     * the other.
     */
    private String btime_format;
    private String etime_format;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo_img() {
        return info_img;
    }

    public void setInfo_img(String info_img) {
        this.info_img = info_img;
    }

    public String getBtime_format() {
        return btime_format;
    }

    public void setBtime_format(String btime_format) {
        this.btime_format = btime_format;
    }

    public String getEtime_format() {
        return etime_format;
    }

    public void setEtime_format(String etime_format) {
        this.etime_format = etime_format;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
