/*
 * Fixes BaseEntity's type argument to List<WenbaDetailBean>; it adds no members.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class WenBaDetailEntity extends BaseEntity<List<WenbaDetailBean>> {

}
