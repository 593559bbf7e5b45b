/*
 * Carries one question to the government with its pictures, replies and flags, filled from server
 * data; only the follow flag has a setter, so it is the one value the app changes after loading.
 */
package com.belvaren.tongliaozx.model.news.akszheng;

import com.belvaren.tongliaozx.model.news.ReplayBean;

import java.util.List;

/**
 * Question to the government. status is its state, is_focus "1" when the user follows it, isMy "1"
 * for the user's own question.
 */
public class AllZhengWuBean {
    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * Picture addresses of the question; null unless the data supplies them.
     */
    private List<String> imgs;
    private String newsurl;
    private List<ReplayBean> reply;
    private String status;
    private String is_focus;
    private String isMy;
    private String isPublicContact;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<ReplayBean> getReply() {
        return reply;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_focus() {
        return is_focus;
    }

    /**
     * Changes the follow flag in place, so the list can show a follow or unfollow without loading
     * the question again.
     */
    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    public String getIsMy() {
        return isMy;
    }

    public String getIsPublicContact() {
        return isPublicContact;
    }
}
