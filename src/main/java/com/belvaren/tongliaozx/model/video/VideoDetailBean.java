/*
 * Carries one video's details as plain string fields behind matching getters and setters. There
 * are no annotations, so a Gson parse fills each field from the key of the same name. Counts,
 * duration and the ispraise and isfavorite flags all stay strings. Nothing here parses, validates
 * or defaults them, so an absent key leaves its field null, and callers must handle that before
 * parsing or comparing.
 */
package com.belvaren.tongliaozx.model.video;

public class VideoDetailBean {
    private String vid;
    private String title;
    private String time;
    private String mainpic;
    private String videourl;
    private String sign;
    /**
     * duringtime holds the raw string from the response and is separate from time. No unit or
     * format is enforced here.
     */
    private String duringtime;
    private String wemedia;
    private String authorid;
    private String rtype;
    private String newsurl;
    /**
     * viewcount, comcount, praisecount and favoritecount are held as strings. Displaying them
     * needs no conversion, but changing one locally means parsing it and writing it back through
     * its setter.
     */
    private String viewcount;
    private String comcount;
    private String praisecount;
    private String favoritecount;
    /**
     * ispraise and isfavorite are string flags. The class attaches no meaning to their values, so
     * the code reading them decides which strings count as set.
     */
    private String ispraise;
    private String isfavorite;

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
}
