/*
 * Types the shared response wrapper so that its payload is an AreaChannelDataBean.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class AreaChannelEntity extends BaseEntity<AreaChannelDataBean> {
}
