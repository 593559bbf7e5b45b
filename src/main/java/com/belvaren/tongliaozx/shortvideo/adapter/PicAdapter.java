/*
 * Binds each SourceBean to one cell by loading its URL into img_pic through GlideLoadUtils and
 * registering that view for child clicks, so the owning list receives image taps through its
 * OnItemChildClickListener; a flag fixed at construction picks the placeholder drawable.
 */
package com.belvaren.tongliaozx.shortvideo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.shortvideo.SourceBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<SourceBean, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; the one-argument constructor leaves it false, so
     * its cells use the default_tlq_big placeholder.
     */
    private boolean issingle = false;

    public PicAdapter(int layoutResId, @Nullable List<SourceBean> data, boolean single) {
        super(layoutResId, data);
        issingle = single;
    }

    public PicAdapter(@Nullable List<SourceBean> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceBean item) {
        if (issingle) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getUrl(), helper.getView(R.id.img_pic), R.drawable.default_tlq_little);
        } else {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getUrl(), helper.getView(R.id.img_pic), R.drawable.default_tlq_big);
        }
        helper.addOnClickListener(R.id.img_pic);
    }
}
