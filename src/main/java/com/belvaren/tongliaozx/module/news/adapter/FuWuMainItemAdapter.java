package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.FuWuItemBean;

import java.util.List;

/**
 * Grid cells of one service group on the area service page: the service name (FuwuMainAdapter
 * handles the tap).
 */
public class FuWuMainItemAdapter extends BaseAdapter {
    private List<FuWuItemBean> list;
    private Context context;

    public FuWuMainItemAdapter(List<FuWuItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zhsz_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.gvitem_iv);
            holder.title = (TextView) convertView.findViewById(R.id.gvitem_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.image.setImageResource(R.drawable.default_bg);
        holder.title.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
