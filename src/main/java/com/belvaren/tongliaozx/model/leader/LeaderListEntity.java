package com.belvaren.tongliaozx.model.leader;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * 市党政班子
 */

public class LeaderListEntity extends BaseEntity<List<LeaderListBean>> {
}
