/*
 * Binds BaseEntity's type parameter to JMKShareInfoBean without adding members.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class JMKShareInfoEntity extends BaseEntity<JMKShareInfoBean> {
}
