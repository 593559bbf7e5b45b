package com.belvaren.tongliaozx.model.active;

/**
 * Counters of an activity detail.
 */
public class ActiveDetailBean {
    private String comcount;
    private String praisecount;
    private String favcount;

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavcount() {
        return favcount;
    }
}
