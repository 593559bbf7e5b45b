package com.belvaren.tongliaozx.model.welcome;

/**
 * Welcome screen picture; no field of it is read.
 */
public class ImageBean {
}
