/*
 * Fills each row of the video list with a cover image and a title from a VideoItemBean. It also
 * registers two child views whose clicks go to the host's item-child listener.
 */
package com.belvaren.tongliaozx.module.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class VideoRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private List<VideoItemBean> list;

    public VideoRecycleAdapter(List<VideoItemBean> data) {
        super(R.layout.recycle_daren_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        ImageView icon = helper.getView(R.id.img_bg_id);
        // The cover is loaded from the bean's main picture URL through GlideLoadUtils, with
        // default_bg passed as the fallback drawable.
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getMainpic(), icon, R.drawable.default_bg);
        // These two ids are exactly the cases the fragment's onItemChildClick switch handles.
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id)
                .addOnClickListener(R.id.video_info_rl);
    }
}
