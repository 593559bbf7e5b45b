/*
 * Read-only title and picture address of one banner slide, filled from server data.
 */
package com.belvaren.tongliaozx.model.news.akszheng;

/**
 * Slide of the government banner.
 */
public class ZhengWuFlashBean {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
