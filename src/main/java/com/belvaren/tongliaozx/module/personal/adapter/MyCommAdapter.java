/*
 * Binds each ComBean to one item_comm row: GlideLoadUtils loads the avatar into iv_item_comm with
 * pic_touxiang as the fallback drawable it is given, and the nickname, content, dateline, praise
 * and count fill the text views.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.ComBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * My comments: the same row as CommAdapter (avatar, name, text, time, reply and praise counts).
 */
public class MyCommAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public MyCommAdapter(List<ComBean> data) {
        // BaseQuickAdapter inflates item_comm for every row and calls convert with that row's
        // holder, so this list is the adapter's backing data.
        super(R.layout.item_comm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatarPath(), (ImageView) helper.getView(R.id.iv_item_comm), R.drawable.pic_touxiang);
        helper.setText(R.id.user_name_item_comm, item.getNickname());
        helper.setText(R.id.content_item_comm, item.getContent());
        helper.setText(R.id.time_item_comm, item.getDateline());
        helper.setText(R.id.tv_like, item.getPraise());
        helper.setText(R.id.tv_pinglun, item.getCount());
    }
}
