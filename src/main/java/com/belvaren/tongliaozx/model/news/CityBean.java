package com.belvaren.tongliaozx.model.news;

/**
 * Location of the IP lookup; no field of it is read.
 */
public class CityBean {
}
