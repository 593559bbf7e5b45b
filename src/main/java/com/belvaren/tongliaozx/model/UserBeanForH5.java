package com.belvaren.tongliaozx.model;

/**
 * User data handed to H5 pages as JSON (uid "" when logged out).
 */
public class UserBeanForH5 {
    private String uid;
    private String device;
    private String nickname;
    private String avatar_path;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }
}
