/*
 * Fixes BaseEntity's type argument to List<SubScribeLeaderBean>; it adds no members.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class SubScribeLeaderEntity extends BaseEntity<List<SubScribeLeaderBean>> {
}
