/*
 * Shows a feed of a user's comments, one row per CommBean, with avatar, level, comment text, time,
 * praise count and the title of the commented article. Tapping the praise area sends a praise
 * request and updates the row in place. Tapping the level opens a level page for that user, and
 * tapping the title opens the article in an activity chosen by its rtype and contenttype. The
 * reply button is registered as a child click target for the list owner, and ReplyDialog posts a
 * reply using the nid, type and cid stored during binding.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.activity.NewsAlbum_Activity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.personal.acticity.LevelActivity;
import com.belvaren.tongliaozx.module.zhuantiyueyang.ZhuantiActivity_Yueyang_New;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DynamicsAdapter extends BaseMultiItemQuickAdapter<CommBean, BaseViewHolder> {
    private Context context;
    private SPUtil spu = SPUtil.getInstance();
    private List<CommBean.ChildrenEntity> list;
    /**
     * nid, type and cid are overwritten on every bind, so they hold the values of the most recently
     * bound row. ReplyDialog sends those values.
     */
    private String nid;
    private String type;
    private String cid;
    private boolean flag;

    public DynamicsAdapter(List<CommBean> data, Context context) {
        super(data);
        this.context = context;
        list = new ArrayList<>();
        // Only view type 0 is registered, and convert binds rows only when the holder's type is 0.
        addItemType(0, R.layout.item_dynamic);//动态
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommBean item) {
        // The vip marker is set for every row before the type check, so a recycled view never
        // keeps the previous row's visibility; getMediatype must not be null.
        if(item.getMediatype().equals("1")){
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        if (helper.getItemViewType() == 0) {
            nid = item.getData().getNid();
            type = item.getData().getType();
            cid = item.getData().getCid();
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar_path(), ((ImageView) helper.getView(R.id.iv_user_comm)), R.drawable.home_mynew);
            // Nicknames are passed through TextUtils.getLengthText with a limit of 8.
            helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
            helper.setText(R.id.tv_lv_comm, item.getUlevel());
            helper.setText(R.id.tv_content_comm, item.getData().getComment());
            helper.setText(R.id.tv_time_comm, item.getCreate_time());
            helper.setText(R.id.tv_dianzan_comm, item.getData().getP_num());
            // Prefixes the article title with "原文：", so a title "Spring" shows as "原文：Spring".
            helper.setText(R.id.tv_title, "原文："+item.getData().getTitle());

            final ImageView iv_Praise = (ImageView) helper.getView(R.id.iv_dianzan);
            final TextView tv_Praise = (TextView) helper.getView(R.id.tv_dianzan_comm);
            // An ispraise of "0" gets the grey count and plain icon; any other value gets the
            // highlighted colour and icon. This runs on each bind, so a recycled row always takes
            // the state of its own item.
            if (item.getData().getIspraise().equals("0")) {
                tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                iv_Praise.setImageResource(R.drawable.tabbar_like);
            } else {
                tv_Praise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                iv_Praise.setImageResource(R.drawable.tabbar_like_light);
            }
            helper.addOnClickListener(R.id.tv_reply_comm);
            // The listener reads ispraise at tap time, not the value seen at bind, so after Priase
            // sets it to "1" a second tap only shows a toast.
            helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(item.getData().getIspraise())) {
                        Priase(item.getData().getCid(), tv_Praise, iv_Praise, item.getData());
                    } else {
                        TUtils.toast("您已点赞");
                    }
                }
            });
            //等级
            helper.getView(R.id.tv_lv_comm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lv = new Intent(context, LevelActivity.class);
                    // The level page is told whose level to show through the "uid" extra.
                    lv.putExtra("uid", item.getUid());
                    mContext.startActivity(lv);
                    // Both this listener and openItem cast context to Activity, so the adapter must
                    // be built with an Activity.
                    AAnim.ActivityStartAnimation((Activity) context);
                }
            });
            //原文
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                }
            });

        }


    }

    /**
     * Builds one intent carrying rvalue, tid, nid, from="history" and a NewsBean with nid, images
     * and tid, then picks the target activity; the same extras are sent whichever activity is
     * chosen.
     */
    private void openItem(CommBean item) {
        Intent intent = new Intent();
        NewsBean bean = new NewsBean();
        bean.setNid(item.getData().getNid());
        bean.setImgs(item.getData().getImgs());
        bean.setTid(item.getData().getTid());
        intent.putExtra("rvalue", item.getData().getRvalue());
        intent.putExtra("tid", item.getData().getTid());
        intent.putExtra("newbean", bean);
        intent.putExtra("nid", item.getData().getNid());
        intent.putExtra("from", "history");
        // The checks run in order, so rtype 1, 2 and 4 win over contenttype. An item with rtype
        // "6" and contenttype "6" opens ZhuantiActivity_Yueyang_New, and only rtype "6" with
        // another contenttype reaches NewsVideoActivity_H5. Any other value falls through to
        // NewsDetailActivity.
        if ("1".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsDetailActivity.class);
        } else if ("2".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsAlbum_Activity.class);
        } else if ("4".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(item.getData().getContenttype())) {
            flag = true;
            intent.setClass(mContext, ZhuantiActivity_Yueyang_New.class);
        }else if ("6".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsVideoActivity_H5.class);
        }  else {
            flag = true;
            intent.setClass(mContext, NewsDetailActivity.class);
        }
        if (flag) {
            mContext.startActivity(intent);
            AAnim.ActivityStartAnimation((Activity) context);
        }
    }

    /**
     * Praises comment cid as the stored user; spu.getUser() must not be null. On code "200" the
     * count from the response replaces the shown count and the icon is highlighted; data records
     * the count and an ispraise of "1", so a later tap or bind sees the praise.
     */
    public void Priase(String cid, final TextView tv, final ImageView iv, final CommBean.DataEntity data) {
        ComResultBean mod = new ComResultBean();
        Map map = new HashMap<>();
        // uid and cid are the only two fields, and the map goes through ParamUtils.getRequestParam
        // before the call.
        map.put("uid", spu.getUser().getUid());
        map.put("cid", cid);
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // callbacks need because they change TextView and ImageView content.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity user) {

                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity s) {
                        LogUtils.e("code---" + s.code);
                        if (s.code.equals("200")) {
                            tv.setText(s.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            iv.setImageResource(R.drawable.tabbar_like_light);
                            data.setIspraise("1");
                            data.setP_num(s.data.getPraisenum());
                        } else {
                            // Any code other than "200" leaves the row unchanged and shows the
                            // server message.
                            TUtils.toast(s.message);
                        }
                    }
                    //网络请求错误的后续动作
                }, e -> {
                    TUtils.toast("网络异常，请重试");
                    LogUtils.e(e.toString());
                });
    }

    /**
     * Input dialog for a reply. Both constructors run init, so the content view and send listener
     * are in place once the dialog is built.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {

        EditText et_reply;
        TextView tv_send;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        public ReplyDialog(Context context, int themeResId) {
            super(context, themeResId);
            init();
        }

        private void init() {
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);

            // The dialog width is set to the default display's width, so the input spans the
            // screen.
            int width = wm.getDefaultDisplay().getWidth();

            View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = ((EditText) view.findViewById(R.id.et_reply));
            tv_send = ((TextView) view.findViewById(R.id.tv_send));
            tv_send.setOnClickListener(this);


            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Gravity BOTTOM|END places the window at the bottom edge; with the full width, it
            // sits along the bottom of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
            lp.width = width; // 宽度
            dialogWindow.setAttributes(lp);

        }

        @Override
        public void onClick(View v) {
            // Because of the trim, input of only spaces counts as empty and triggers the prompt
            // below.
            String text = et_reply.getText().toString().trim();
            // The login check runs first, so a logged-out user is sent to login even with text
            // typed; that call casts mContext to Activity.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else if (text == null || text.isEmpty()) {
                TUtils.toast("请输入内容");
            } else {
                sendComment(text, cid, nid, type);
            }
        }


        private void sendComment(String text, String cid, String nid, String type) {
            Map<String, String> p = new HashMap<>();
            // The request carries nid, uid, content and cid; spu.getUser() is non-null here
            // because onClick checked it first.
            p.put("nid", nid);
            p.put("uid", spu.getUser().getUid());
            p.put("content", text);
            p.put("cid", cid);
            Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(p)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity s) {
                            LogUtils.i("200-->" + s.code);
                            if ("200".equals(s.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            }
                            LogUtils.i("200失败");
                            return true;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                        @Override
                        public void call(ComResultEntity entity) {
                            if ("200".equals(entity.code)) {
                                TUtils.toast("评论成功");
                                // On success the input is cleared; the dialog is not dismissed
                                // here, so more text can be typed.
                                et_reply.setText("");
                            } else {
                                TUtils.toast(entity.message);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any thrown error, including a network failure, ends in the same
                            // failure toast and keeps the typed text.
                            TUtils.toast("评论失败");
                        }
                    });
        }
    }
}
