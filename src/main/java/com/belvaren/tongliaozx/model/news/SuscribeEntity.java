package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply with the celebrity categories; no field of it is read.
 */
public class SuscribeEntity extends BaseEntity<Object> {
}
