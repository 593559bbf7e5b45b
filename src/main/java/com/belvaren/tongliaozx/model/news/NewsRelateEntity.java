package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply with the related news of an article; the payload is a NewsRelateBean.
 */
public class NewsRelateEntity extends BaseEntity<NewsRelateBean> {
}
