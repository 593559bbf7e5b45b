/*
 * Binds BaseEntity's type argument to a list of BeeBarBean items.
 */
package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class BeeBarEntity extends BaseEntity<List<BeeBarBean>> {
}
