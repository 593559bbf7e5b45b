/*
 * Fixes BaseEntity's type argument to a list of FuwuListItem.
 */
package com.belvaren.tongliaozx.model.service;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class FuwuEntity extends BaseEntity<List<FuwuListItem>> {
}
