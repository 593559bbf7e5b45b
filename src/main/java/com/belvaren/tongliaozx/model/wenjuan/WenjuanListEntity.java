/*
 * Fixes BaseEntity's type argument to List<WenjuanListBean>; it adds no members.
 */
package com.belvaren.tongliaozx.model.wenjuan;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class WenjuanListEntity extends BaseEntity<List<WenjuanListBean>> {
}
