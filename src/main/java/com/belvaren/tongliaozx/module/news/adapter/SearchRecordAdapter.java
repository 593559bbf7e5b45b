/*
 * Lists saved search keywords with a delete button on each row. Delete removes the matching
 * SearchHisBean rows from the LitePal store, then drops the entry from the in-memory list and
 * redraws.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ListBaseAdapter;
import com.belvaren.tongliaozx.model.news.SearchHisBean;
import com.belvaren.tongliaozx.utils.ViewHolder;

import org.litepal.crud.DataSupport;

public class SearchRecordAdapter extends ListBaseAdapter<SearchHisBean> {

    public SearchRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text and delete listener are rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_record_item, parent, false);
        }
        final String content = list.get(position).getContent();
        final TextView title = ViewHolder.get(convertView, R.id.keyword_tv);
        RelativeLayout delete = ViewHolder.get(convertView, R.id.delete_bt);
        title.setText(list.get(position).getContent());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion matches on content rather than an id, so every stored row with the same
                // keyword text goes, while only one list entry is removed.
                DataSupport.deleteAll(SearchHisBean.class, "content=?", content);
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
