/*
 * An AdapterView adapter that shows FuwuItem entries as a picture with a name, using the zhsz_item
 * layout. Rows are recycled through a ViewHolder kept in the view's tag, and each bind loads the
 * picture with Glide.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.service.FuwuItem;
import com.belvaren.tongliaozx.model.service.FuwuListItem;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseAdapter {

    private List<FuwuItem> list;
    private Context context;

    /**
     * A null or empty children list is replaced by a new empty list, so getCount returns 0. items
     * itself must be non-null.
     */
    public PictureAdapter(FuwuListItem items,Context context) {
        if(items.getChildren()!=null&&items.getChildren().size()>0){
            this.list =items.getChildren();
        }else {
            this.list=new ArrayList<>();
        }
        this.context = context;
    }
    /**
     * The given list is stored by reference and getCount calls size on it, so it must be non-null.
     */
    public PictureAdapter(List<FuwuItem> items,Context context) {
        this.list =items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed; otherwise the holder in the tag
        // is reused, so findViewById runs once per view.
        if(view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.zhsz_item, null);

            holder.image = (ImageView) view.findViewById(R.id.gvitem_iv);
            holder.title = (TextView) view.findViewById(R.id.gvitem_tv);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }


        // default_bg serves as both placeholder and error image, so a picture that fails to load
        // shows the default.
        Glide.with(context).load(list.get(i).getPic())
                .apply(new RequestOptions().placeholder(R.drawable.default_bg).error(R.drawable.default_bg)).into(holder.image);
        holder.title.setText(list.get(i).getName());
        return view;
    }

    class ViewHolder {
        public ImageView image;
        public TextView title;
    }

}
