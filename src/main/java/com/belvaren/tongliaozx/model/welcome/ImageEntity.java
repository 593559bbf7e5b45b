package com.belvaren.tongliaozx.model.welcome;

import com.alibaba.fastjson.annotation.JSONType;
import com.google.gson.annotations.SerializedName;
import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * Also kept as fastjson text (SPUtil welcome). fastjson's generated reader cannot fill the
 * inherited generic data field on a desktop JVM (it is off on Android), so it reads by reflection.
 */
@JSONType(asm = false)
public class ImageEntity extends BaseEntity<List<ImageBean>> {

    /**
     * Read from the response top level beside the image list and kept as text.
     */
    @SerializedName("totaltime")
    public String totaltime;

}
