/*
 * Extends SuperEntity without adding members, so it has only what SuperEntity declares.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.SuperEntity;

public class EmptyEntity extends SuperEntity {
}
