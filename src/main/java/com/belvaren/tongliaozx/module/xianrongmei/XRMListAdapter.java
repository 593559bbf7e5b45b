package com.belvaren.tongliaozx.module.xianrongmei;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * County media (县融媒) channels: logo and name of each; the row (xrm_item_root) is a child-click
 * target that XRMFragment opens in XRMDetailActivity.
 */
public class XRMListAdapter extends BaseQuickAdapter<NewsChannelBean, BaseViewHolder> {

    public XRMListAdapter(List<NewsChannelBean> data) {
        super(R.layout.item_xrm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsChannelBean item) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getLogo(), helper.getView(R.id.pic), R.drawable.default_bg);
        helper.setText(R.id.name, item.getCnname());
        helper.addOnClickListener(R.id.xrm_item_root);
    }
}
