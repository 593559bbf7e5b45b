package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * Reply with the channels of the media list.
 */
public class NewsChannelEntityForXRM extends BaseEntity<List<NewsChannelBean>> {
}
