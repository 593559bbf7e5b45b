/*
 * Fixes BaseEntity's type argument to a list of ActiveListBean from the active package.
 */
package com.belvaren.tongliaozx.model.service;

import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {
}
