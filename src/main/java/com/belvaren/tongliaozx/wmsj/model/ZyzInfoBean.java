/*
 * Carries the user's volunteer application as read from the server reply, with getters only. Every
 * field is a string, status and score included, so callers compare status against text such as "0"
 * rather than numbers.
 */
package com.belvaren.tongliaozx.wmsj.model;

/**
 * Volunteer application of the user; status "0" to "3" is its state, location the id of the service
 * team.
 */
public class ZyzInfoBean {
    private String status;
    private String name;
    private String idcard;
    private String phone;
    private String email;
    private String education;
    private String speciality;
    private String info;
    private String location;
    private String location_name;
    private String cover_url;
    /**
     * Text, not a number; it must be parsed before any arithmetic.
     */
    private String score;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getEducation() {
        return education;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getInfo() {
        return info;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getScore() {
        return score;
    }
}
