package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * Reply with the news channels.
 */
public class NewsChannelEntity extends BaseEntity<List<NewsChannelBean>> {
}
