package com.belvaren.tongliaozx.model.news;

import org.litepal.crud.DataSupport;

/**
 * Search word kept with LitePal as search history.
 */
public class SearchHisBean extends DataSupport {
    private String content;

    public SearchHisBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
