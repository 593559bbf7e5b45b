/*
 * onCreateViewHolder inflates the shared grid cell, and the ViewHolder caches its image and text
 * views. onBindViewHolder fills them from the FuwuItem at that position and sets a fresh click
 * listener on each bind. context is used for inflating and loading images, and activity is what
 * the service page is started from.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.service.FuwuItem;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.StatUtils;

import java.util.List;

/**
 * The home feed's row of recommended services: icon and name per service; a tap counts the
 * service-channel score and opens the service page, as the service directory does.
 */
public class MenuRvAdapter extends RecyclerView.Adapter<MenuRvAdapter.ViewHolder> {
    private Context context;
    private Activity activity;
    private List<FuwuItem> list;

    public MenuRvAdapter(Context context, Activity activity, List<FuwuItem> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.zhsz_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the listener captures the item of this bind; rebinding a recycled holder
        // replaces the listener, so a tap uses the item currently shown.
        final FuwuItem item = list.get(position);
        GlideLoadUtils.getInstance().glideLoad(context, item.getPic(), holder.image, R.drawable.default_bg);
        holder.title.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is counted once per tap, before the service page opens.
                StatUtils.addScore("service_channel");
                PageCtrl.start2WebviewActivity(activity, item.getLink(), item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty row instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding does not repeat the view search.
            image = (ImageView) view.findViewById(R.id.gvitem_iv);
            title = (TextView) view.findViewById(R.id.gvitem_tv);
        }
    }
}
