/*
 * Fixes BaseEntity's type parameter to one JuZhenItemBean rather than a list.
 */
package com.belvaren.tongliaozx.model.juzhen;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class JuZhenTopEntity extends BaseEntity<JuZhenItemBean> {
}
