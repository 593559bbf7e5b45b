/*
 * Binds each bar post to a row of the recycle_beebar_main layout. It resets the image to a default
 * background and loads the first photo only when the type string is "0". It shows the title, or
 * the content when the title is null or empty, and registers the row root for child-click
 * handling.
 */
package com.belvaren.tongliaozx.module.actives.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.BeeBarBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class BeeBarRecycleAdapter extends BaseQuickAdapter<BeeBarBean, BaseViewHolder> {
    private List<BeeBarBean> list;
    /**
     * Decides whether photos load. It is compared with "0" on every bind, so it must not be null.
     */
    private String type;

    public BeeBarRecycleAdapter(List<BeeBarBean> list, String type) {
        super(R.layout.recycle_beebar_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeeBarBean item) {
        // Reset first because rows are recycled; without it a reused row keeps the previous item's
        // image whenever no photo loads.
        helper.setImageResource(R.id.img_bg_id, R.drawable.default_bg);
        if(type.equals("0")){
            // Only the first photo is shown, and only when type is "0" and the list is non-empty.
            // Otherwise the row shows the default background.
            if(item.getPhotoes()!=null&&item.getPhotoes().size()>0){
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getPhotoes().get(0), helper.<ImageView>getView(R.id.img_bg_id), R.drawable.default_bg);

            }
        }
        if(item.getTitle()!=null&&item.getTitle().length()>0){
            helper.setText(R.id.title, item.getTitle());
        }else{
            helper.setText(R.id.title, item.getContent());
        }
        helper.setText(R.id.tv_time_id, item.getPublicTime()).addOnClickListener(R.id.rl_id);
    }
}
