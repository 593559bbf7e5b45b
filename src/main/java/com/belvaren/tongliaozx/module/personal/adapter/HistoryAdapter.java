/*
 * Binds reading-history entries into a list using four layouts: plain text, left picture, big
 * picture and three-picture group. Every row gets its title, update time and comment count. The
 * view type then decides the praise count, the play marker and which images load; images load only
 * when the saved show-image setting is "0". Tapping a row builds a NewsBean from the entry and
 * hands it to MyActivitymanager.pushActivity.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.usercenter.HistoryBean;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<HistoryBean, BaseViewHolder> {

    private Context context;
    private boolean flag=false;
    private SPUtil spu;

    public HistoryAdapter(List<HistoryBean> data, Context context) {
        super(data);
        this.context=context;
        // spu supplies the show-image setting read on every bind, so a change to it applies to
        // rows bound afterwards.
        spu = SPUtil.getInstance();
        addItemType(HistoryBean.LEFTPIC, R.layout.news_list_item_layout);//标准
        addItemType(HistoryBean.NOPIC, R.layout.news_list_item_nopic_layout);//纯文字
        addItemType(HistoryBean.BIGPIC, R.layout.news_list_bigitem_layout);//大图
        addItemType(HistoryBean.THRPIC, R.layout.news_3_item_layout);//组图
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean object) {
        helper.setText(R.id.newsitem_title, object.getTitle());
        helper.setText(R.id.tv_time_id,object.getUpdateTime());
        // The comment count goes into view id item with "跟帖" appended, so 5 becomes "5跟帖".
        helper.setText(R.id.item,object.getComcount()+"跟帖");
        // Each of the four cases below sets a new listener on the same root, and a View keeps only
        // its last one, so for these view types this toast never fires and taps open the item.
        helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUtils.toast("点击");
            }
        });
        switch (helper.getItemViewType()) {
            case HistoryBean.NOPIC:
                helper.setText(R.id.item_praise_num, object.getPraisecount());
                helper.setText(R.id.newsitem_title, object.getTitle())
                        .addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(object);
                    }
                });
                break;

            case HistoryBean.LEFTPIC:
                // Only the left-picture layout hides lose_interest_id, so history rows of that
                // kind never show it.
                helper.setVisible(R.id.lose_interest_id,false);
                helper.setText(R.id.item_praise_num, object.getPraisecount());
                // The play marker shows only for rtype "6" and is hidden otherwise, so a recycled
                // row always gets the right state; getRtype must not be null.
                if(!object.getRtype().equals("6")){
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_play_id).setVisibility(View.VISIBLE);
                }
                // Only the first image is loaded; an entry with three images still fills just
                // newsitem_img.
                if (spu.getShowImage().equals("0") && object.getImgs().size() > 0) {
                    Glide.with(mContext).load(object.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, object.getTitle())
                        .addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(object);
                    }
                });
                break;

            case HistoryBean.THRPIC:
                helper.setText(R.id.item_praise_num, object.getPraisecount());
                // The group loads require at least three images; only the first three are shown.
                if (spu.getShowImage().equals("0") && object.getImgs().size()>=3) {
                    Glide.with(mContext).load(object.getImgs().get(0)).into((ImageView) helper.getView(R.id.news_3_item1));
                    Glide.with(mContext).load(object.getImgs().get(1)).into((ImageView) helper.getView(R.id.news_3_item2));
                    Glide.with(mContext).load(object.getImgs().get(2)).into((ImageView) helper.getView(R.id.news_3_item3));

                }
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(object);
                    }
                });
                break;
            case HistoryBean.BIGPIC:
                helper.setText(R.id.item_praise_num, object.getPraisecount());
                if(!object.getRtype().equals("6")){
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_play_id).setVisibility(View.VISIBLE);
                }
                // Same rule as the left-picture case: the setting must be "0" and there must be at
                // least one image, otherwise nothing is loaded.
                if (spu.getShowImage().equals("0") && object.getImgs().size() > 0)
                    Glide.with(mContext).load(object.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                helper.setText(R.id.newsitem_title, object.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(object);
                    }
                });
                break;
        }
    }

    /**
     * Copies nid, imgs and tid into a fresh NewsBean and passes it on with its tid and the tag
     * "newsitem".
     */
    private void openItem(HistoryBean item) {
        NewsBean newsBean = new NewsBean();
        newsBean.setNid(item.getNid());
        newsBean.setImgs(item.getImgs());
        newsBean.setTid(item.getTid());
        MyActivitymanager.pushActivity(mContext, newsBean, newsBean.getTid(), "newsitem");
    }

}
