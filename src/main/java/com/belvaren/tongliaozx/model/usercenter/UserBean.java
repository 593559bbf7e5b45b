package com.belvaren.tongliaozx.model.usercenter;

/**
 * The logged-in user as the server sends it and SPUtil stores it.
 */
public class UserBean {
    private String uid;
    private String nickname;
    private String avatar_path;
    private String mobile;
    private String email;
    private String sex;
    private String birthday;
    private String region;
    private String desc;
    private String invitcode;
    private String ulevel;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar_path() { return avatar_path; }
    public void setAvatar_path(String avatar_path) { this.avatar_path = avatar_path; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getInvitcode() { return invitcode; }
    public void setInvitcode(String invitcode) { this.invitcode = invitcode; }
    public String getUlevel() { return ulevel; }
    public void setUlevel(String ulevel) { this.ulevel = ulevel; }
}
