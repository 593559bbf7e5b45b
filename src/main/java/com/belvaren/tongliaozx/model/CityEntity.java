/*
 * Holds only an integer code, read by Gson from the "code" key.
 */
package com.belvaren.tongliaozx.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取城市信息
 */
public class CityEntity {

    @SerializedName("code")
    public int code;
}
