/*
 * Extends CityEntity with a public CityBean field that Gson fills from the JSON key "data".
 */
package com.belvaren.tongliaozx.model.news;

import com.google.gson.annotations.SerializedName;
import com.belvaren.tongliaozx.model.CityEntity;

public class CityBeanEntity extends CityEntity {
    @SerializedName("data")
    public CityBean data;
}
