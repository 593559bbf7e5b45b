/*
 * Gson fills two channel lists here from the JSON keys "common" and "other", and each list has its
 * own element type.
 */
package com.belvaren.tongliaozx.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaChannelDataBean {

    @SerializedName("common")
    private List<AreaChannelBean> common;
    /**
     * This list holds AreaOtherChannelBean, whereas the matching list in
     * AreaLocationChannelDataBean holds AreaChannelBean, so the two data beans cannot stand in for
     * each other.
     */
    @SerializedName("other")
    private List<AreaOtherChannelBean> other;


    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaOtherChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaOtherChannelBean> other) {
        this.other = other;
    }
}
