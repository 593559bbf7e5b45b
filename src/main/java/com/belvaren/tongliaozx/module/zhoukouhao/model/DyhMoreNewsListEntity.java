/*
 * Binds the BaseEntity type parameter to one DyhMoreNewsListBean payload.
 */
package com.belvaren.tongliaozx.module.zhoukouhao.model;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class DyhMoreNewsListEntity extends BaseEntity<DyhMoreNewsListBean>{
}
