/*
 * Fills each row of a post feed as UgcListAdapter does, and adds a praise icon and count, an image
 * layout chosen by resource count, an avatar tap and a popup action menu. A post with exactly one
 * resource gets a vertical list of item_pic_justone cells; any other count gets a three-column
 * grid of item_pic cells. The wx_more button opens a QMUIPopup whose praise entry reports the row
 * position to the listener given at construction and whose comment entry opens the detail page
 * through PageCtrl. Image taps in the nested grid return to onItemChildClick, which opens
 * Album_Activity.
 */
package com.belvaren.tongliaozx.shortvideo.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.shortvideo.SourceBean;
import com.belvaren.tongliaozx.model.shortvideo.UgcItemBean;
import com.belvaren.tongliaozx.module.news.activity.Album_Activity;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.List;

public class UgcListWXAdapter extends BaseQuickAdapter<UgcItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private boolean ismy = false;
    private SPUtil spu = SPUtil.getInstance();
    /**
     * May be null; the praise entry checks it and then only dismisses the popup.
     */
    private onPraiseorCommentClickedListener listener;

    public UgcListWXAdapter(@Nullable List<UgcItemBean> data, boolean is_my, onPraiseorCommentClickedListener listener) {
        super(R.layout.item_ugc_wx, data);
        this.ismy = is_my;
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, UgcItemBean item) {
        if (item == null) {
            return;
        }
        // Praise state is the string "1"; any other value, null included, shows the unlit icon.
        if ("1".equals(item.getIs_praised())) {
            helper.setImageResource(R.id.praise_iv, R.drawable.tabbar_like_light);
        } else {
            helper.setImageResource(R.id.praise_iv, R.drawable.tabbar_like);
        }
        helper.setText(R.id.praise_tv, item.getParise_num());
        if ("0".equals(item.getIs_public())) {
            helper.setVisible(R.id.is_private, true);
        } else {
            helper.setVisible(R.id.is_private, false);
        }

        // type "3" is a video post
        if ("3".equals(item.getType())) {
            helper.setVisible(R.id.rl_imags, false)
                    .setVisible(R.id.rl_video, true);
        } else {
            helper.setVisible(R.id.rl_imags, true)
                    .setVisible(R.id.rl_video, false);
            RecyclerView recy_imgs = helper.getView(R.id.recy_imgs);
            PicAdapter adapter;
            // Null resources fall into the grid branch; e.g. 1 resource gives a single vertical
            // cell, while 0, 2 or 9 give the three-column grid.
            if (item.getResource() != null && item.getResource().size() == 1) {
                adapter = new PicAdapter(R.layout.item_pic_justone, null, true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recy_imgs.setLayoutManager(layoutManager);
            } else {
                adapter = new PicAdapter(R.layout.item_pic, null, false);
                recy_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            if (item.getResource() != null && item.getResource().size() > 0) {
                adapter.setNewData(item.getResource());
            }
            adapter.setOnItemChildClickListener(this);
            recy_imgs.setAdapter(adapter);
        }
        ImageView circleImageView = helper.getView(R.id.circle_head);
        if (ismy && spu.getUser() != null) {
            helper.setVisible(R.id.delete_bu, true);
            helper.addOnClickListener(R.id.delete_bu);
            helper.setText(R.id.tv_user, spu.getUser().getNickname());
            GlideLoadUtils.getInstance().glideLoad(mContext, spu.getUser().getAvatar_path(), circleImageView, R.drawable.home_mynew);
        } else {
            helper.setVisible(R.id.delete_bu, false);
            helper.setText(R.id.tv_user, item.getNickname());
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar_path(), circleImageView, R.drawable.home_mynew);
        }
        helper.setText(R.id.tv_time, item.getCtime())
                .setText(R.id.tv_title, item.getTitle())
                .addOnClickListener(R.id.img_video);
        //glide加载图片
        if (item.getResource() != null && item.getResource().size() > 0) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getResource().get(0).getPoster(), helper.getView(R.id.img_video), R.drawable.default_tlq_video);
        }
        // The avatar tap goes to the host's child-click listener, unlike wx_more, which is handled
        // right here.
        helper.addOnClickListener(R.id.circle_head);
        // The listener is set again on every bind and replaces the old one, so it captures the
        // item most recently bound to this row.
        helper.getView(R.id.wx_more).setOnClickListener(view -> {
            QMUIPopup popup = new QMUIPopup(mContext);
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_praise_wx, null);
            LinearLayout praise_root = popupView.findViewById(R.id.praise_root);
            LinearLayout comment_root = popupView.findViewById(R.id.comment_root);
            ImageView imageView = popupView.findViewById(R.id.pop_praise_iv);
            TextView textView = popupView.findViewById(R.id.pop_praise_tv);
            // The praise entry reads cancel when the post is already praised and like otherwise.
            if ("1".equals(item.getIs_praised())) {
                textView.setText("取消");
            } else {
                textView.setText("赞");
            }
            praise_root.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when tapped, not at bind, so it matches the row's
                    // current place if items moved since binding.
                    listener.onPraiseClicked(helper.getLayoutPosition());
                }
                popup.dismiss();
            });
            comment_root.setOnClickListener(v -> {
                popup.dismiss();
                PageCtrl.start2WXArticalDetailActivity(mContext, item);
            });
            // Both sizes are dimension resources in pixels, applied to the inflated view through
            // layout params built by the popup.
            int width = mContext.getResources().getDimensionPixelOffset(R.dimen.x360);
            int height = mContext.getResources().getDimensionPixelOffset(R.dimen.x76);
            ViewGroup.LayoutParams layoutParams = popup.generateLayoutParam(width, height);
            popupView.setLayoutParams(layoutParams);
            popup.setContentView(popupView);
            popup.setAnimStyle(4);
            popup.setPreferredDirection(2);
            popup.show(helper.getView(R.id.wx_more));
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only img_pic taps open the album; any other child view registered in the nested grid is
        // ignored.
        if (view.getId() == R.id.img_pic) {
            //加载图片
            List<SourceBean> data = adapter.getData();
            // URLs are collected in grid order so position picks the tapped image; e.g. tapping
            // the first of four images sends position 0 and four URLs.
            ArrayList<String> imags = new ArrayList<>();
            for (SourceBean sourceBean : data) {
                imags.add(sourceBean.getUrl());
            }
            Intent intent = new Intent(mContext, Album_Activity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("imags", imags);
            mContext.startActivity(intent);
        }
    }

    /**
     * Implemented by the host screen to act on a praise tap for the row at the given position.
     */
    public interface onPraiseorCommentClickedListener {
        void onPraiseClicked(int pos);
    }
}
