package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply with the sign-in QR code picture (path).
 */
public class SignCodeEntity extends WmsjBaseEntity<SignCodeEntity.DataEntity> {
    public static class DataEntity {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
