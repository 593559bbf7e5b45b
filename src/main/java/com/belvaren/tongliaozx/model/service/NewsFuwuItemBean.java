package com.belvaren.tongliaozx.model.service;

/**
 * Service entry of a news page; no field of it is read.
 */
public class NewsFuwuItemBean {
}
