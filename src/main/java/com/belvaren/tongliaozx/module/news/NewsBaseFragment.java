package com.belvaren.tongliaozx.module.news;

import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.news.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the pages in the news, activity and video tab pagers. The pager shows getTitle() on
 * the page's tab and calls init() when the page is selected, so a page can load lazily. The
 * defaults do nothing; pages override what they use.
 */
public abstract class NewsBaseFragment extends BaseFragment implements NewsFragmentInterface {

    private String title;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Called when the page becomes the selected one.
     */
    @Override
    public void init() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Asks the page to reload the next time it is selected.
     */
    @Override
    public void setIsNeedRefresh() {
    }

    /**
     * The news items the page shows.
     */
    public List<NewsBean> getNewsContent() {
        return new ArrayList<>();
    }

    /**
     * Reloads the page's first page of data.
     */
    public void Setnotifichanged() {
    }
}
