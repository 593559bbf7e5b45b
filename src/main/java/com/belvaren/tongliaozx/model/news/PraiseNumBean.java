package com.belvaren.tongliaozx.model.news;

/**
 * Counters after a like.
 */
public class PraiseNumBean {
    private String praisecount;
    private String comcount;

    public String getPraisecount() {
        return praisecount;
    }

    public String getComcount() {
        return comcount;
    }
}
