package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply with the reasons offered for not liking a news item.
 */
public class NewsTagEntity extends BaseEntity<NewsTagDataBean> {
}
