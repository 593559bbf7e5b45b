/*
 * Binds ServerItemBean entries into the layout the caller passes, in one of two modes fixed at
 * construction.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.service.ServerItemBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class BanshiListInnerAdapter extends BaseQuickAdapter<ServerItemBean, BaseViewHolder> {
    private boolean isnews=false;
    public BanshiListInnerAdapter(int layoutResId, List<ServerItemBean> data,boolean isnews) {
        super(layoutResId,data);
        this.isnews=isnews;
    }



    @Override
    protected void convert(BaseViewHolder helper, ServerItemBean item) {
        // News mode sets only zhengce_title. Otherwise the logo is loaded through GlideLoadUtils
        // with default_bg as the fallback, and the name goes into gvitem_tv, so the layout must
        // contain that mode's ids.
        if(isnews==true){
            helper.setText(R.id.zhengce_title,item.getName());
        }else {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getLogo(),helper.getView(R.id.gvitem_iv), R.drawable.default_bg);

            helper.setText(R.id.gvitem_tv,item.getName());
        }
        // zhsz_item_root is the clickable child in both modes, so a news-mode layout needs it too.
        helper.addOnClickListener(R.id.zhsz_item_root);
    }
}
