/*
 * Renders InviteRankBean rows in layout_inviterank_item, showing a rank number, the nickname, the
 * invite count and the avatar image loaded with home_mynew passed to the loader.
 */
package com.belvaren.tongliaozx.module.invite;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class InviteRankAdapter extends BaseQuickAdapter<InviteRankBean, BaseViewHolder> {
    public InviteRankAdapter(List<InviteRankBean> data) {
        super(R.layout.layout_inviterank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRankBean item) {
        // The rank comes from the row position, not from the bean, so the order of the adapter
        // data sets the ranks. Positions 0 to 2 (ranks 1 to 3) get a highlight colour and the rest
        // a dark one; for example, position 4 shows "5" in the dark colour.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == 2) {
            helper.setTextColor(R.id.ranknum, Color.parseColor("#CC0000"));
        } else {
            helper.setTextColor(R.id.ranknum, Color.parseColor("#222222"));
        }
        helper.setText(R.id.ranknum, "" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.rank_item_name, item.getNickname());
        helper.setText(R.id.rank_item_num, item.getInvite_num());
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar_path(), helper.getView(R.id.rank_user_pic), R.drawable.home_mynew);
    }

}
