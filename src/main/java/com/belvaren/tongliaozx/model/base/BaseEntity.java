package com.belvaren.tongliaozx.model.base;

import com.belvaren.tongliaozx.model.SuperEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the main servers: code and message (from SuperEntity) plus the payload.
 */
public class BaseEntity<T> extends SuperEntity {

    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }
}
