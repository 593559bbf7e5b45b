/*
 * One subscribed author with nickname, avatar and description, read-only once filled.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Author of the user's subscriptions.
 */
public class MySubListBean {
    private String nickname;
    /**
     * Gson maps the JSON key avatar_path onto avatarPath through this annotation.
     */
    @SerializedName("avatar_path")
    private String avatarPath;
    private String desc;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getDesc() {
        return desc;
    }
}
