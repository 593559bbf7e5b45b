/*
 * Shows each JifenGoodsBean as one row of item_goods_my: the list image is loaded through
 * GlideLoadUtils with default_bg as the placeholder, and the title, status and creation time fill
 * three text views.
 */
package com.belvaren.tongliaozx.module.jifen;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.jifen.JifenGoodsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class MyGoodsAdapter extends BaseMultiItemQuickAdapter<JifenGoodsBean,BaseViewHolder> {
    public MyGoodsAdapter(List<JifenGoodsBean> data) {
        super(data);
        // Only item type 0 is mapped to a layout here, so every row uses item_goods_my.
        addItemType(0, R.layout.item_goods_my);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenGoodsBean item) {
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        GlideLoadUtils.getInstance().glideLoad(mContext,item.getList_img(),iv_goods, R.drawable.default_bg);
        helper.setText(R.id.name_duihuan,item.getTitle());
        helper.setText(R.id.status_duihuan,item.getStatus());
        helper.setText(R.id.duihuan_time,item.getCreate_time());
        // A tap on the row root goes to whatever item-child click listener the host sets on this
        // adapter; nothing is handled here.
        helper.addOnClickListener(R.id.my_goods_root);
    }
}
