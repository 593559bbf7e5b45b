/*
 * Multi-type recycler adapter with a single registered type, the television item layout. It shows
 * each news item's title and its first image, or a placeholder when there are none.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class TelevisionAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    private Activity activity;

    public TelevisionAdapter(List<NewsBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Only NewsBean.LIVEBIG is mapped to a layout; each item's multi-type value selects it.
        addItemType(NewsBean.LIVEBIG, R.layout.television_item_layout);//电视
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.television_title_tv,item.getTitle());
        // With a null or empty image list, the placeholder drawable is loaded through Glide into
        // the view. This also replaces any image left over from a recycled row.
        if(item!=null&&item.getImgs()!=null&&item.getImgs().size()>0){
            GlideLoadUtils.getInstance().glideLoad(activity,item.getImgs().get(0),(ImageView) helper.getView(R.id.television_img_iv),R.drawable.default_bg);
        }else {
            Glide.with(activity).load(R.drawable.default_bg).into((ImageView) helper.getView(R.id.television_img_iv));
        }

    }
}
