package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ListBaseAdapter;
import com.belvaren.tongliaozx.model.news.FuWuItemBean;
import com.belvaren.tongliaozx.utils.ViewHolder;

import java.util.List;

/**
 * Grid cells of one service group on the area service page: the service name (FuwuMainAdapter
 * handles the tap). The context is the service page's activity.
 */
public class FuWuMainItemAdapter extends ListBaseAdapter<FuWuItemBean> {

    public FuWuMainItemAdapter(List<FuWuItemBean> list, Context context) {
        super((Activity) context);
        this.list = list;
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhsz_item, parent, false);
        }
        ImageView image = ViewHolder.get(convertView, R.id.gvitem_iv);
        TextView title = ViewHolder.get(convertView, R.id.gvitem_tv);
        image.setImageResource(R.drawable.default_bg);
        title.setText(list.get(position).getName());
        return convertView;
    }
}
