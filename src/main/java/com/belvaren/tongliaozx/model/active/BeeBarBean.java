/*
 * Holds one beebar post as strings plus a list of strings in photoes, readable only through
 * getters. With no setter or constructor here, every field stays null until written from outside.
 */
package com.belvaren.tongliaozx.model.active;

import java.io.Serializable;
import java.util.List;

/**
 * Beebar (classifieds board) post.
 */
public class BeeBarBean implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * Null until filled, so check it before reading its size.
     */
    private List<String> photoes;
    private String praiseNum;
    private String publicTime;
    private String shareUrl;
    private String showUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotoes() {
        return photoes;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
