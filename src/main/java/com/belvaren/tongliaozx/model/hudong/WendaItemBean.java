package com.belvaren.tongliaozx.model.hudong;

/**
 * Item of the question list; no field of it is read.
 */
public class WendaItemBean {
}
