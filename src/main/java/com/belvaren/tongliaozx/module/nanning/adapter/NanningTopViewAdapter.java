/*
 * Feeds a list of FuWuBean items to an AdapterView, showing each item's picture and name in a tile
 * layout. Rows are recycled through a ViewHolder stored as the row's tag, so child lookups run
 * only when a new row is inflated. The list is kept by reference, so the owner's changes to it
 * show once the adapter is notified.
 */
package com.belvaren.tongliaozx.module.nanning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.nanning.FuWuBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class NanningTopViewAdapter extends BaseAdapter {
    private List<FuWuBean> fuwulist;
    private Context mContext;
    private LayoutInflater mInflater;

    public NanningTopViewAdapter(Context context, List<FuWuBean> fuwulist) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist = fuwulist;
    }

    @Override
    public int getCount() {
        // The count comes straight from the held list, so the list must not be null.
        return fuwulist.size();
    }

    @Override
    public Object getItem(int position) {
        return fuwulist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the item layout's root layout params are not
            // resolved against the list.
            convertView = mInflater.inflate(R.layout.item_city_top, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root = (LinearLayout) convertView.findViewById(R.id.top_view_nanning_item_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The picture is set on every call, so a recycled row always replaces the previous item's
        // image; home_mynew is passed to the helper as the fallback drawable.
        GlideLoadUtils.getInstance().glideLoad(mContext, fuwulist.get(position).getPic(), holder.mImage, R.drawable.home_mynew);
        holder.mTitle.setText(fuwulist.get(position).getName());
        return convertView;
    }

    /**
     * Holds one row's child views so they are looked up only once per inflated row.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private LinearLayout root;
    }
}
