package com.belvaren.tongliaozx.model.usercenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles read on one day (flag).
 */
public class HistoryDataEntity {
    private String flag;
    private List<HistoryBean> newslist;

    public String getFlag() {
        return flag;
    }

    public List<HistoryBean> getNewslist() {
        return newslist;
    }

    /**
     * Appends the articles of a later page of the same day.
     */
    public void addNewslist(List<HistoryBean> list) {
        if (newslist == null) {
            newslist = new ArrayList<>();
        }
        if (list != null) {
            newslist.addAll(list);
        }
    }
}
