/*
 * Holds one record whose fields Gson fills through SerializedName keys: user fields, text,
 * counters and flags as strings, a ReplytoEntity with no fields and a nested InfoEntity. It
 * implements MultiItemEntity, but getItemType gives 0 for every instance, so a multi-type adapter
 * puts all of them under one view type. Apart from getItemType, the members are plain getters and
 * setters, with no logic linking one field to another.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComBean implements MultiItemEntity{

    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    /**
     * The key avatar_path differs from the field name, so this annotation is what lets Gson fill
     * avatarPath.
     */
    @SerializedName("avatar_path")
    private String avatarPath;
    @SerializedName("commenttype")
    private String commenttype;
    @SerializedName("cid")
    private String cid;
    @SerializedName("content")
    private String content;
    /**
     * count and praise arrive as strings; parse them before any arithmetic, and expect null when a
     * key is absent.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("praise")
    private String praise;
    @SerializedName("dateline")
    private String dateline;
    /**
     * A string flag, so callers test it by text comparison rather than as a boolean.
     */
    @SerializedName("ispraise")
    private String ispraise;
    /**
     * Null when the JSON has no replyto key or holds null there.
     */
    @SerializedName("replyto")
    private ReplytoEntity replyto;
    @SerializedName("info")
    private InfoEntity info;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCommenttype(String commenttype) {
        this.commenttype = commenttype;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public void setReplyto(ReplytoEntity replyto) {
        this.replyto = replyto;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCommenttype() {
        return commenttype;
    }

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getPraise() {
        return praise;
    }

    public String getDateline() {
        return dateline;
    }

    public String getIspraise() {
        return ispraise;
    }

    public ReplytoEntity getReplyto() {
        return replyto;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Declares no fields, so any JSON object under replyto becomes an empty instance and none of
     * its contents are kept.
     */
    public static class ReplytoEntity {
    }

    /**
     * Strings plus an imgs list, each with its own annotated key; imgs stays null, not empty, when
     * its key is missing.
     */
    public static class InfoEntity {
        @SerializedName("contenttype")
        private String contenttype;
        @SerializedName("contentid")
        private String contentid;
        @SerializedName("title")
        private String title;
        @SerializedName("rtype")
        private String rtype;
        @SerializedName("copyfrom")
        private String copyfrom;
        @SerializedName("type")
        private String type;
        @SerializedName("comcount")
        private String comcount;
        @SerializedName("imgs")
        private List<String> imgs;
        @SerializedName("videourl")
        private String videourl;

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getRtype() {
            return rtype;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public String getType() {
            return type;
        }

        public String getComcount() {
            return comcount;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }

    /**
     * Always 0, whatever commenttype or info hold, unlike CollectBean, which maps its type onto
     * four layout codes.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
