package com.belvaren.tongliaozx.model.active;

/**
 * Payload of a picture upload: path of the stored picture.
 */
public class ImageUrlBeanForEntity {
    private String path;

    public String getPath() {
        return path;
    }
}
