/*
 * Shows each CommentBean's content as the text of comment_list_item_root and registers that same
 * view for child clicks, so a tap on a comment reaches the host's OnItemChildClickListener with
 * its position.
 */
package com.belvaren.tongliaozx.shortvideo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.CommentBean;

import java.util.List;

public class UgcCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {


    public UgcCommentAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.layout_comment_item_ugc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.comment_list_item_root, item.getContent());

        helper.addOnClickListener(R.id.comment_list_item_root);
    }
}
