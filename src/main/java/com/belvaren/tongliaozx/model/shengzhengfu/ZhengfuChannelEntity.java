/*
 * Fixes BaseEntity's type argument to a list of ZhengfuChannelBean.
 */
package com.belvaren.tongliaozx.model.shengzhengfu;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class ZhengfuChannelEntity extends BaseEntity<List<ZhengfuChannelBean>> {
}
