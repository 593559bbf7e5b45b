/*
 * Fixes BaseEntity's type argument to a list of NewsBean from the news package.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.List;

public class WriterListEntity extends BaseEntity<List<NewsBean>> {
}
