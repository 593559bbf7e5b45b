/*
 * Binds BaseEntity's type parameter to a list of NewsChannelBean, reusing the news package's
 * channel type.
 */
package com.belvaren.tongliaozx.model.video;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;

import java.util.List;

public class VideoChnelEntity extends BaseEntity<List<NewsChannelBean>> {
}
