/*
 * Types the shared response wrapper so that its payload is an AreaLocationChannelDataBean.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class AreaLocationChannelEntity extends BaseEntity<AreaLocationChannelDataBean> {
}
