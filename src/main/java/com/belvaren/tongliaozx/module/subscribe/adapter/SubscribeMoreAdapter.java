/*
 * Shows a list of category names with exactly one highlighted row, the one at selectedPosition,
 * which starts at 0. For every row, convert compares the row's position with selectedPosition. It
 * shows or hides the underline view and toggles the selected state of the name. Calling
 * setPosition moves the highlight and redraws all rows.
 */
package com.belvaren.tongliaozx.module.subscribe.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListBean;

import java.util.List;

public class SubscribeMoreAdapter extends BaseQuickAdapter<SubscribeListBean, BaseViewHolder> {
    private int selectedPosition = 0;
    private List<SubscribeListBean> list;
    public SubscribeMoreAdapter(List<SubscribeListBean> data) {
        super(R.layout.item_subscribemore_classify, data);
        this.list = data;
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeListBean item) {
        // The underline checks the layout position while the selected text state checks the
        // adapter position; both only matter when they equal selectedPosition.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.line).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_classify_item).setSelected(selectedPosition == holder.getAdapterPosition());
        holder.setText(R.id.tv_classify_item, item.getName()).addOnClickListener(R.id.rl_root_id);

    }

    /**
     * No bounds check: for example, setPosition(2) highlights the third row, and a value outside
     * the list leaves every row unhighlighted.
     */
    public void setPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
