/*
 * Adapter for a comment list with two row types: type 0 rows show a comment with its author, time,
 * praise state and reply count, while type 1 uses a header layout and is not bound here. Praise is
 * toggled in place. The row's like area calls Priase, which sends the request and, on success,
 * repaints the row only if it still shows the same comment. It then posts CommentPraiseEvent for
 * subscribers.
 */
package com.belvaren.tongliaozx.module.jhxt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻评论列表适配器
 */

public class NewsCommentAdapter_JHXT extends BaseMultiItemQuickAdapter<JHXT_CommentBean, BaseViewHolder> {
    private SPUtil spu = SPUtil.getInstance();
    private Context context;

    public NewsCommentAdapter_JHXT(List<JHXT_CommentBean> data,Context cxt) {
        super(data);
        context=cxt;
        // Type 0 rows use item_newscomm and type 1 rows use layout_comment_topview; convert fills
        // only type 0.
        addItemType(0, R.layout.item_newscomm);
        addItemType(1, R.layout.layout_comment_topview);

    }

    @Override
    protected void convert(BaseViewHolder helper, final JHXT_CommentBean item) {
        if(helper.getItemViewType() == 0){
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar_path(), helper.getView(R.id.iv_user_comm), R.drawable.home_mynew);
            helper.setText(R.id.tv_name_comm, item.getNickname());
            helper.setText(R.id.tv_content_comm, item.getContent());
            helper.setText(R.id.tv_time_comm, item.getCtime_text());
            helper.setText(R.id.tv_dianzan_comm, item.getParise_num());
            // An r_total of "0" shows plain 回复; any other value, for example 3, shows 回复(3).
            if("0".equals(item.getR_total())){
                helper.setText(R.id.recommen_num, "回复");
            }else{
                helper.setText(R.id.recommen_num, "回复(" + item.getR_total() + ")");
            }


            final ImageView iv_Praise=helper.getView(R.id.iv_dianzan);
            final TextView tv_Praise=helper.getView(R.id.tv_dianzan_comm);
            // The count view is tagged with the comment id under its own view id as the key;
            // because holders are recycled, the tag always holds the comment most recently bound
            // to this row.
            tv_Praise.setTag(R.id.tv_dianzan_comm, item.getId());
            if (!"1".equals(item.getIs_praised())) {
              tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
              iv_Praise.setImageResource(R.drawable.item_praise);

            } else {
              tv_Praise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
              iv_Praise.setImageResource(R.drawable.tabbar_like_light);
            }

           helper.setNestView(R.id.item_comm);

            // A new listener is set on every bind and replaces the old one, so a recycled row
            // sends the comment it currently shows.
            helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This row's views are captured; the response updates them only while they still show this comment.
                    Priase(item.getId(), tv_Praise,iv_Praise);
                }
            });

        }
    }

    /**
     * Sends cid and, when a user is stored, uid; the answer carries the new count and a flag that
     * is 1 when the comment is now praised.
     */
    public void Priase(final String cid, final TextView tvPraise, final ImageView ivPraise){
        Map<String, String> map = new HashMap<>();
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("cid", cid);


        Factory.provideHttpService().addPraiseCommentJHXT(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    TUtils.toast(entity.message);
                    if (entity.code.equals("200")) {
                        // Example: if the row was rebound to comment 12 while the request for
                        // comment 7 was pending, the ids differ, so nothing is repainted and only
                        // the event is posted. String.valueOf lets a missing tag compare as text
                        // instead of throwing.
                        if (String.valueOf(cid).equals(String.valueOf(tvPraise.getTag(R.id.tv_dianzan_comm)))) {
                        tvPraise.setText(entity.data.getNums());
                       if("1".equals(entity.data.getFlag())){
                            tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                           ivPraise.setImageResource(R.drawable.tabbar_like_light);
                        }else{
                            tvPraise.setTextColor(Color.parseColor("#AAAAAA"));
                           ivPraise.setImageResource(R.drawable.item_praise);
                        }
                        }
                        // The event is posted even when the row has moved on, so subscribers still
                        // receive the new count.
                        CommentPraiseEvent praiseEvent = new CommentPraiseEvent();
                        praiseEvent.setCid(cid);
                        praiseEvent.setNum(entity.data.getNums());
                        praiseEvent.setFlag(entity.data.getFlag());
                        //传递点赞事件
                        EventBus.getDefault().post(praiseEvent);
                    }
                }, throwable -> throwable.printStackTrace());

    }
}
