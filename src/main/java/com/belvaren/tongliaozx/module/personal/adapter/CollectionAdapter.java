/*
 * Binds news items into a list with one layout per item kind: plain text, left picture, big
 * picture and three-picture group. Every row gets its title, comment count and update time. The
 * view type then decides which praise-count view is filled, whether a play marker shows and which
 * images load. Images are fetched only when the type string given to the constructor is "0", and
 * each root view is registered as a child click target for the owning list.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    /**
     * Only compared against "0" to decide whether pictures load; it must not be null, since equals
     * is called on it.
     */
    private String type;
    public CollectionAdapter(List<NewsBean> data, String type) {
        super(data);
        this.type=type;
        addItemType(NewsBean.LEFTPIC, R.layout.news_list_item_layout);//标准
        addItemType(NewsBean.NOPIC, R.layout.news_list_item_nopic_layout);//纯文字
        addItemType(NewsBean.BIGPIC, R.layout.news_list_bigitem_layout);//大图
        addItemType(NewsBean.THREEPIC, R.layout.news_3_item_layout);//组图
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean object) {
        helper.setText(R.id.newsitem_title, object.getTitle());
        // The count is concatenated with the label, so a count of 12 shows as "12跟帖".
        helper.setText(R.id.item_comment_num, object.getComcount()+"跟帖");

        helper.setText(R.id.tv_time_id,object.getUpdateTime());
        switch (helper.getItemViewType()) {
            case NewsBean.NOPIC:
                helper.setText(R.id.item_praise_num, object.getPraisecount());
                helper.setText(R.id.newsitem_title, object.getTitle())
                        .addOnClickListener(R.id.newsItem_root);
                break;

            case NewsBean.LEFTPIC:
                // The left-picture and three-picture layouts use praise_num_id, while the plain
                // and big-picture layouts use item_praise_num.
                helper.setText(R.id.praise_num_id, object.getPraisecount());
                // The play marker shows only when rtype is exactly "6"; getRtype must not be null.
                helper.getView(R.id.img_play_id).setVisibility(object.getRtype().equals("6") ? View.VISIBLE : View.GONE);
                if (type.equals("0") && object.getImgs().size() > 0) {
                    GlideLoadUtils.getInstance().glideLoad(mContext,object.getImgs().get(0), (ImageView) helper.getView(R.id.newsitem_img), R.drawable.default_bg);
                }
                helper.setText(R.id.newsitem_title, object.getTitle())
                        .addOnClickListener(R.id.newsItem_root);
                break;

            case NewsBean.THREEPIC:
                helper.setText(R.id.praise_num_id, object.getPraisecount());
                // Needs at least three images: with two, size()>2 is false and none of the three
                // slots is loaded.
                if (type.equals("0") && object.getImgs().size()>2) {
                    GlideLoadUtils.getInstance().glideLoad(mContext,object.getImgs().get(0), (ImageView) helper.getView(R.id.news_3_item1), R.drawable.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext,object.getImgs().get(1), (ImageView) helper.getView(R.id.news_3_item2), R.drawable.default_bg);
                    GlideLoadUtils.getInstance().glideLoad(mContext,object.getImgs().get(2), (ImageView) helper.getView(R.id.news_3_item3), R.drawable.default_bg);

                }
                helper.addOnClickListener(R.id.newsItem_root);
                break;
            case NewsBean.BIGPIC:
                helper.setText(R.id.item_praise_num, object.getPraisecount());
                helper.getView(R.id.img_play_id).setVisibility(object.getRtype().equals("6") ? View.VISIBLE : View.GONE);
                if (type.equals("0") && object.getImgs().size() > 0)
                    GlideLoadUtils.getInstance().glideLoad(mContext,object.getImgs().get(0), (ImageView) helper.getView(R.id.newsitem_img), R.drawable.default_bg);
                helper.setText(R.id.newsitem_title, object.getTitle()).addOnClickListener(R.id.newsItem_root);
                break;
        }
    }
}
