/*
 * Shows a row of government column tiles built from a ChildsBean list. Each tile has a logo loaded
 * through GlideLoadUtils, with default_bg as the placeholder, and the column's Chinese name. A tap
 * hands the view, its ChildsBean and the position to the listener supplied by the caller.
 */
package com.belvaren.tongliaozx.module.shengzhengfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class ZhengfuColumsViewAdapter extends RecyclerView.Adapter<ZhengfuColumsViewAdapter.ViewHolder> {

    private int selectedposition=0;

    /**
     * Only records the index. No notify call is made here, so rows already on screen are not
     * rebound.
     */
    public void setSelectedPosition(int position){
        this.selectedposition=position;
    }

    private Context mContext;
    private OnRecycleItemListener listener;

    private List<ChildsBean> childlist;

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter. The listener must not be null, because clicks call it without a check.
     */
    public ZhengfuColumsViewAdapter(Context context,List<ChildsBean> columns,OnRecycleItemListener listener){
        this.mContext=context;
        this.listener=listener;
        childlist=columns;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(mContext).inflate(R.layout.item_zhengfu_top,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        GlideLoadUtils.getInstance().glideLoad(mContext,childlist.get(position).getLogo(),holder.mImage,R.drawable.default_bg);
        holder.mTitle.setText(childlist.get(position).getCnname());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the item from the current list at click
                // time. The listener is the raw type, so the ChildsBean arrives as the generic T.
                listener.OnRecycleItemClick(v,childlist.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return childlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mImage;
        private TextView mTitle;

        private FrameLayout root;

        private View default_bg;
        private View selected_bg;

        /**
         * Looks up the logo, title, clickable root and two overlay views once per inflated tile.
         */
        public ViewHolder(View view){
            super(view);

            mImage=(ImageView)view.findViewById(R.id.top_view_nanning_item_iv);
            mTitle=(TextView)view.findViewById(R.id.top_view_nanning_item_tv);
            root=(FrameLayout)view.findViewById(R.id.top_view_nanning_item_root);
            default_bg=view.findViewById(R.id.default_zhezhao);
            selected_bg=view.findViewById(R.id.selected_zhezhao);
        }
    }

    /**
     * The callback for tile taps. T is the clicked item, and position is its index in the list.
     */
    public interface OnRecycleItemListener<T>{
        void OnRecycleItemClick(View view, T t, int position);
    }
}
