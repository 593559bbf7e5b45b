/*
 * Fixes BaseEntity's type parameter to String as a concrete class.
 */
package com.belvaren.tongliaozx.model.hudong;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class StringEntity extends BaseEntity<String> {
}
