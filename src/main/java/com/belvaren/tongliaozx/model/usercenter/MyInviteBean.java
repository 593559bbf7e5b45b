package com.belvaren.tongliaozx.model.usercenter;

/**
 * User invited by the user; no field of it is read.
 */
public class MyInviteBean {
}
