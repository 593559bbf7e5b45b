/*
 * Describes one reading-history entry as Gson-style string fields and tells a multi-item list
 * adapter which of four row layouts to use. The adapter calls getItemType, which turns the
 * server's type code into one of the four constants declared at the top. Everything else is plain
 * get/set storage with no checks or conversions, so counts, times and flags stay strings that
 * callers must parse themselves.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryBean implements MultiItemEntity{
    /**
     * These are the view-type codes that getItemType returns. Three of them equal the type string
     * they come from (1, 4 and 5). LEFTPIC (2) is the fallback, and no code 3 is ever produced.
     */
    public static final int NOPIC=1;
    public static final int LEFTPIC=2;
    public static final int THRPIC=4;
    public static final int BIGPIC=5;

    private String title;
    private String viewcount;
    private String newsurl;
    /**
     * update_time and updateTime are two separate fields. Each is filled only from its own JSON
     * key, so a response that uses one key leaves the other null.
     */
    private String update_time;
    private String type;
    private String sid;
    private String subtitle;
    private String comcount;
    /**
     * Holds the image URLs for the entry, or null when the response omits the key. setImgs stores
     * the list reference it is given rather than a copy.
     */
    private List<String> imgs;
    private String updateTime;
    private String comflag;
    private String columnid;
    private String newsflag;

    /**
     * The annotation names the same key as the field, so it does not change how Gson maps this
     * value.
     */
    @SerializedName("praisecount")
    private String praisecount;

    private String rtype;
    private String rvalue;
    private String nid;
    private String tid;
    private String authorname;
    private String wemedia;
    private String copyfrom;
    private String sort_order;
    private String status;

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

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

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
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

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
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

    public String getAuthorname() {
        return authorname;
    }

    public String getWemedia() {
        return wemedia;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getComcount() {
        return comcount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Compares type against the literal strings "1", "5" and "4", in that order. Any other value,
     * such as "2" or "3", falls through to LEFTPIC. For example, type "4" returns THRPIC (4) and
     * type "7" returns LEFTPIC (2). type must be set before this is called, because equals is
     * invoked on it directly.
     */
    @Override
    public int getItemType() {
        if(this.getType().equals("1")){
            return NOPIC;
        }else if(this.getType().equals("5"))
        {
            return BIGPIC;
        }else if(this.getType().equals("4"))
        {
            return THRPIC;
        }else
        {
            return LEFTPIC;
        }
    }
}
