package com.belvaren.tongliaozx.wmsj.model;

import java.util.List;

/**
 * Reply with a page of messages of the volunteer server.
 */
public class WmsjMessageListEntity extends WmsjBaseEntity<WmsjMessageListEntity.DataEntity> {
    public static class DataEntity {
        private List<WmsjMessageBean> rows;

        public List<WmsjMessageBean> getRows() {
            return rows;
        }
    }
}
