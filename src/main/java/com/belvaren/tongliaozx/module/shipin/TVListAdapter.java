/*
 * Grid adapter for TV channel cells: it binds each item's first image and shows the playing badge
 * only on the cell whose position equals playposition.
 */
package com.belvaren.tongliaozx.module.shipin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class TVListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    /**
     * -1 matches no cell, so no badge shows until a channel is tapped.
     */
    private int playposition = -1;

    public TVListAdapter(List<NewsBean> data) {
        super(R.layout.layout_tv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        if (helper.getLayoutPosition() == playposition) {
            helper.setVisible(R.id.status_tv, true);
        } else {
            helper.setVisible(R.id.status_tv, false);
        }
        // Registering the root sends taps to TVFragment.onItemChildClick rather than to a plain
        // item click.
        helper.addOnClickListener(R.id.tv_item_root);
        // Items without images keep the image from the layout.
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getImgs().get(0), helper.getView(R.id.tv_img), R.drawable.default_bg);
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getImgs().get(0), helper.getView(R.id.tv_img), R.drawable.default_bg);
        }
    }

    /**
     * Redraws every cell, so the previous badge hides and the new one shows.
     */
    public void setPlayPosition(int playposition) {
        this.playposition = playposition;
        this.notifyDataSetChanged();
    }
}
