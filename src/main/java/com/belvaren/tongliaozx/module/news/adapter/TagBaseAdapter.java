/*
 * Feeds hot-search entries to a list-style widget through the plain BaseAdapter contract,
 * inflating the search-history row and showing each entry's content. It shows nothing until
 * addData supplies a list.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

public class TagBaseAdapter extends BaseAdapter {
    private List<HotSearchBean> mList = new ArrayList<>();
    private Context mContext;

    public TagBaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list appear
     * on the next refresh; passing null would make getCount throw.
     */
    public void addData(List<HotSearchBean> mData) {
        mList = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HotSearchBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is stored as the view's tag, so recycled views skip findViewById on later
        // binds.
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
