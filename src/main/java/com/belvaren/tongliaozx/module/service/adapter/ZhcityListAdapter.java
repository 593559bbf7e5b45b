/*
 * Shows a list of named service groups. Each row has a title and a GridView whose cells
 * PictureAdapter builds from that group. A tap on a cell records a statistics score under
 * "service_channel" and then opens a web view with the cell's link and name.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.service.FuwuItem;
import com.belvaren.tongliaozx.model.service.FuwuListItem;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.StatUtils;

import java.util.List;

public class ZhcityListAdapter extends RecyclerView.Adapter<ZhcityListAdapter.MyViewHolder> {
    private Context context;
    private List<FuwuListItem> list;
    private boolean flag = false;

    /**
     * context must be an Activity, because the cell click handler casts it before opening the web
     * view.
     */
    public ZhcityListAdapter(List<FuwuListItem> list, Context context, boolean flag) {
        this.list = list;
        this.context = context;
    }

    public ZhcityListAdapter(List<FuwuListItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.zhsz_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.fuwutitle.setText(list.get(position).getName());
        // A fresh PictureAdapter and listener are made on every bind, so a recycled GridView
        // always shows and handles the group now at this position. The adapter is final so the
        // anonymous listener can read it.
        final PictureAdapter adapter = new PictureAdapter(list.get(position), context);
        holder.fuwugridview.setAdapter(adapter);
        holder.fuwugridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the cell's index inside this row's grid, not the row position in
                // the outer list.
                String link = ((FuwuItem) adapter.getItem(position1)).getLink();
                // The score is recorded before navigation, so every cell tap counts even if the
                // web view fails to open.
                StatUtils.addScore("service_channel");
                PageCtrl.start2WebviewActivity((Activity) context, link, ((FuwuItem) adapter.getItem(position1)).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must not be null; an empty list shows no rows.
        return list.size();
    }

    /**
     * Caches the title, grid and root views found once per inflated row, so binding does not
     * repeat the lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fuwutitle;
        GridView fuwugridview;
        LinearLayout ll_root;

        public MyViewHolder(View view) {
            super(view);
            fuwutitle = (TextView) view.findViewById(R.id.zhsztv1);
            fuwugridview = (GridView) view.findViewById(R.id.csfwgv);
            ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
