package com.belvaren.tongliaozx.model.newspager;

/**
 * Newspaper with its cover and its page url.
 */
public class NewspagerBean {
    private String name;
    private String imgurl;
    private String url;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
