package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

/**
 * Column tabs of TopViewNewsColumns (a horizontal list): logo and name of each column, the
 * selected one in the primary colour.
 */
public class NewsColumsViewAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ChildsBean> list;
    private int selectedPosition = 0;

    public NewsColumsViewAdapter(Activity activity, List<ChildsBean> list) {
        this.mActivity = activity;
        this.list = list;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_city_top, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.title = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChildsBean bean = list.get(position);
        GlideLoadUtils.getInstance().glideLoad(mActivity, bean.getLogo(), holder.image, R.drawable.default_bg);
        holder.title.setText(bean.getCnname());
        holder.title.setTextColor(mActivity.getResources().getColor(
                position == selectedPosition ? R.color.colorPrimary : R.color.color_333333));
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
