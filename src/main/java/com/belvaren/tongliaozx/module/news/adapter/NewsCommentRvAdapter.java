/*
 * Binds the replies under one parent comment into a list with a single row type. Each row shows a
 * 1-based number, nickname, level, praise state and text, quoting the replied-to comment when
 * there is one. Tapping the text broadcasts CommentActivity.SEND_MSG with the reply's cid and
 * nickname. Tapping praise runs Priase, which needs a logged-in user and, on success, updates the
 * row and broadcasts CommentActivity.PRASE with the row's position and the parent's position; the
 * position field carries the tapped row from the click handler to Priase. ReplyDialog is a bottom
 * input dialog that posts a new comment on the article nid in answer to one reply.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ComResultBean;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.module.news.activity.CommentActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsCommentRvAdapter extends BaseMultiItemQuickAdapter<CommBean.ChildrenEntity, BaseViewHolder> {
    private SPUtil spu = SPUtil.getInstance();
    private String nid;
    private Context context;
    private String cid;
    /**
     * Layout position of a row: every bind and every praise tap overwrite it and Priase reads it,
     * so it is accurate only right after the tap that sets it.
     */
    private int position;
    /**
     * Index of the parent comment in the outer list, fixed at construction and sent as f_position
     * in praise broadcasts.
     */
    private int parent_position;

    public NewsCommentRvAdapter(List<CommBean.ChildrenEntity> data, String nid, Context context, int parent_position) {
        super(data);
        this.nid = nid;
        this.context = context;
        this.parent_position = parent_position;
        // Only type 0 has a layout, so every reply must report item type 0.
        addItemType(0, R.layout.item_comm_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommBean.ChildrenEntity item) {

        if (item.getMediatype().equals("1")) {
            holder.getView(R.id.vip).setVisibility(View.VISIBLE);
        }

        if (holder.getItemViewType() == 0) {
            position = holder.getLayoutPosition();
            // Numbers rows from 1: layout position 0 shows "1".
            holder.setText(R.id.num_com, (holder.getLayoutPosition() + 1) + "");
            holder.setText(R.id.tv_name_comm_recycler, TextUtils.getLengthText(item.getNickname(),8));
            holder.setText(R.id.tv_dianzan_comm, item.getPraise());
            holder.setText(R.id.tv_lv_comm_recycler,item.getUlevel()+" ");
            final ImageView iv_Praise = (ImageView) holder.getView(R.id.iv_dianzan);
            final TextView tv_Praise = (TextView) holder.getView(R.id.tv_dianzan_comm);
            // "0" shows the grey unpraised icon; every other value shows the red praised one.
            if (item.getIspraise().equals("0")) {
                tv_Praise.setTextColor(context.getResources().getColor(R.color.color_999999));
                iv_Praise.setImageResource(R.drawable.dianzan);
            } else {
                tv_Praise.setTextColor(context.getResources().getColor(R.color.color_df3031));
                iv_Praise.setImageResource(R.drawable.dianzan_selected);
            }
            // With quoted content the row reads content, " /回复/ ", the target's nickname, " : "
            // and the target's content, so reply "好" to X's "hi" shows 好 /回复/ X : hi.
            if (item.getReplyto().getContent() != null) {
                holder.setText(R.id.tv_content_comm_recycler, item.getContent() + " /回复/ " + item.getReplyto().getNickname() + " : " + item.getReplyto().getContent());
            } else {
                holder.setText(R.id.tv_content_comm_recycler, item.getContent());
            }

            holder.setText(R.id.tv_time_comm_recycler, item.getDateline());
            holder.addOnClickListener(R.id.tv_content_comm_recycler);
            holder.getView(R.id.tv_content_comm_recycler).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("cid", item.getCid());
                    intent.putExtra("username", item.getNickname());
                    intent.setAction(CommentActivity.SEND_MSG);
                    // Sent as a broadcast carrying the reply's cid and nickname under the SEND_MSG
                    // action; the adapter itself keeps no reply state.
                    mContext.sendBroadcast(intent);
                }
            });

            holder.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshed at tap time because binds of other rows may have overwritten the
                    // field since this row was bound.
                    position = holder.getLayoutPosition();
                    Priase(item.getCid(), tv_Praise, iv_Praise);
                }
            });
        }
    }


    //  点赞
    public void Priase(String cid, final TextView tv, final ImageView iv) {
        // Sends a praise for one reply; without a logged-in user it opens the login screen and
        // sends nothing. On code "200" it shows the server's new count, turns the text and icon
        // red and broadcasts PRASE; any other code shows the server message, and a failure shows a
        // network error toast.
        ComResultBean bean = new ComResultBean();
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity((Activity) mContext);
            return;
        }
        // Copied into a final local before the request so the broadcast names the tapped row even
        // if position changes while the request is pending.
        final int pos = position;
        Map<String, String> pZan = new HashMap<>();
        pZan.put("uid", spu.getUser().getUid());
        pZan.put("cid", cid);
        Factory.provideHttpService()
                .PraiseOnComment(ParamUtils.getRequestParam(pZan))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        // Always true, so every response reaches the subscriber, which decides by
                        // code.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(final ComResultEntity entity) {
                        LogUtils.e("code---" + entity.code);
                        if (entity.code.equals("200")) {
                            tv.setText(entity.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            // position identifies the reply inside this list and f_position its
                            // parent comment in the outer list.
                            Intent intent=new Intent();
                            intent.putExtra("position",pos);
                            intent.putExtra("f_position",parent_position);
                            intent.setAction(CommentActivity.PRASE);
                            mContext.sendBroadcast(intent);
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                },  e -> {
                    TUtils.toast("网络异常，请重试");
                    LogUtils.e(e.toString());
                }
        );
}

    /**
     * Bottom-anchored, full-width dialog with a reply field prefilled as "回复 nickname：" and a send
     * button handled by onClick.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        CommBean.ChildrenEntity item;

        public ReplyDialog(Context context, int themeResId, CommBean.ChildrenEntity item) {
            super(context, themeResId);
            // item must be assigned before init runs, because init reads its nickname for the
            // prefill.
            this.item = item;
            init();
        }

        TextView tv_send;
        EditText et_reply;

        private void init() {
            // 获取屏幕宽度
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = windowManager.getDefaultDisplay().getWidth();
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(contentView);
            et_reply = (EditText) contentView.findViewById(R.id.et_reply);
            tv_send = (TextView) contentView.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);

            et_reply.setText("回复 " + item.getNickname() + "：");

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);

            // Width is the display width in pixels, so with bottom-end gravity the dialog spans
            // the lower edge of the screen.
            lp.width = width;// 宽度
            dialogWindow.setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            CharSequence text = et_reply.getText().toString().trim();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            // Trimmed text; a field holding only spaces yields "" and gets the input prompt
            // instead of a request.
            String message = et_reply.getText().toString().trim();
            et_reply.setSelection(message.length());
            // The login check comes first, so a logged-out user is sent to login even with an
            // empty field.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else if (message.isEmpty()) {
                TUtils.toast("请输入内容");
            } else {
                LogUtils.e("message--" + message + item.getCid());
                sendComment(message, item.getCid());

            }
        }

        /**
         * Posts the reply with the adapter's nid, the current user's uid, the text and the cid
         * being answered. Code "200" toasts success and clears the field; another code shows the
         * server message, and an error shows a failure toast.
         */
        private void sendComment(String commcontent, String cid) {
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("content", commcontent);
            map.put("cid", cid);
            Factory.provideHttpService()
                    .newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            // Both branches return true, so the filter only logs and never drops a
                            // response.
                            LogUtils.i("200-->" + entity.code);
                            // Every code passes this filter; the subscriber shows the server
                            // message for codes other than "200".
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return true;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                                   @Override
                                   public void call(ComResultEntity entity) {

                                       if ("200".equals(entity.code)) {
                                           TUtils.toast("评论成功");
                                           et_reply.setText("");
                                       } else {
                                           TUtils.toast(entity.message);
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       TUtils.toast("评论失败");
                                   }
                               }
                    );
        }
    }


}
