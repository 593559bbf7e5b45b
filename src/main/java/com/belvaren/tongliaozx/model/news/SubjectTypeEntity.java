package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply with a topic and its columns.
 */
public class SubjectTypeEntity extends BaseEntity<SubJectTypeBean> {
}
