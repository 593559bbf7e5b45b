package com.belvaren.tongliaozx.model.hudong;

/**
 * Item of the expert list; no field of it is read.
 */
public class DarenBean {
}
