/*
 * Read-only news item of a media account, carrying ids, title, source, counts, flags, url and
 * images, all as strings except the image list. It has no setters, so values come only from
 * deserialization. Gson maps four snake_case JSON keys onto camelCase fields through
 * SerializedName, while the other fields match their JSON keys by name.
 */
package com.belvaren.tongliaozx.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * News item of a media account inside a feed item; NewsBean(MediaNewsBean) copies it into a feed
 * item.
 */
public class MediaNewsBean implements Serializable, MultiItemEntity {
    private String nid;
    private String tid;
    private String title;
    private String copyfrom;
    private String viewnum;
    /**
     * Gson reads the JSON key sort_order into this field; renaming the field keeps the mapping,
     * but changing the annotation value loses it.
     */
    @SerializedName("sort_order")
    private String sortOrder;
    private String status;
    /**
     * Filled from create_time; the field name alone would not match that key.
     */
    @SerializedName("create_time")
    private String createTime;
    private String type;
    private String sid;
    private String comflag;
    private String columnid;
    private String outline;
    private String voteflag;
    private String newsurl;
    /**
     * Filled from update_time in the same way as createTime.
     */
    @SerializedName("update_time")
    private String updateTime;
    private String istop;
    /**
     * List of image urls; getImgs returns it as is, with no copy.
     */
    private List<String> imgs;
    /**
     * The field is named newsflag while the JSON key is news_flag, so the annotation is what binds
     * them.
     */
    @SerializedName("news_flag")
    private String newsflag;
    private String rtype;
    private String rvalue;
    private String comcount;
    private String praisecount;
    private String favoritecount;

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getViewnum() {
        return viewnum;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getComflag() {
        return comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getOutline() {
        return outline;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    /**
     * Fixed at 0, so every media news item is a single row type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
