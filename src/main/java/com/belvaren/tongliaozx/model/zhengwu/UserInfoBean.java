/*
 * Nickname and avatar of a question's author, Serializable so it fits in Intent or Bundle extras.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Author of a question.
 */
public class UserInfoBean implements Serializable {
    private String nickname;
    /**
     * Maps the JSON key avatar_path onto avatarPath.
     */
    @SerializedName("avatar_path")
    private String avatarPath;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
