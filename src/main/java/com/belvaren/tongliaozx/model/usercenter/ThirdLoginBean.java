/*
 * Bundles the account data a third-party login returns into one object whose fields are set once
 * in the constructor and then only read through getters.
 */
package com.belvaren.tongliaozx.model.usercenter;

/**
 * Account data from a third-party login (third is the platform).
 */
public class ThirdLoginBean {
    private String userid;
    private String gender;
    private String nickname;
    private String photo;
    private String third;

    /**
     * Takes the fields in the order userid, gender, nickname, photo, third; all are Strings, so
     * swapped arguments still compile.
     */
    public ThirdLoginBean(
            String userid, String gender, String nickname, String photo, String third) {
        this.userid = userid;
        this.gender = gender;
        this.nickname = nickname;
        this.photo = photo;
        this.third = third;
    }

    public String getUserid() {
        return userid;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThird() {
        return third;
    }
}
