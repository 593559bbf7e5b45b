/*
 * Abstract base holding a text code and message, mapped from matching JSON keys.
 */
package com.belvaren.tongliaozx.model;

import com.google.gson.annotations.SerializedName;

public abstract class SuperEntity {

    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
