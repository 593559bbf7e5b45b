package com.belvaren.tongliaozx.model.news;

/**
 * Like count after a like.
 */
public class PraiseNumBean {
    private String praisecount;

    public String getPraisecount() {
        return praisecount;
    }
}
