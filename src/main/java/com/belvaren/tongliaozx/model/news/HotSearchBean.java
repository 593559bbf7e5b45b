/*
 * Read-only holder of one hot search word, with no setter.
 */
package com.belvaren.tongliaozx.model.news;

/**
 * Hot search word.
 */
public class HotSearchBean {
    private String content;

    public String getContent() {
        return content;
    }
}
