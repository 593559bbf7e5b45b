/*
 * Renders the articles of one group inside a row of DYHNewsListAdapter. A type 1 article uses the
 * first-article layout and always loads its picture. A type 2 article uses the other layout and
 * hides its picture when the thumb is empty.
 */
package com.belvaren.tongliaozx.module.wxdyh;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.wxdyh.DYHWXNewsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class DYHNewsListItemAdapter extends BaseMultiItemQuickAdapter<DYHWXNewsBean, BaseViewHolder> {


    public DYHNewsListItemAdapter(List<DYHWXNewsBean> data) {
        super(data);
        addItemType(1, R.layout.layout_dyhwx_newsitem_first);
        addItemType(2, R.layout.layout_dyhwx_newsitem_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, DYHWXNewsBean item) {

        switch (item.getItemType()) {
            case 1:
                // Registers the root for child clicks, which are delivered to the onItemChildClick
                // listener that the outer adapter sets.
                helper.addOnClickListener(R.id.root);
                helper.setText(R.id.title, item.getTitle());
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getThumb(), helper.getView(R.id.pic), R.drawable.default_bg);
                break;
            case 2:

                helper.addOnClickListener(R.id.root);
                helper.setText(R.id.title, item.getTitle());

                // Visibility is set in both branches because a recycled holder may still carry the
                // state of an earlier article.
                if (!TextUtils.isEmpty(item.getThumb())) {
                    helper.setVisible(R.id.pic, true);
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getThumb(), helper.getView(R.id.pic), R.drawable.default_bg);
                } else {
                    helper.setVisible(R.id.pic, false);
                }
                break;
        }
    }
}
