/*
 * Fixes BaseEntity's type parameter to List<JifenRoleBean> as a concrete class.
 */
package com.belvaren.tongliaozx.model.jifen;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class JifenRoleListEntity extends BaseEntity<List<JifenRoleBean>> {
}
