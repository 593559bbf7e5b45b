/*
 * Fixes BaseEntity's type parameter to List<BumenBean> as a concrete class.
 */
package com.belvaren.tongliaozx.model.bumen;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class BumenEntity extends BaseEntity<List<BumenBean>> {
}
