/*
 * Gson fills two channel lists here from the JSON keys "common" and "other".
 */
package com.belvaren.tongliaozx.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaLocationChannelDataBean {

    @SerializedName("common")
    private List<AreaChannelBean> common;
    /**
     * Both lists use AreaChannelBean, so code can treat their entries the same way, unlike the
     * "other" list in AreaChannelDataBean.
     */
    @SerializedName("other")
    private List<AreaChannelBean> other;


    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaChannelBean> other) {
        this.other = other;
    }
}
