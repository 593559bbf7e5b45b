/*
 * Binds each NewspagerBean to an item_newspager row, loading its image URL into img_newspager_id
 * with default_bg passed to the loader and showing its name as the title. Taps on the
 * ll_newspager_id container are reported as item-child clicks to the listener the host registers.
 */
package com.belvaren.tongliaozx.module.hudong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.newspager.NewspagerBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.List;

public class NewspagerRecycleAdapter extends BaseQuickAdapter<NewspagerBean, BaseViewHolder> {
    private List<NewspagerBean> list;
    public NewspagerRecycleAdapter(List<NewspagerBean> list) {
        super(R.layout.item_newspager, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspagerBean item) {
        LogUtils.i("image-->" + item.getImgurl());
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getImgurl(), helper.getView(R.id.img_newspager_id),R.drawable.default_bg);
        helper.setText(R.id.tv_title_id, item.getName()).addOnClickListener(R.id.ll_newspager_id);
    }



}
