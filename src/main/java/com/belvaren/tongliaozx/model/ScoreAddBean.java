package com.belvaren.tongliaozx.model;

/**
 * Payload of the points reply: num is the points added, "0" when the daily limit is reached.
 */
public class ScoreAddBean {
    private String num;

    public String getNum() {
        return num;
    }
}
