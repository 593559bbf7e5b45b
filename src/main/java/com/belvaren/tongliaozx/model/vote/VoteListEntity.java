package com.belvaren.tongliaozx.model.vote;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * @Title: VoteListEntity
 * @Description: 各个投票
 */

public class VoteListEntity extends BaseEntity<List<VoteBean>> {
}
