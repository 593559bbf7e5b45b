/*
 * Binds each CommBean reply into the comment-reply row as one HTML-styled line, with the colored
 * nickname followed by the content. It registers the row root as a child-click target, so taps
 * reach the hosting screen's item-child click listener.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.CommBean;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<CommBean, BaseViewHolder> {
    public ReplyListAdapter(List<CommBean> list) {
        super(R.layout.layout_comment_reply_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        StringBuffer sp = new StringBuffer();
        // The two-name form needs a non-empty replay_user and a non-null fid that differs from
        // top_id. For example, fid "7" with top_id "3" takes this branch, while fid equal to
        // top_id falls to the single-name "nickname: content" form.
        if (!TextUtils.isEmpty(item.getReplay_user()) && item.getFid() != null && !item.getFid().equals(item.getTop_id())) {
            helper.setText(R.id.name, Html.fromHtml("<font color=\"#1491A4\">" +
                    item.getNickname() + "</font>回复<font color=\"#1491A4\">" + item.getReplay_user() + "：</font>" + item.getContent()));
        } else {
            helper.setText(R.id.name, Html.fromHtml("<font color=\"#1491A4\">" + item.getNickname() + ":</font>" + item.getContent()));
        }
        helper.addOnClickListener(R.id.reply_root);
    }
}
