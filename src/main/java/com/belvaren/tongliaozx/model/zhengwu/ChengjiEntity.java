/*
 * Fixes BaseEntity's type argument to ChengjiBean; it adds no members.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class ChengjiEntity extends BaseEntity<ChengjiBean> {
}
