/*
 * Fixes BaseEntity's type argument to StatusBean from the base package.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.base.StatusBean;

public class IsfocusUserEntity extends BaseEntity<StatusBean> {
}
