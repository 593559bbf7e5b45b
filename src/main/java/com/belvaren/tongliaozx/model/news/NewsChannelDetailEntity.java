/*
 * Typed reply envelope whose payload is the nested DataEntity, holding the channel name, logo and
 * news count.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply with the details of a channel.
 */
public class NewsChannelDetailEntity extends BaseEntity<NewsChannelDetailEntity.DataEntity> {
    /**
     * A static nested class, so it can be created without an outer NewsChannelDetailEntity
     * instance; news_count is kept as a string.
     */
    public static class DataEntity {
        private String cnname;
        private String logo;
        private String news_count;

        public String getCnname() {
            return cnname;
        }

        public String getLogo() {
            return logo;
        }

        public String getNews_count() {
            return news_count;
        }
    }
}
