/*
 * Binds BaseEntity's type parameter to a boxed Integer, which can be null, unlike int.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class UserSignEntity extends BaseEntity<Integer> {
}
