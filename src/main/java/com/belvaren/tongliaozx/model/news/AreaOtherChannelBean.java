package com.belvaren.tongliaozx.model.news;

/**
 * County of the area channel list; no field of it is read.
 */
public class AreaOtherChannelBean {
}
