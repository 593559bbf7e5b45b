/*
 * Binds a list of columns, held as the caller passed it, to tiles in a RecyclerView.
 * onCreateViewHolder inflates item_zhengfu_top and the ViewHolder caches its five views.
 * onBindViewHolder fills the logo and name, then uses selectedposition to set the text colour and
 * to switch between the two overlay views. A tap on the tile root calls the listener given to the
 * constructor. setSelectedPosition only stores the index, so the caller has to rebind the tiles
 * for the mark to move.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

/**
 * Column tiles of TopViewNewsColumnsNew (a horizontal RecyclerView): logo and name of each
 * column; the selected tile is marked, and a tap is reported to the listener with the column and
 * its position.
 */
public class NewsColumsViewAdapterNew extends RecyclerView.Adapter<NewsColumsViewAdapterNew.ViewHolder> {

    private int selectedposition = 0;
    private Context mContext;
    private OnRecycleItemListener listener;
    /**
     * Same list object the caller passed. getItemCount treats null as empty, so onBindViewHolder
     * only runs when it is non-null.
     */
    private List<ChildsBean> childlist;

    public NewsColumsViewAdapterNew(Context context, List<ChildsBean> names, OnRecycleItemListener listener) {
        this.mContext = context;
        this.listener = listener;
        childlist = names;
    }

    public void setSelectedPosition(int position) {
        this.selectedposition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zhengfu_top, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The listener is held as the raw OnRecycleItemListener type, so passing a ChildsBean to it is
     * an unchecked call. The annotation silences that warning.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideLoadUtils.getInstance().glideLoad(mContext, childlist.get(position).getLogo(), holder.mImage, R.drawable.default_bg);
        holder.mTitle.setText(childlist.get(position).getCnname());
        // Exactly one overlay is visible. Example: with selectedposition 2, tile 2 shows
        // selectedBg and every other tile shows defaultBg. Both views are set on every bind
        // because holders are reused for other positions.
        boolean selected = position == selectedposition;
        holder.mTitle.setTextColor(mContext.getResources().getColor(selected ? R.color.colorPrimary : R.color.color_333333));
        holder.defaultBg.setVisibility(selected ? View.GONE : View.VISIBLE);
        holder.selectedBg.setVisibility(selected ? View.VISIBLE : View.GONE);
        // A new click listener is made on each bind and captures the position at bind time. The
        // constructor's listener is called without a null check, so it must not be null.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRecycleItemClick(v, childlist.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return childlist == null ? 0 : childlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private View root;
        private View defaultBg;
        private View selectedBg;

        /**
         * Looks the views up once per holder, so later binds do not search the view tree again.
         */
        public ViewHolder(View view) {
            super(view);
            mImage = (ImageView) view.findViewById(R.id.top_view_nanning_item_iv);
            mTitle = (TextView) view.findViewById(R.id.top_view_nanning_item_tv);
            root = view.findViewById(R.id.top_view_nanning_item_root);
            defaultBg = view.findViewById(R.id.default_zhezhao);
            selectedBg = view.findViewById(R.id.selected_zhezhao);
        }
    }

    /**
     * The callback receives the clicked view, the column and its adapter position.
     */
    public interface OnRecycleItemListener<T> {
        void OnRecycleItemClick(View view, T t, int position);
    }
}
