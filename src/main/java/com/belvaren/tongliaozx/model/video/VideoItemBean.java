/*
 * Describes one video item that can be parsed from JSON with Gson, stored locally through LitePal
 * because it extends DataSupport, and passed between components through Java serialization. Its
 * fields are plain strings behind getters and setters. Eight fields carry explicit key
 * annotations, and only vNum's key differs from its field name. Nothing parses or checks the
 * values, so absent keys leave null fields.
 */
package com.belvaren.tongliaozx.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Extending LitePal's DataSupport gives instances save and query methods that map each field to a
 * table column. Serializable lets whole items be written with Java serialization, for example into
 * an Android Bundle. Every field is a String, so serialization has no nested objects to handle.
 */
public class VideoItemBean extends DataSupport implements Serializable {

    /**
     * shareurl has no annotation and is declared apart from the other fields, but Gson and LitePal
     * handle it like any other string field.
     */
    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    private String wemedia;
    private String authorid;
    private String rtype;
    private String newsurl;
    private String viewcount;
    private String comcount;
    private String praisecount;
    private String favoritecount;
    private String ispraise;
    private String isfavorite;

    @SerializedName("vid")
    private String vid;
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;
    @SerializedName("mainpic")
    private String mainpic;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("sign")
    private String sign;
    @SerializedName("duringtime")
    private String duringtime;
    /**
     * The JSON key v_num maps to vNum, and the accessors are named getVNum and setVNum. Renaming
     * the field alone would not change the JSON key, but dropping the annotation would make Gson
     * look for vNum instead.
     */
    @SerializedName("v_num")
    private String vNum;

    public String getWemedia() {
        return wemedia;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMainpic() {
        return mainpic;
    }

    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDuringtime() {
        return duringtime;
    }

    public void setDuringtime(String duringtime) {
        this.duringtime = duringtime;
    }

    public String getVNum() {
        return vNum;
    }

    public void setVNum(String vNum) {
        this.vNum = vNum;
    }
}
