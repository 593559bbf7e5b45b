/*
 * One user post with author data, text, time, visibility, like state and media list; only the like
 * flag and like count have setters, so a like can update the item in place.
 */
package com.belvaren.tongliaozx.model.shortvideo;

import java.util.List;

/**
 * User post (pictures or a video). is_praised "1" when the user liked it.
 */
public class UgcItemBean {
    private String id;
    private String uid;
    private String nickname;
    private String avatar_path;
    private String title;
    private String type;
    private String ctime;
    private String is_public;
    private String is_praised;
    /**
     * Like count kept as a string, as the server sent it.
     */
    private String parise_num;
    private List<SourceBean> resource;

    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getIs_public() {
        return is_public;
    }

    public String getIs_praised() {
        return is_praised;
    }

    /**
     * Lets the like state change without reloading the post.
     */
    public void setIs_praised(String is_praised) {
        this.is_praised = is_praised;
    }

    public String getParise_num() {
        return parise_num;
    }

    /**
     * Lets the shown like count change without reloading; any number math on the string is up to
     * the caller.
     */
    public void setParise_num(String parise_num) {
        this.parise_num = parise_num;
    }

    public List<SourceBean> getResource() {
        return resource;
    }
}
