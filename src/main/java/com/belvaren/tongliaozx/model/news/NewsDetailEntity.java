package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply with the details of an article.
 */
public class NewsDetailEntity extends BaseEntity<NewsDetailBean> {
}
