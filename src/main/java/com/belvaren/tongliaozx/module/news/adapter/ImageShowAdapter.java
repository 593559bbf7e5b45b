/*
 * BaseQuickAdapter inflates item_pic for each URL in the list, and convert loads that URL into
 * img_pic through the shared Glide helper, with default_bg as the placeholder.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Picture grid of a government question: one image URL per cell.
 */
public class ImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageShowAdapter(List<String> imgs) {
        super(R.layout.item_pic, imgs);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item, (ImageView) helper.getView(R.id.img_pic), R.drawable.default_bg);
    }
}
