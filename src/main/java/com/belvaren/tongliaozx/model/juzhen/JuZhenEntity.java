/*
 * Fixes BaseEntity's type parameter to List<JuZhenItemBean> as a concrete class.
 */
package com.belvaren.tongliaozx.model.juzhen;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class JuZhenEntity extends BaseEntity<List<JuZhenItemBean>> {
}
