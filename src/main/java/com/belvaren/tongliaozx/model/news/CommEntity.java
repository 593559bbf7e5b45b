package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * 评论列表
 */

public class CommEntity extends BaseEntity<List<CommBean>> {
}
