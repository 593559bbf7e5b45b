package com.belvaren.tongliaozx.model.usercenter;

/**
 * User invited by the user, with the time of the invitation.
 */
public class MyInviteBean {
    private String username;
    private String avatar_path;
    private String create_time;

    public String getUsername() {
        return username;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getCreate_time() {
        return create_time;
    }
}
