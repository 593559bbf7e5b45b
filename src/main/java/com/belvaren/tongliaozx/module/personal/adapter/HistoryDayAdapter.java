/*
 * Binds each day group: the day label from getFlag, then a nested vertical RecyclerView filled by
 * a new HistoryAdapter over that day's getNewslist.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.HistoryDataEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Browsing history grouped by day: the day label (getFlag) over that day's items, which the
 * nested HistoryAdapter draws and opens.
 */
public class HistoryDayAdapter extends BaseQuickAdapter<HistoryDataEntity, BaseViewHolder> {
    private Activity activity;

    public HistoryDayAdapter(List<HistoryDataEntity> data, Activity activity) {
        super(R.layout.item_history_day, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataEntity item) {
        helper.setText(R.id.tv_time, item.getFlag());
        RecyclerView dayList = helper.getView(R.id.recycler_id);
        // A new layout manager and adapter are set on every bind, because the row and its inner
        // list are reused for other days.
        dayList.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the inner list does not scroll by itself and the outer list
        // scrolls as one.
        dayList.setNestedScrollingEnabled(false);
        dayList.setAdapter(new HistoryAdapter(item.getNewslist(), activity));
    }
}
