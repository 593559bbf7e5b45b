/*
 * Fixes BaseEntity's type argument to SqlBean; it adds no members.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class FabuHuodongEntity extends BaseEntity<SqlBean> {

}
