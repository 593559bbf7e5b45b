/*
 * Fixes BaseEntity's type argument to a list of UgcItemBean.
 */
package com.belvaren.tongliaozx.model.shortvideo;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class UgcListEntity extends BaseEntity<List<UgcItemBean>> {
}
