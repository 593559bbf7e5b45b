package com.belvaren.tongliaozx.module.personal.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.MyInviteBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Friends I invited, numbered in list order: avatar, name and the time they joined.
 */
public class MyInviteAdapter extends BaseQuickAdapter<MyInviteBean, BaseViewHolder> {
    private Activity activity;

    public MyInviteAdapter(List<MyInviteBean> data, Activity activity) {
        super(R.layout.layout_inviterank_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInviteBean item) {
        // Numbered by place in the data; the header view above the list does not count.
        helper.setText(R.id.ranknum, "" + (getData().indexOf(item) + 1));
        helper.setText(R.id.rank_item_name, item.getUsername());
        helper.setText(R.id.rank_item_num, item.getCreate_time());
        GlideLoadUtils.getInstance().glideLoad(activity, item.getAvatar_path(), (ImageView) helper.getView(R.id.rank_user_pic), R.drawable.home_mynew);
    }
}
