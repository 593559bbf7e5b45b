package com.belvaren.tongliaozx.model.subscribe;

/**
 * Author followed by the user.
 */
public class FocusUserDetailBean {
    private String tid;

    public String getTid() {
        return tid;
    }
}
