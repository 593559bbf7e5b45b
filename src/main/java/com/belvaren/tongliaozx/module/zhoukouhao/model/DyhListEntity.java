/*
 * Binds the BaseEntity type parameter to a list of DingYueHaoBean items.
 */
package com.belvaren.tongliaozx.module.zhoukouhao.model;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class DyhListEntity extends BaseEntity<List<DingYueHaoBean>> {
}
