package com.belvaren.tongliaozx.model.leader;

import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.List;

/**
 * A leader with the latest news about them.
 */
public class LeaderListBean {
    private LeaderInfo userinfo;
    private List<NewsBean> news;

    public LeaderInfo getUserinfo() {
        return userinfo;
    }

    public List<NewsBean> getNews() {
        return news;
    }
}
