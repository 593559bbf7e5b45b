package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply of the order comment calls; only code is read.
 */
public class CheckCommentEntity extends WmsjBaseEntity<Object> {
}
