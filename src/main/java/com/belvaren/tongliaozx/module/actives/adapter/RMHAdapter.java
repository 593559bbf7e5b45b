/*
 * Shows a vertical list of titled sections, each holding a grid filled from that section's own
 * sub-list. The list is supplied at construction and can be swapped whole through setNewData,
 * which redraws every row. Each bind builds a fresh grid adapter for the row's grid.
 */
package com.belvaren.tongliaozx.module.actives.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.RMHListBean;
import com.belvaren.tongliaozx.module.service.adapter.RMHListAdapter;

import java.util.List;

public class RMHAdapter extends RecyclerView.Adapter<RMHAdapter.MyViewHolder> {
    private Context mContext;
    private List<RMHListBean> list;

    public RMHAdapter(Context mContext, List<RMHListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the backing list by reference and refreshes all rows; a null list makes
     * getItemCount throw on the next layout.
     */
    public void setNewData(List<RMHListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates into the parent without attaching, so RecyclerView adds the view itself.
        return new RMHAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rmh_list_item, parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        // A new grid adapter is created on every bind, so scrolling a section back into view
        // rebuilds its grid from the section's sub-list.
        RMHListAdapter rmhListAdapter = new RMHListAdapter(list.get(position).getList(), mContext);
        holder.gridview.setAdapter(rmhListAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        GridView gridview;
        LinearLayout ll_root;

        /**
         * Looks up the views once per holder, so binding only has to set content.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.zhsztv1);
            gridview = itemView.findViewById(R.id.csfwgv);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }
}
