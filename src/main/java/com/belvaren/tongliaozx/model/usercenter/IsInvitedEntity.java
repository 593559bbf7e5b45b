/*
 * Binds BaseEntity's type parameter to IsInvitedBean without adding members.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class IsInvitedEntity extends BaseEntity<IsInvitedBean> {
}
