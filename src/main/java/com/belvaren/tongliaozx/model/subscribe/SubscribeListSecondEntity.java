/*
 * Fixes BaseEntity's type argument to a list of SubscribeListSecondBean.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class SubscribeListSecondEntity extends BaseEntity<List<SubscribeListSecondBean>> {
}
