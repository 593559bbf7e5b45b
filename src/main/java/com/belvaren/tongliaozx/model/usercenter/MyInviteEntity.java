/*
 * Binds BaseEntity's type parameter to MyInviteEntityData, a type from the invite module package.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.module.invite.MyInviteEntityData;

public class MyInviteEntity extends BaseEntity<MyInviteEntityData> {
}
