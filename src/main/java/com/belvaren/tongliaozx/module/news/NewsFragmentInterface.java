/*
 * Declares what a news page offers: a settable title, a refresh request and init.
 */
package com.belvaren.tongliaozx.module.news;

public interface NewsFragmentInterface {
    void setTitle(String title);
    String getTitle();
    void setIsNeedRefresh();
    void init();
}
