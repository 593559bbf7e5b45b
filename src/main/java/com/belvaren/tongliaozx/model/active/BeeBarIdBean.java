package com.belvaren.tongliaozx.model.active;

/**
 * Payload of a created beebar post; no field of it is read.
 */
public class BeeBarIdBean {
}
