/*
 * Binds the BaseEntity type parameter to a single DingYueHaoBean payload.
 */
package com.belvaren.tongliaozx.module.zhoukouhao.model;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class DYHDetailEntity extends BaseEntity<DingYueHaoBean> {
}
