/*
 * Shows a list of SubscribeListSecondBean entries in an AdapterView, one R.layout.item_city_top
 * row each, with the entry's avatar and nickname. The constructor keeps the caller's list
 * reference, so getCount and getView read whatever that list holds when the view asks. getView
 * inflates a row only when no recycled view is offered. It then stores a ViewHolder in the row's
 * tag, so later reuse skips the findViewById lookups.
 */
package com.belvaren.tongliaozx.module.zhengwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListSecondBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class BumenFabuTopViewAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private List<SubscribeListSecondBean> fuwulist;

    public BumenFabuTopViewAdapter(Context context, List<SubscribeListSecondBean> list) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist = list;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw, because the size is read
        // directly.
        return fuwulist.size();
    }

    @Override
    public Object getItem(int i) {
        return fuwulist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids shift whenever entries are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder hodler;
        if (view == null) {

            hodler = new ViewHolder();
            view = mInflater.inflate(R.layout.item_city_top, null);

            hodler.mImage = (CircleImageView) view
                    .findViewById(R.id.top_view_nanning_item_iv);
            hodler.mTitle = (TextView) view
                    .findViewById(R.id.top_view_nanning_item_tv);
            hodler.root = (LinearLayout) view
                    .findViewById(R.id.top_view_nanning_item_root);

            // The tag holds the holder so that, when this view comes back as the recycled
            // argument, the else branch can reuse its looked-up children.
            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
        }
        // Each row's image is loaded through GlideLoadUtils with R.drawable.home_mynew as the
        // fallback image.
        GlideLoadUtils.getInstance().glideLoad(mContext,
                fuwulist.get(i).getAvatarPath(), hodler.mImage, R.drawable.home_mynew);
        hodler.mTitle.setText(fuwulist.get(i).getNickname());

        return view;
    }

    /**
     * Caches one row's child views. It is created once per inflated row.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private LinearLayout root;
    }
}
