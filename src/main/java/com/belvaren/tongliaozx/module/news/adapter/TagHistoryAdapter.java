/*
 * Feeds saved search-history entries to a list-style widget via BaseAdapter, one text row each,
 * reusing rows through a tagged view holder. addData swaps in the list to show; clearData empties
 * it.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.SearchHisBean;

import java.util.ArrayList;
import java.util.List;

public class TagHistoryAdapter extends BaseAdapter {
    private List<SearchHisBean> mList = new ArrayList<>();
    private Context mContext;

    public TagHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(List<SearchHisBean> mData) {
        mList = mData;
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place and leaves refreshing to the caller. Because addData keeps the
     * caller's reference, this also empties the list the caller passed in.
     */
    public void clearData() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchHisBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is kept as the view's tag so a recycled row reuses its TextView lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
            holder = new ViewHolder();
            holder.tagBtn = (TextView) convertView.findViewById(R.id.tv_content_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String tag = getItem(position).getContent();
        holder.tagBtn.setText(tag);

        return convertView;
    }

    static class ViewHolder {
        TextView tagBtn;
    }

}
