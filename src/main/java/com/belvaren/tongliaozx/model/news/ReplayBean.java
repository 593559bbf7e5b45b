package com.belvaren.tongliaozx.model.news;

import java.io.Serializable;

/**
 * Answer to a question to the government.
 */
public class ReplayBean implements Serializable {
    private String replyContent;

    public String getReplyContent() {
        return replyContent;
    }
}
