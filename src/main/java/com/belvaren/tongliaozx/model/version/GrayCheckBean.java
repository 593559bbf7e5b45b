package com.belvaren.tongliaozx.model.version;

/**
 * Gray mode switch; no field of it is read.
 */
public class GrayCheckBean {
}
