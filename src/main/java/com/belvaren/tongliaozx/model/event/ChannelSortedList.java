/*
 * Bundles a NewsChannelBean list with an int position and a title; the int constructor sets only
 * the position and leaves list and title null, while the no-argument one also leaves position at
 * 0.
 */
package com.belvaren.tongliaozx.model.event;

import com.belvaren.tongliaozx.model.news.NewsChannelBean;

import java.util.List;

public class ChannelSortedList {

    private List<NewsChannelBean> saveTitleList;
    private int curretPosition;
    private String curretTitle;

    public ChannelSortedList() {

    }

    public ChannelSortedList(int curretPosition) {
        this.curretPosition = curretPosition;
    }

    public List<NewsChannelBean> getSaveTitleList() {
        return saveTitleList;
    }

    public void setSaveTitleList(List<NewsChannelBean> saveTitleList) {
        this.saveTitleList = saveTitleList;
    }

    public int getCurretPosition() {
        return curretPosition;
    }

    public void setCurretPosition(int curretPosition) {
        this.curretPosition = curretPosition;
    }

    public String getCurretTitle() {
        return curretTitle;
    }

    public void setCurretTitle(String curretTitle) {
        this.curretTitle = curretTitle;
    }

    /**
     * Returns 0 when no list was set, avoiding a null dereference; otherwise returns the list's
     * current size.
     */
    public int getsize() {
        if (saveTitleList != null)
            return saveTitleList.size();
        return 0;
    }
}
