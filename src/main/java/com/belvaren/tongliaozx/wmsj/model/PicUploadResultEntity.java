package com.belvaren.tongliaozx.wmsj.model;

import java.util.List;

/**
 * Reply of a picture upload: the stored pictures.
 */
public class PicUploadResultEntity extends WmsjBaseEntity<List<PicUploadResultEntity.PathEntity>> {
    public static class PathEntity {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
