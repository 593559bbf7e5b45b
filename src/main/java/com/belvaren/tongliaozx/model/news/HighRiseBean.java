package com.belvaren.tongliaozx.model.news;

/**
 * Item of the high-level list; no field of it is read.
 */
public class HighRiseBean {
}
