/*
 * Types the shared response wrapper so that its payload is a list of CommBean.ChildrenEntity.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class MoreCommentListEntity extends BaseEntity<List<CommBean.ChildrenEntity>> {
}
