/*
 * Fixes BaseEntity's type argument to a single MySubscribeListBean.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class MySubscribeListEntity extends BaseEntity<MySubscribeListBean> {
}
