/*
 * Lists service categories in a RecyclerView, each row showing a category name above a
 * MyGridViewForFuwu of that category's server_list entries supplied by FuWuMainItemAdapter.
 * Tapping a grid entry opens HtmlActivity with that entry's link passed as the "url" extra. The
 * data list is held by reference and its size gives the row count.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.HtmlActivity;
import com.belvaren.tongliaozx.model.news.FuWuItemBean;
import com.belvaren.tongliaozx.model.news.FuWuMainBean;
import com.belvaren.tongliaozx.module.news.view.MyGridViewForFuwu;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.List;

public class FuwuMainAdapter extends RecyclerView.Adapter<FuwuMainAdapter.ViewHolder> {
    private List<FuWuMainBean> data;
    private Context context;

    public FuwuMainAdapter(List<FuWuMainBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fuwu_main, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTv.setText(data.get(position).getName());
        // When the server list is null, the recycled holder's grid adapter and click listener are
        // cleared.
        if (data.get(position).getServer_list() != null) {
            // A new grid adapter is built on every bind, so a recycled holder always shows the
            // entries of the row now bound.
            FuWuMainItemAdapter adapter = new FuWuMainItemAdapter(data.get(position).getServer_list(), context);
            // Captured for the listener so the links it opens come from the row this bind was for.
            final List<FuWuItemBean> list = data.get(position).getServer_list();
            holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // No new-task flag is added, so the context passed in should be an Activity
                    // for startActivity to succeed.
                    intent.setClass(context, HtmlActivity.class);
                    intent.putExtra("url", list.get(position).getLink());
                    context.startActivity(intent);
                    LogUtils.e("fuwu-url:" + list.get(position).getLink());

                }
            });
            holder.gridview.setAdapter(adapter);
        } else {
            holder.gridview.setOnItemClickListener(null);
            holder.gridview.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows from the caller's list, so a null list throws here.
        return data.size();
    }

    /**
     * Looks up the name label and grid once per created view, so binding only sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        MyGridViewForFuwu gridview;

        public ViewHolder(View v) {
            super(v);
            mTv = (TextView) v.findViewById(R.id.item_fuwu_main_name);
            gridview = (MyGridViewForFuwu) v.findViewById(R.id.item_fuwu_main_list);
            gridview.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
        }
    }
}
