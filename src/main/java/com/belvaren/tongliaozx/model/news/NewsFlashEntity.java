package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * Reply with the banner slides of a channel.
 */
public class NewsFlashEntity extends BaseEntity<List<NewsFlashBean>> {
}
