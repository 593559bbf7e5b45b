package com.belvaren.tongliaozx.wmsj.model;

import java.util.List;

/**
 * Reply with a page of the volunteer application history.
 */
public class VolunteerMsgListEntity extends WmsjBaseEntity<VolunteerMsgListEntity.DataEntity> {
    public static class DataEntity {
        private List<VolunteerMessageBean> rows;

        public List<VolunteerMessageBean> getRows() {
            return rows;
        }
    }
}
