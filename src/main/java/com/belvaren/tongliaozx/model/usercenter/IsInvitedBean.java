package com.belvaren.tongliaozx.model.usercenter;

/**
 * Who invited the user; flag tells whether the user has been invited.
 */
public class IsInvitedBean {
    private String flag;
    private String username;
    private String avatar_path;
    private String create_time;

    public String getFlag() {
        return flag;
    }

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
