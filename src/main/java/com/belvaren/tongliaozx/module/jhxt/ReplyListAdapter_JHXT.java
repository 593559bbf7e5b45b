/*
 * Binds each reply row as one styled line built from HTML. The author's name is shown in #1491A4,
 * followed either by a colon and the text or, when r_to_r is 1, by 回复, the target's name and the
 * text. Taps on reply_root are forwarded to the list's item-child click listener.
 */
package com.belvaren.tongliaozx.module.jhxt;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentBean;

import java.util.List;

public class ReplyListAdapter_JHXT extends BaseQuickAdapter<JHXT_CommentBean, BaseViewHolder> {

    public ReplyListAdapter_JHXT(List<JHXT_CommentBean> data) {
        super(R.layout.layout_comment_reply_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final JHXT_CommentBean item) {

        // Example: with r_to_r 1 and the names A and B the line reads A回复B：text; otherwise it
        // reads A:text.
        if("1".equals(item.getR_to_r())){
            helper.setText(R.id.name, Html.fromHtml("<font color=\"#1491A4\">" + escape(item.getNickname()) +"</font>" + "回复"+"<font color=\"#1491A4\">"+escape(item.getPnickname())+"：</font>" + escape(item.getContent())));
        }else {
            helper.setText(R.id.name, Html.fromHtml("<font color=\"#1491A4\">" + escape(item.getNickname()) + ":</font>" + escape(item.getContent())));
        }

        helper.addOnClickListener(R.id.reply_root);

    }

    // 用户输入的文字按纯文本显示，不作为 HTML 解析
    private static String escape(String text) {
        // String.valueOf turns a null field into the text null before it is encoded.
        return TextUtils.htmlEncode(String.valueOf(text));
    }
}
