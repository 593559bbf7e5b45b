package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * Reply with a page of news.
 */
public class NewsListEntity extends BaseEntity<List<NewsBean>> {
}
