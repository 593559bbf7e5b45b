/*
 * Article details holding ids, type, text, urls, share data, images, counts and the favorite, like
 * and comment flags, all as strings except the image list. Only nid, title, newsurl and shareUrl
 * have setters, so those four can be filled or replaced in code while the rest come from parsing.
 */
package com.belvaren.tongliaozx.model.news;

import java.util.List;

/**
 * Article details.
 */
public class NewsDetailBean {
    private String nid;
    private String tid;
    private String type;
    private String rtype;
    private String title;
    private String outline;
    private String content;
    private String newsurl;
    /**
     * shareUrl is camelCase while share_img is snake_case; with no SerializedName here, Gson
     * matches each field to the JSON key of the same name.
     */
    private String shareUrl;
    private String share_img;
    /**
     * Image urls, returned as is by getImgs.
     */
    private List<String> imgs;
    private String comcount;
    private String praisecount;
    private String favoritecount;
    private String isfavorite;
    private String ispraise;
    private String comflag;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getRtype() {
        return rtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutline() {
        return outline;
    }

    public String getContent() {
        return content;
    }

    public String getNewsurl() {
        return newsurl;
    }

    /**
     * newsurl and shareUrl are set separately, so they can hold different addresses.
     */
    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShare_img() {
        return share_img;
    }

    public List<String> getImgs() {
        return imgs;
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

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }

    public String getComflag() {
        return comflag;
    }
}
