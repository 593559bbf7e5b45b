package com.belvaren.tongliaozx.wmsj.model;

import java.util.List;

/**
 * Reply with a page of the user's orders or activities.
 */
public class DiandanListEntity extends WmsjBaseEntity<DiandanListEntity.DataEntity> {
    public static class DataEntity {
        private List<DiandanItemBean> rows;

        public List<DiandanItemBean> getRows() {
            return rows;
        }
    }
}
