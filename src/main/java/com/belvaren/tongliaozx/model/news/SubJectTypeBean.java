/*
 * Read-only topic with a title, photo, text and its columns; getColumns returns the parsed list as
 * is, with no copy.
 */
package com.belvaren.tongliaozx.model.news;

import java.util.List;

/**
 * Topic with its columns.
 */
public class SubJectTypeBean {
    private String title;
    private String photo;
    private String subjContent;
    private List<SubjectItemColumnsBean> columns;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSubjContent() {
        return subjContent;
    }

    public List<SubjectItemColumnsBean> getColumns() {
        return columns;
    }
}
