/*
 * Binds MediaNewsBean items for a horizontal news strip, registering view type 0 with
 * layout_hscroll_news_item as the only layout. Items reporting any other type have no layout
 * registered. convert sets only the title text.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.MediaNewsBean;
import com.belvaren.tongliaozx.utils.SPUtil;

import java.util.List;

public class HScrollNewsItemAdapter extends BaseMultiItemQuickAdapter<MediaNewsBean, BaseViewHolder> {
    private SPUtil spu;
    private String type;
    private boolean flag = true;

    public HScrollNewsItemAdapter(List<MediaNewsBean> data, boolean status) {
        super(data);
        addItemType(0, R.layout.layout_hscroll_news_item);
        this.flag = status;
        spu = SPUtil.getInstance();
        // Read once at construction, so a later change to the show-image setting is not seen by
        // this adapter instance.
        type = spu.getShowImage();
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaNewsBean item) {
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        helper.setText(R.id.item_news_scroll_title, item.getTitle() + "");
    }
}
