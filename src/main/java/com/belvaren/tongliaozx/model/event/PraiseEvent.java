package com.belvaren.tongliaozx.model.event;

/**
 * Posted after a like, so lists can show the new count of the item nid.
 */
public class PraiseEvent {
    private String nid;
    private String praisecount;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }
}
