/*
 * Live broadcast entry holding the title, picture, page url, video id, the comment, like and
 * favorite counts and the like flag, all as strings. It is Serializable, so a whole entry can be
 * carried by Java serialization.
 */
package com.belvaren.tongliaozx.model.live;

import java.io.Serializable;

/**
 * Live broadcast.
 */
public class LiveItemBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    private String newsurl;
    private String videoid;
    private String comcount;
    private String praisecount;
    private String favoritecount;
    private String ispraise;

    public String getId() {
        return id;
    }

    /**
     * Id and videoid are the only settable fields, so an entry can be built or pointed at another
     * broadcast without parsing.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public String getIspraise() {
        return ispraise;
    }
}
