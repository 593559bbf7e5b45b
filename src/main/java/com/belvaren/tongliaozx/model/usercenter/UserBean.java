/*
 * Holds the logged-in user's profile, level, invite code, binding and status as plain string
 * properties, each with a getter and setter, so parsing and saving see the same fields.
 */
package com.belvaren.tongliaozx.model.usercenter;

/**
 * The logged-in user. It is also stored as JSON by fastjson, which goes through the getters and
 * setters, so every field has both.
 */
public class UserBean {
    /**
     * Every value, dates included, is a string, so any comparison or arithmetic on them must parse
     * first.
     */
    private String uid;
    private String nickname;
    private String avatar_path;
    private String desc;
    private String sex;
    private String birthday;
    private String region;
    private String mobile;
    private String email;
    private String ulevel;
    private String invitcode;
    private String bindid;
    private String status;

    /**
     * Fastjson derives each JSON key from the getter and setter names, so renaming a pair changes
     * the key, and text saved under the old key no longer fills that field.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Setters only assign; none checks for null or format, so a stored copy keeps whatever was
     * last set.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUlevel() {
        return ulevel;
    }

    public void setUlevel(String ulevel) {
        this.ulevel = ulevel;
    }

    public String getInvitcode() {
        return invitcode;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
