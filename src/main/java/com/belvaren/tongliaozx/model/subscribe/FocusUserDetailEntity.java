/*
 * Fixes BaseEntity's type argument to a single FocusUserDetailBean.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class FocusUserDetailEntity extends BaseEntity<FocusUserDetailBean> {
}
