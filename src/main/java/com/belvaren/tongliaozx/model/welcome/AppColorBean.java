/*
 * Holds the is_grey string, which Gson fills from that JSON key.
 */
package com.belvaren.tongliaozx.model.welcome;

import com.google.gson.annotations.SerializedName;

/**
 * @Title: AppColorBean
 * @Description: 返回App主题
 */

public class AppColorBean {

    @SerializedName("is_grey")
    public String is_grey;
}
