/*
 * Fixes BaseEntity's type parameter to a list of JuZhenItemBeanWithChild, each item also holding a
 * child list.
 */
package com.belvaren.tongliaozx.model.juzhen;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class JuZhenEntityWithChild extends BaseEntity<List<JuZhenItemBeanWithChild>> {
}
