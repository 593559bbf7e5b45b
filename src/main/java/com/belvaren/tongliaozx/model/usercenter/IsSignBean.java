/*
 * Holds the single issign value from a response, kept as a string.
 */
package com.belvaren.tongliaozx.model.usercenter;

public class IsSignBean {
    private String issign;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }
}
