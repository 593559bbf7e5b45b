package com.belvaren.tongliaozx.model.subscribe;

/**
 * News of the user's subscriptions; no field of it is read.
 */
public class MySubscribeNewsData {
}
