package com.belvaren.tongliaozx.model.news;

/**
 * Comment of a video or live page.
 */
public class CommentBean {
    private String cid;
    private String content;

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }
}
