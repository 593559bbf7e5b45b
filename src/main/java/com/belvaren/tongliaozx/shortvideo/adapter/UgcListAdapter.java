/*
 * Fills each row of a post list with a private marker when is_public is "0", then either a video
 * cover or a nested three-column image grid built from a fresh PicAdapter, then the author, time
 * and title. When built for the user's own list and SPUtil holds a user, the name and avatar come
 * from that user, and a delete button is shown and made clickable. Delete and video-cover taps go
 * to the host's child-click listener, while image taps in the nested grid come back here and open
 * Album_Activity.
 */
package com.belvaren.tongliaozx.shortvideo.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.shortvideo.SourceBean;
import com.belvaren.tongliaozx.model.shortvideo.UgcItemBean;
import com.belvaren.tongliaozx.module.news.activity.Album_Activity;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class UgcListAdapter extends BaseQuickAdapter<UgcItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private boolean ismy = false;
    /**
     * Replaced on every bind of an image post, so it refers only to the grid bound last; tap
     * handling uses the adapter passed to onItemChildClick instead.
     */
    PicAdapter adapter;
    private SPUtil spu = SPUtil.getInstance();

    public UgcListAdapter(@Nullable List<UgcItemBean> data, boolean is_my) {
        super(R.layout.item_ugc, data);
        this.ismy = is_my;
    }


    @Override
    protected void convert(BaseViewHolder helper, UgcItemBean item) {
        if (item == null) {
            return;
        }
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
            // Starts with null data, and setNewData runs only for a non-empty list, so a post with
            // no resources shows an empty grid.
            adapter = new PicAdapter(null);
            if (item.getResource() != null && item.getResource().size() > 0) {
                adapter.setNewData(item.getResource());
            }
            adapter.setOnItemChildClickListener(this);
            recy_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            recy_imgs.setAdapter(adapter);
        }
        CircleImageView circleImageView = helper.getView(R.id.circle_head);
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
            // Only the first resource's poster is used as the video cover.
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getResource().get(0).getPoster(), helper.getView(R.id.img_video), R.drawable.default_bg);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //加载图片
        SourceBean item = (SourceBean) adapter.getItem(position);
        // URLs are collected from the tapped grid's own data in order, so position indexes the
        // same image in Album_Activity; e.g. tapping the third of five images sends position 2 and
        // five URLs.
        List<SourceBean> data = adapter.getData();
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
