/*
 * convert binds one row per leader from the bean's userinfo and its news list. The two title views
 * are shown according to how many news items there are. Click targets on the titles are registered
 * only when they show a title.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.leader.LeaderInfo;
import com.belvaren.tongliaozx.model.leader.LeaderListBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Leaders list: photo, name and post of each leader, with up to two of the leader's latest news
 * titles. The leader block and each title are child-click targets (leader_info_root,
 * leader_news1_tv, leader_news2_tv), handled by News_Leader_Fragment.
 */
public class LeaderAndNewsAdapter extends BaseQuickAdapter<LeaderListBean, BaseViewHolder> {
    private Activity activity;

    public LeaderAndNewsAdapter(Activity activity, List<LeaderListBean> data) {
        super(R.layout.item_leader_news, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderListBean item) {
        LeaderInfo info = item.getUserinfo();
        // Without userinfo the photo, name and post are not set, while the leader block still
        // takes clicks.
        if (info != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, info.getLogo(), (ImageView) helper.getView(R.id.leader_pic), R.drawable.default_bg);
            helper.setText(R.id.leader_name_tv, info.getCnname());
            helper.setText(R.id.leader_desc_tv, info.getGovernmentpost());
        }
        helper.addOnClickListener(R.id.leader_info_root);
        List<NewsBean> news = item.getNews();
        // A null news list counts as zero: one news item shows only the first title, zero shows
        // neither.
        int count = news == null ? 0 : news.size();
        // Visibility is set on every bind, so a recycled row that showed two titles stops showing
        // the second when this leader has only one.
        helper.setVisible(R.id.leader_news1_tv, count > 0);
        helper.setVisible(R.id.leader_news2_tv, count > 1);
        if (count > 0) {
            helper.setText(R.id.leader_news1_tv, news.get(0).getTitle());
            helper.addOnClickListener(R.id.leader_news1_tv);
        }
        if (count > 1) {
            helper.setText(R.id.leader_news2_tv, news.get(1).getTitle());
            helper.addOnClickListener(R.id.leader_news2_tv);
        }
    }
}
