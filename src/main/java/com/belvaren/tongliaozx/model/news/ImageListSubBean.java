/*
 * Photo entry whose description and photo are set once in the constructor and only read
 * afterwards, as there are no setters. It is Serializable, so an album can carry its photos
 * through Java serialization.
 */
package com.belvaren.tongliaozx.model.news;

import java.io.Serializable;

/**
 * Photo of an album with its description.
 */
public class ImageListSubBean implements Serializable {
    private String subdesc;
    private String subphoto;

    public ImageListSubBean(String subdesc, String subphoto) {
        this.subdesc = subdesc;
        this.subphoto = subphoto;
    }

    public String getSubdesc() {
        return subdesc;
    }

    public String getSubphoto() {
        return subphoto;
    }
}
