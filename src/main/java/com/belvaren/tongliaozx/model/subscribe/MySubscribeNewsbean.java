/*
 * Holds one news item as string fields plus a list of image strings. It implements Serializable
 * and MultiItemEntity so that a multi-type list adapter can choose a layout for each item.
 * getItemType maps the type string onto one of four layout constants, and every other member is a
 * plain getter or setter. CollectBean reuses these same constants, so a change here also changes
 * its layout codes.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MySubscribeNewsbean implements Serializable, MultiItemEntity {
    /**
     * Layout codes returned by getItemType. NOPIC (1), THREEPIC (4) and BIGPIC (5) equal the type
     * strings that select them, while LEFTPIC (2) is the fallback for every other type.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int THREEPIC = 4;
    public static final int BIGPIC = 5;


    /**
     * Every scalar field is a String, even comcount and sort_order, so callers compare or parse
     * these values as text and get null for any setter never called.
     */
    private String rtype;
    private String rvalue;
    private String nid;
    private String tid;
    private String title;
    private String copyfrom;
    private String sort_order;
    private String comcount;
    private String status;
    private String update_time;
    private String type;
    private String sid;
    private String comflag;
    private String columnid;
    private String newsflag;
    private String newsurl;
    /**
     * Stays null until setImgs is called; getImgs hands back this same stored list, not a copy.
     */
    private List<String> imgs;

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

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

    public String getSort_order() {
        return sort_order;
    }

    public String getComcount() {
        return comcount;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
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

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Calls equals on the constant, so a null type never throws and falls through to LEFTPIC. For
     * example, type "5" returns BIGPIC (5), while "2", "3" or null return LEFTPIC (2).
     */
    @Override
    public int getItemType() {
        if ("4".equals(getType()))//type=4,三图
            return THREEPIC;
        else if ("1".equals(getType()))//无图
            return NOPIC;
        else if ("5".equals(getType()))//type=5,大图
            return BIGPIC;
        return LEFTPIC;

    }
}
