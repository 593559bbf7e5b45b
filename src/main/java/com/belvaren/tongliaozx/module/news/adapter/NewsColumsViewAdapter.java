/*
 * Draws each column of the shared list as a recycled row: the logo loads through GlideLoadUtils
 * with default_bg as placeholder, the name comes from getCnname, and the text colour marks the row
 * whose position equals selectedPosition.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ListBaseAdapter;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.ViewHolder;

import java.util.List;

/**
 * Column tabs of TopViewNewsColumns (a horizontal list): logo and name of each column, the
 * selected one in the primary colour. The list stays the caller's, which changes it in place.
 */
public class NewsColumsViewAdapter extends ListBaseAdapter<ChildsBean> {
    /**
     * Index of the highlighted column, 0 by default, so the first column starts highlighted. It is
     * only read in getMyView, so already drawn rows keep their colour until they are rebound.
     */
    private int selectedPosition = 0;

    public NewsColumsViewAdapter(Activity activity, List<ChildsBean> list) {
        super(activity);
        // With a null list, the inherited list keeps whatever the superclass constructor gave it.
        if (list != null) {
            this.list = list;
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again, so every view below must be set
        // on each call or it keeps the last column's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_top, parent, false);
        }
        ImageView image = ViewHolder.get(convertView, R.id.top_view_nanning_item_iv);
        TextView title = ViewHolder.get(convertView, R.id.top_view_nanning_item_tv);
        ChildsBean bean = list.get(position);
        GlideLoadUtils.getInstance().glideLoad(context, bean.getLogo(), image, R.drawable.default_bg);
        title.setText(bean.getCnname());
        // Example: with selectedPosition 2, only row 2 gets colorPrimary and every other row gets
        // color_333333.
        title.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.colorPrimary : R.color.color_333333));
        return convertView;
    }
}
