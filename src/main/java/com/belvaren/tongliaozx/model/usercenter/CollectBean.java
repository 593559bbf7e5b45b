/*
 * One entry with an id, a type, a datetime and a nested DataEntity, which Gson fills from the JSON
 * keys id, type, datetime and data. The nested DataEntity keeps the item's fields as strings plus
 * a list of image strings and offers only getters and setters. getItemType reads the nested type,
 * not the outer one, and maps it onto MySubscribeNewsbean's layout constants, so these entries and
 * MySubscribeNewsbean items share the same view-type codes. A change to those constants or to the
 * nested type values therefore changes which layout an entry gets.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.subscribe.MySubscribeNewsbean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectBean implements MultiItemEntity{

    /**
     * The annotation pins the JSON key to id whatever naming policy the Gson instance uses, so
     * renaming the Java field leaves the key unchanged.
     */
    @SerializedName("id")
    private String id;
    /**
     * Stored and exposed, but getItemType ignores it and reads data's type instead.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("datetime")
    private String datetime;
    /**
     * Resolves to the nested static DataEntity below, not the newspager DataEntity, and stays null
     * if the JSON has no data key.
     */
    @SerializedName("data")
    private DataEntity data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Fields without SerializedName take their JSON key from the field name under the Gson
     * instance's naming policy, so renaming any of them changes the key they read.
     */
    public static class DataEntity {
        /**
         * The fields named praisecount, comcount and viewcount are strings like the rest, so
         * numeric use needs parsing, and an absent key leaves null.
         */
        private String wemedia;
        private String sort_order;
        private String status;
        @SerializedName("nid")
        private String nid;
        @SerializedName("contentid")
        private String contentid;
        private String sid;
        private String comflag;
        private String flag_id;
        private String columnid;
        private String videoid;
        @SerializedName("praisecount")
        private String praisecount;
        private String subtitle;
        private String newsurl;
        private String title;
        /**
         * This is the one field whose key differs from its Java name: dropping the annotation
         * would leave updateTime null whenever the JSON uses update_time.
         */
        @SerializedName("update_time")
        private String updateTime;
        @SerializedName("rtype")
        private String rtype;
        @SerializedName("rvalue")
        private String rvalue;
        @SerializedName("copyfrom")
        private String copyfrom;
        private String authorname;
        /**
         * Drives getItemType: "1", "4" and "5" select NOPIC, THREEPIC and BIGPIC, and any other
         * value selects LEFTPIC.
         */
        @SerializedName("type")
        private String type;
        /**
         * Gson leaves this null, not empty, when imgs is missing, so readers of getImgs need a
         * null check before iterating.
         */
        @SerializedName("imgs")
        private List<String> imgs;
        private String tid;
        private String newsflag;
        private String comcount;
        private String viewcount;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getRvalue() {
            return rvalue;
        }

        public void setRvalue(String rvalue) {
            this.rvalue = rvalue;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getWemedia() {
            return wemedia;
        }

        public void setWemedia(String wemedia) {
            this.wemedia = wemedia;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getComflag() {
            return comflag;
        }

        public void setComflag(String comflag) {
            this.comflag = comflag;
        }

        public String getFlag_id() {
            return flag_id;
        }

        public void setFlag_id(String flag_id) {
            this.flag_id = flag_id;
        }

        public String getColumnid() {
            return columnid;
        }

        public void setColumnid(String columnid) {
            this.columnid = columnid;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getNewsurl() {
            return newsurl;
        }

        public void setNewsurl(String newsurl) {
            this.newsurl = newsurl;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getNewsflag() {
            return newsflag;
        }

        public void setNewsflag(String newsflag) {
            this.newsflag = newsflag;
        }

        public String getComcount() {
            return comcount;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public String getViewcount() {
            return viewcount;
        }

        public void setViewcount(String viewcount) {
            this.viewcount = viewcount;
        }
    }

    /**
     * Returns the MySubscribeNewsbean constants: THREEPIC, NOPIC, BIGPIC, else LEFTPIC.
     */
    @Override
    public int getItemType() {
        // Throws NullPointerException when data is null; a null type inside data falls through to
        // LEFTPIC.
        if ("4".equals(getData().getType()))//type=4,三图
            return MySubscribeNewsbean.THREEPIC;
        else if ("1".equals(getData().getType()))//无图
            return MySubscribeNewsbean.NOPIC;
        else if ("5".equals(getData().getType()))//type=5,大图
            return MySubscribeNewsbean.BIGPIC;
        // Fallback for every nested type other than 1, 4 and 5; for example, type "3" gives
        // LEFTPIC, which is 2.
        return MySubscribeNewsbean.LEFTPIC;


    }
}
