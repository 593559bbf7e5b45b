/*
 * Holds two counts stored as strings, comcount and praisenum, plus an int flag, all exposed
 * through plain accessors. The flag reads 0 until something sets it.
 */
package com.belvaren.tongliaozx.model.news;

public class ComResultBean {

    private String comcount;

    private int flag;
    private String praisenum;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }
}
