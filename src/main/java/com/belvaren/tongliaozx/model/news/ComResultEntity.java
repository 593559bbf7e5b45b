/*
 * Types the shared response wrapper so that its payload is a ComResultBean.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class ComResultEntity extends BaseEntity<ComResultBean> {
}
