/*
 * Fixes BaseEntity's type argument to a list of SubscribeListBean.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class SubscribeListEntity extends BaseEntity<List<SubscribeListBean>> {
}
