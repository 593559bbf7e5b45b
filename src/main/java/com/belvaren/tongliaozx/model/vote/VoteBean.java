package com.belvaren.tongliaozx.model.vote;

/**
 * Vote: its picture, title, voting period and the page (url) where it is held.
 */
public class VoteBean {
    private String title;
    private String img;
    private String url;
    private String start_time;
    private String end_time;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
