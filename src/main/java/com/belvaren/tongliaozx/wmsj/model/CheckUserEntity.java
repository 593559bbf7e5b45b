package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply of the volunteer user check: type "1" or "2" is not a volunteer, "3" or "4" is one; "2" and
 * "4" may also place orders.
 */
public class CheckUserEntity extends WmsjBaseEntity<CheckUserEntity.DataEntity> {
    public static class DataEntity {
        private String type;

        public String getType() {
            return type;
        }
    }
}
