/*
 * Supplies a section's child entries to a grid as square picture cells with a caption. It mirrors
 * PictureAdapterForCircle but uses a plain ImageView and the zhsz_item layout.
 * JuzhenItemMainAdapter picks this class when circular images are off and reads tapped entries
 * back through getItem.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBean;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapterForJuzhen extends BaseAdapter {
    private List<JuZhenItemBean> list;
    private Context context;


    public PictureAdapterForJuzhen(JuZhenItemBeanWithChild data, Context context) {
        // Falls back to an empty list when there are no children, so the grid shows no cells
        // rather than throwing.
        if (data.getChild() != null && data.getChild().size() > 0) {
            list = data.getChild();
        } else {
            list = new ArrayList<>();
        }
        this.context = context;
    }

    /**
     * Stores the caller's list directly; it must be non-null because getCount calls size on it.
     */
    public PictureAdapterForJuzhen(List<JuZhenItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; the row click handler casts it back to JuZhenItemBean.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated and its views looked up only when the grid has no view to reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zhsz_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.gvitem_iv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.gvitem_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both logo and name are set on every call, including for reused cells, so nothing stale
        // remains from an earlier position.
        GlideLoadUtils.getInstance().glideLoad(context, list.get(position).getLogo(), viewHolder.image, R.drawable.default_bg);
        viewHolder.title.setText(list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        public ImageView image;
        public TextView title;
    }
}
