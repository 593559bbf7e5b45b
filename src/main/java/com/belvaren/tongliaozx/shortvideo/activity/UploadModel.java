package com.belvaren.tongliaozx.shortvideo.activity;

/**
 * Reply to one block of a chunked upload: {code, data:{path}}. path stays empty until the last
 * block, whose reply carries the path of the whole file.
 */
public class UploadModel {
    public String code;
    public DataBean data;

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
