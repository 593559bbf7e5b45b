/*
 * Fixes BaseEntity's type argument to a list of ComBean.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class ComEntity extends BaseEntity<List<ComBean>> {
}
