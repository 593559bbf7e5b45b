/*
 * Binds BaseEntity's type parameter to IsSignBean without adding members.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class IsSignEntity extends BaseEntity<IsSignBean> {
}
