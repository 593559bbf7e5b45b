package com.belvaren.tongliaozx.model.active;

/**
 * Counters of an activity and whether the user collected (isfavorite) and liked (ispraise) it, "1"
 * meaning yes.
 */
public class ActiveDetailBean {
    private String comcount;
    private String praisecount;
    private String favcount;
    private String isfavorite;
    private String ispraise;

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavcount() {
        return favcount;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }
}
