package com.belvaren.tongliaozx.model.news.akszheng;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * Reply with a page of questions to the government.
 */
public class AllZhengWuEntity extends BaseEntity<List<AllZhengWuBean>> {
}
