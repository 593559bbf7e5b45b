package com.belvaren.tongliaozx.model.usercenter;

/**
 * User id at the partner site.
 */
public class JMKUserIdBean {
    private String u_id;

    public String getU_id() {
        return u_id;
    }
}
