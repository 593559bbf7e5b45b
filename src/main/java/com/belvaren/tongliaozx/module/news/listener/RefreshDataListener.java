/*
 * One callback that asks the receiver to refresh data for the given nid.
 */
package com.belvaren.tongliaozx.module.news.listener;

public interface RefreshDataListener {
    void refreshData(String nid);
}
