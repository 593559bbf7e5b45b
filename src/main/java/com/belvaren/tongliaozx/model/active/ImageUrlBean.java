package com.belvaren.tongliaozx.model.active;

/**
 * Picture field of a sign-up form: name shown, form key (tag) and the uploaded url.
 */
public class ImageUrlBean {
    private String name;
    private String tag;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
