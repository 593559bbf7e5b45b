package com.belvaren.tongliaozx.model.news;

/**
 * Answer to a question to the government.
 */
public class ReplayBean {
    private String replyContent;

    public String getReplyContent() {
        return replyContent;
    }
}
