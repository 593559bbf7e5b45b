package com.belvaren.tongliaozx.model.welcome;

import com.google.gson.annotations.SerializedName;
import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class ImageEntity extends BaseEntity<List<ImageBean>> {

    /**
     * Read from the response top level beside the image list and kept as text.
     */
    @SerializedName("totaltime")
    public String totaltime;

}
