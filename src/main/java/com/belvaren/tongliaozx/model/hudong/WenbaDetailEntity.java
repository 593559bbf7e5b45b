/*
 * Fixes BaseEntity's type parameter to a single DetailInfoBean as a concrete class.
 */
package com.belvaren.tongliaozx.model.hudong;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class WenbaDetailEntity extends BaseEntity<DetailInfoBean> {
}
