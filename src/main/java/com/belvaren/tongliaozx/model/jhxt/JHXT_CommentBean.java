/*
 * Comment row of the jhxt comment list, read through getters. Only the like state and the like
 * count have setters, so they are the only fields that can change after parsing. getItemType
 * returns a fixed 0, so every comment maps to one row type in a multi-type adapter.
 */
package com.belvaren.tongliaozx.model.jhxt;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Comment of the jhxt comment service (item type 0 in the comment list).
 */
public class JHXT_CommentBean implements Serializable, MultiItemEntity {
    private String id;
    private String nickname;
    private String avatar_path;
    private String content;
    private String ctime_text;
    private String is_praised;
    private String parise_num;
    private String pnickname;
    private String r_to_r;
    private String r_total;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getContent() {
        return content;
    }

    public String getCtime_text() {
        return ctime_text;
    }

    public String getIs_praised() {
        return is_praised;
    }

    /**
     * Together with setParise_num, this lets the like state and the like count be updated in place
     * on the same object.
     */
    public void setIs_praised(String is_praised) {
        this.is_praised = is_praised;
    }

    public String getParise_num() {
        return parise_num;
    }

    public void setParise_num(String parise_num) {
        this.parise_num = parise_num;
    }

    public String getPnickname() {
        return pnickname;
    }

    public String getR_to_r() {
        return r_to_r;
    }

    public String getR_total() {
        return r_total;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
