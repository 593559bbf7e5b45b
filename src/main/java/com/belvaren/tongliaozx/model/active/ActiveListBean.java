/*
 * Holds one activity list entry as strings plus a list of strings in imgs, exposed only through
 * getters. No setter or constructor writes them here, so each stays null unless filled by code
 * that sets private fields directly.
 */
package com.belvaren.tongliaozx.model.active;

import java.io.Serializable;
import java.util.List;

/**
 * Activity list item.
 */
public class ActiveListBean implements Serializable {
    private String nid;
    private String title;
    private String activity_name;
    private String headpic;
    private String pic;
    private String starttime;
    private String url;
    private String rtype;
    private String shareUrl;
    /**
     * Can be null, so check it before reading its size.
     */
    private List<String> imgs;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getPic() {
        return pic;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getUrl() {
        return url;
    }

    public String getRtype() {
        return rtype;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
