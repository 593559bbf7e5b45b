package com.belvaren.tongliaozx.model.subscribe;

/**
 * The user's subscriptions; no field of it is read.
 */
public class MySubscribeListBean {
}
