/*
 * Binds BaseEntity's type parameter to JMKUserIdBean without adding members.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class JMKUserIdEntity extends BaseEntity<JMKUserIdBean> {
}
