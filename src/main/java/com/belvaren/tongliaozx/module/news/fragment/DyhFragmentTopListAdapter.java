/*
 * Adapter that shows each ChildsBean as a logo and a name, padding the first and last rows more on
 * their outer edge. A red circle marks the row at selected_position. setSelected_position moves
 * the mark and redraws every row, so the previous mark is hidden. Clicks on a row's root view go
 * to the item-child click listener.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class DyhFragmentTopListAdapter  extends BaseQuickAdapter<ChildsBean, BaseViewHolder> {

    /**
     * Index of the row that shows the red circle; it starts at 0, so the first row is marked until
     * changed.
     */
    private int selected_position = 0 ;

    public DyhFragmentTopListAdapter(List<ChildsBean> data) {
        super(R.layout.layout_dyh_hlist_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ChildsBean item) {

        GlideLoadUtils.getInstance().glideLoad(mContext,item.getLogo(), (ImageView) helper.getView(R.id.item_pic), R.drawable.default_bg);

        helper.setText(R.id.hlist_item_name,item.getCnname());
        LinearLayout linearLayout = helper.getView(R.id.dyh_hlist_item_root) ;
        // The first row gets x26 left and x13 right, the last row x13 left and x26 right, and
        // middle rows x13 on both sides. Two neighbours therefore sit x26 apart, the same as the
        // outer margins. A single row is position 0, so it takes the first-row branch.
        if(helper.getLayoutPosition()==0){
            linearLayout.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x26),mContext.getResources().getDimensionPixelSize(R.dimen.x30),
                    mContext.getResources().getDimensionPixelSize(R.dimen.x13),mContext.getResources().getDimensionPixelSize(R.dimen.x30));
        }
        else if(helper.getLayoutPosition()==(getItemCount()-1)){
            linearLayout.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x13),mContext.getResources().getDimensionPixelSize(R.dimen.x30),
                    mContext.getResources().getDimensionPixelSize(R.dimen.x26),mContext.getResources().getDimensionPixelSize(R.dimen.x30));
        }
        else {
            linearLayout.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x13),mContext.getResources().getDimensionPixelSize(R.dimen.x30),
                    mContext.getResources().getDimensionPixelSize(R.dimen.x13),mContext.getResources().getDimensionPixelSize(R.dimen.x30));

        }

        // Registers the root as a child-click view, so taps reach the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.dyh_hlist_item_root);
        if(helper.getLayoutPosition()==selected_position)
            helper.getView(R.id.red_circle).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.red_circle).setVisibility(View.INVISIBLE);
    }

    public void setSelected_position(int p) {
        this.selected_position = p;
        // Rebinds every row, so the old row hides its circle and the new one shows it.
        notifyDataSetChanged();
    }
}
