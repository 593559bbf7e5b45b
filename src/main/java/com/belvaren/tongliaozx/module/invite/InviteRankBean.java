package com.belvaren.tongliaozx.module.invite;

/**
 * Row of the invitation ranking: the user and how many users they invited.
 */
public class InviteRankBean {
    private String nickname;
    private String avatar_path;
    private String invite_num;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getInvite_num() {
        return invite_num;
    }
}
