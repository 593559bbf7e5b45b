package com.belvaren.tongliaozx.model.shortvideo;

/**
 * Picture or video of a user post; poster is the video's cover.
 */
public class SourceBean {
    private String url;
    private String poster;

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }
}
