package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply telling whether the user signed in ("1") and out ("1") of an order.
 */
public class SignedEntity extends WmsjBaseEntity<SignedEntity.DataEntity> {
    public static class DataEntity {
        private String start_sign;
        private String end_sign;

        public String getStart_sign() {
            return start_sign;
        }

        public String getEnd_sign() {
            return end_sign;
        }
    }
}
