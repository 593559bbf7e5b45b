/*
 * Comment row shared by the comment list and the user dynamics list. The top-level fields describe
 * the comment and its author, data describes the commented item, and viewtype picks the row
 * layout. Apart from setViewtype, every top-level field is read-only. ChildrenEntity models a
 * reply and holds its target in ReplytoEntity. All three nested classes are Serializable, so a
 * CommBean that holds data can go through Java serialization.
 */
package com.belvaren.tongliaozx.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Comment of an article (also a user's dynamic, then data holds the item commented on). A bean with
 * viewtype "1" is the header row of the comment list (item type 1); comments are type 0.
 */
public class CommBean implements Serializable, MultiItemEntity {
    /**
     * Ids, counts and times are all strings, so callers must parse them before doing arithmetic.
     */
    private String cid;
    private String uid;
    private String nickname;
    private String avatar_path;
    private String ulevel;
    private String content;
    private String dateline;
    private String create_time;
    private String praise;
    private String ispraise;
    private String count;
    private String fid;
    private String top_id;
    private String mediatype;
    private String replay_user;
    private DataEntity data;
    /**
     * This field has no getter; getItemType reads it and setViewtype writes it.
     */
    private String viewtype;

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUlevel() {
        return ulevel;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPraise() {
        return praise;
    }

    public String getIspraise() {
        return ispraise;
    }

    public String getCount() {
        return count;
    }

    public String getFid() {
        return fid;
    }

    public String getTop_id() {
        return top_id;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getReplay_user() {
        return replay_user;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Set "1" on a bean used as the list header; any other value, or never calling this, leaves
     * the bean a comment row.
     */
    public void setViewtype(String viewtype) {
        this.viewtype = viewtype;
    }

    @Override
    public int getItemType() {
        // Calling equals on the literal means a null viewtype returns 0 instead of throwing; for
        // example null gives 0, "1" gives 1 and "01" gives 0.
        return "1".equals(viewtype) ? 1 : 0;
    }

    /**
     * The item a user's comment belongs to.
     */
    public static class DataEntity implements Serializable {
        private String cid;
        private String nid;
        private String tid;
        private String type;
        private String rtype;
        private String rvalue;
        private String contenttype;
        private String title;
        private String comment;
        private String p_num;
        private String ispraise;
        /**
         * Image urls of the commented item, returned as is by getImgs.
         */
        private List<String> imgs;

        public String getCid() {
            return cid;
        }

        public String getNid() {
            return nid;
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

        public String getRvalue() {
            return rvalue;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getTitle() {
            return title;
        }

        public String getComment() {
            return comment;
        }

        public String getP_num() {
            return p_num;
        }

        /**
         * p_num and ispraise are the only settable fields of the item, so its like count and like
         * state can be updated in place on the held object.
         */
        public void setP_num(String p_num) {
            this.p_num = p_num;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }

    /**
     * Reply to a comment; replyto is the reply it answers.
     */
    public static class ChildrenEntity implements Serializable, MultiItemEntity {
        private String cid;
        private String nickname;
        private String ulevel;
        private String content;
        private String dateline;
        private String praise;
        private String ispraise;
        private String mediatype;
        /**
         * The reply this one answers; getReplyto returns it as is, with no default.
         */
        private ReplytoEntity replyto;

        public String getCid() {
            return cid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUlevel() {
            return ulevel;
        }

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        public String getPraise() {
            return praise;
        }

        public String getIspraise() {
            return ispraise;
        }

        public String getMediatype() {
            return mediatype;
        }

        public ReplytoEntity getReplyto() {
            return replyto;
        }

        /**
         * Fixed at 0, the same value CommBean gives a comment, so a reply never gets the header
         * type 1.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Nickname and content of the reply being answered, read-only; a ChildrenEntity holds it in
     * replyto.
     */
    public static class ReplytoEntity implements Serializable {
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
