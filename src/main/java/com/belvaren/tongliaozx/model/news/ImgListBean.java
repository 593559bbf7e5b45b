/*
 * Read-only album holding a title, the ordered photo list, the comment count, the creation time
 * and the creator's name and head image. It is Serializable, and its photo list holds
 * ImageListSubBean objects, which are Serializable too.
 */
package com.belvaren.tongliaozx.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * Photo album.
 */
public class ImgListBean implements Serializable {
    private String title;
    /**
     * This field shares its name with the single-photo field of ImageListSubBean, but here it
     * holds the whole list of photo entries.
     */
    private List<ImageListSubBean> subphoto;
    private String comcount;
    private String create_time;
    private String creator;
    private String creator_headimg;

    public String getTitle() {
        return title;
    }

    public List<ImageListSubBean> getSubphoto() {
        return subphoto;
    }

    public String getComcount() {
        return comcount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreator_headimg() {
        return creator_headimg;
    }
}
