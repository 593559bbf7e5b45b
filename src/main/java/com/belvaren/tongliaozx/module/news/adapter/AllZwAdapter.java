/*
 * Binds each AllZhengWuBean into an item_all_zhengwu row: title, content, first reply, creation
 * time, ownership and public-contact badges, a status label picked from string codes "0" to "3",
 * and a three-column grid of its images shown through an ImageShowAdapter. Taps on the row and on
 * its image grid are registered as child clicks for the host to handle. Any exception while
 * binding is caught and printed, so a bad item leaves its row partly bound instead of stopping the
 * list.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AllZwAdapter extends BaseQuickAdapter<AllZhengWuBean, BaseViewHolder> {

    /**
     * Replaced on every convert call, so it only holds the grid adapter of the row bound most
     * recently.
     */
    ImageShowAdapter adapter;
    List<String> list = new ArrayList<>();
    public AllZwAdapter(List<AllZhengWuBean> data) {
        super(R.layout.item_all_zhengwu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllZhengWuBean item) {
        try {

            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
            // Only the first reply is shown; a null or empty reply list hides the label, so a
            // recycled row never shows another item's reply.
            if (item.getReply() != null && item.getReply().size() > 0) {
                helper.setVisible(R.id.tv_replace, true);
                helper.setText(R.id.tv_replace, "回复: " + item.getReply().get(0).getReplyContent());
            } else
                helper.setVisible(R.id.tv_replace, false);
            // Registering recycler_id_1 as a child click lets the host react to taps on the image
            // grid through the same child-click listener as the row.
            helper.setText(R.id.tv_time, item.getCreateTime()).addOnClickListener(R.id.item)
                    .addOnClickListener(R.id.recycler_id_1);
            // When getIsMy returns null neither branch runs, so tv_my and ispublic keep the
            // visibility left by the holder's previous binding.
            if (item.getIsMy() != null) {
                if (item.getIsMy().equals("1")) {
                    helper.getView(R.id.tv_my).setVisibility(View.VISIBLE);
                    if ("1".equals(item.getIsPublicContact())) {
                        helper.setVisible(R.id.ispublic, true);
                        helper.setText(R.id.ispublic, "已公开");
                    } else if ("0".equals(item.getIsPublicContact())) {
                        helper.setVisible(R.id.ispublic, true);
                        helper.setText(R.id.ispublic, "未公开");

                    } else {
                        helper.setVisible(R.id.ispublic, false);
                    }
                } else {
                    helper.getView(R.id.tv_my).setVisibility(View.GONE);
                    helper.setVisible(R.id.ispublic, false);
                }
            }
            RecyclerView recyclerView = helper.getView(R.id.recycler_id_1);


            // Status codes map "0" to "3" onto four labels; any other value, including null, hides
            // the label.
            if ("0".equals(item.getStatus())) {//审核中
                helper.getView(R.id.tv_is_reply).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_is_reply, "审核中");
            } else if ("1".equals(item.getStatus())) {//待回复
                helper.getView(R.id.tv_is_reply).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_is_reply, "待回复");
            } else if ("2".equals(item.getStatus())) {//已拒绝
                helper.setText(R.id.tv_is_reply, "已拒绝");
                helper.getView(R.id.tv_is_reply).setVisibility(View.VISIBLE);
            } else if ("3".equals(item.getStatus())) {
                helper.setText(R.id.tv_is_reply, "已完成");
                helper.getView(R.id.tv_is_reply).setVisibility(View.VISIBLE);
            } else helper.getView(R.id.tv_is_reply).setVisibility(View.GONE);
            // If getImgs returns null this line throws, the catch below runs, and the grid keeps
            // its previous layout manager and adapter.
            LogUtils.e("size---" + item.getImgs().size());
            adapter = new ImageShowAdapter(item.getImgs());
            // A new GridLayoutManager and adapter are set on each bind, giving three images per
            // grid row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
