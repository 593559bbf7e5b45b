package com.belvaren.tongliaozx.model;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * 实体装载
 */
public class ScoreAddEntity extends BaseEntity<ScoreAddBean> {
}
