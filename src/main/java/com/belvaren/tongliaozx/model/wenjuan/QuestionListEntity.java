package com.belvaren.tongliaozx.model.wenjuan;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * 问卷列表实体
 */

public class QuestionListEntity extends BaseEntity<List<QuestionBean>> {

}
