/*
 * One author or media account; being Serializable, it can go into an Intent or Bundle extra, and
 * only its follow flag can change after loading.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Author or media account; isfocus "1" when the user follows it.
 */
public class SubscribeListSecondBean implements Serializable {
    private String uid;
    private String nickname;
    /**
     * Gson reads the JSON key avatar_path into avatarPath.
     */
    @SerializedName("avatar_path")
    private String avatarPath;
    private String desc;
    private String type;
    private String isfocus;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getIsfocus() {
        return isfocus;
    }

    /**
     * Updates the follow flag in place after a follow or unfollow.
     */
    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }
}
