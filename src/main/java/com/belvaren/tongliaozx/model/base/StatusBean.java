/*
 * Carries a status reply that Gson fills from the JSON keys named in the SerializedName
 * annotations; an absent key leaves num at 0 and the strings null.
 */
package com.belvaren.tongliaozx.model.base;

import com.google.gson.annotations.SerializedName;

public class StatusBean {
    @SerializedName("num")
    private int num;
    @SerializedName("favcount")
    private String favcount;
    @SerializedName("status")
    private String status;
    /**
     * flag and nums have no setters, so only Gson decoding fills them.
     */
    @SerializedName("flag")
    private String flag;
    @SerializedName("nums")
    private String nums;

    public void setNum(int num) {
        this.num = num;
    }

    public String getFavcount() {
        return favcount;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }

    public int getNum() {
        return num;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public String getFlag() {
        return flag;
    }

    public String getNums() {
        return nums;
    }
}
