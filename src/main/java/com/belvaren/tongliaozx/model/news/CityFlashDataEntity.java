/*
 * A Gson target that holds the "interval" string and the list of flash news items.
 */
package com.belvaren.tongliaozx.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityFlashDataEntity {

    @SerializedName("interval")
    public String interval;
    @SerializedName("flash")
    public List<NewsFlashBean> flash;
}
