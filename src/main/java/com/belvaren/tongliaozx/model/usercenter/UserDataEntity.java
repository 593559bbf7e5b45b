/*
 * Maps a user-profile response onto public fields through Gson key annotations, with no accessors
 * or logic. The data field carries a nested list of UserBean.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDataEntity {
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    @SerializedName("nickname")
    public String nickname;
    /**
     * This is the only field whose Java name differs from its key: the JSON key avatar_path fills
     * avatarPath.
     */
    @SerializedName("avatar_path")
    public String avatarPath;
    @SerializedName("sex")
    public String sex;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("qq")
    public String qq;
    @SerializedName("sinaweibo")
    public String sinaweibo;
    @SerializedName("wechat")
    public String wechat;
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public List<UserBean> data;
}
