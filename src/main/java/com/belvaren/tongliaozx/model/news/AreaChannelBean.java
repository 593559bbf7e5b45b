package com.belvaren.tongliaozx.model.news;

/**
 * City of the area channel list; no field of it is read.
 */
public class AreaChannelBean {
}
