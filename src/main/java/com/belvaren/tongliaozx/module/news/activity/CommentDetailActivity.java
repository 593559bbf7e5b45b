/*
 * Shows one comment with its author, time, like count and text, lists the replies under it, and
 * lets the user like the comment or post a reply. initData reads the CommBean and the news id from
 * the Intent, fills the header, then calls getCommentData, which loads the replies into
 * ReplyListAdapter. The field cid holds the comment that the next reply is aimed at. It starts as
 * the main comment, tapping a reply row switches it to that reply, and tapping the main text or
 * posting successfully sets it back. doclick routes taps on the like area, the comment text and
 * the send button, and each of the three requests runs on the io scheduler and delivers on the
 * main thread.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.model.news.CommEntity;
import com.belvaren.tongliaozx.module.news.adapter.ReplyListAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    TextView title_toolbar;

    RecyclerView reply_list;

    CircleImageView iv_user_comm;
    TextView tv_name_comm;
    TextView tv_time_comm;

    TextView tv_dianzan_comm;
    ImageView iv_dianzan;

    TextView tv_content_comm;

    EditText fabu_edit;
    TextView fabu_bu;

    private ReplyListAdapter adapter;
    /**
     * The main comment passed in under the "bean" extra; the header, likes, reply hint and every
     * reset of cid come from it.
     */
    private CommBean bean;
    /**
     * Id of the comment the next reply posted by dofabu answers; onItemChildClick, doclick and a
     * successful post change it.
     */
    private String cid;
    /**
     * News id from the "nid" extra, sent with both the reply-list request and the post request.
     */
    private String nid;



    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        title_toolbar.setText("评论详情");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reply_list.setLayoutManager(linearLayoutManager);
        // Starts with no data; getCommentData fills it later through setNewData.
        adapter = new ReplyListAdapter(null);
        reply_list.setAdapter(adapter);
        // Taps on child views of reply rows reach onItemChildClick, which only acts on reply_root.
        adapter.setOnItemChildClickListener(this);//设置回复点击监听

    }

    @Override
    public void initData() {
        super.initData();
        // The Intent must carry a CommBean under "bean", because the next line calls getCid on it
        // and would throw a NullPointerException otherwise.
        bean = (CommBean) getIntent().getSerializableExtra("bean");
        cid = bean.getCid();
        // The send button starts grey and disabled; only the text watcher below enables it.
        fabu_bu.setTextColor(Color.parseColor("#cccccc"));
        fabu_bu.setEnabled(false);
        fabu_edit.setHint("回复：" + bean.getNickname());
        nid = getIntent().getStringExtra("nid");

        GlideLoadUtils.getInstance().glideLoad(activity, bean.getAvatar_path(), iv_user_comm, R.drawable.home_mynew);
        tv_name_comm.setText(bean.getNickname());
        tv_time_comm.setText(bean.getCreate_time());
        tv_dianzan_comm.setText(bean.getPraise());
        // Comparing as "1".equals(...) sends a null ispraise to the not-liked branch instead of
        // throwing.
        if ("1".equals(bean.getIspraise())) {
            //点过赞
            iv_dianzan.setImageResource(R.drawable.tabbar_like_light);
            tv_dianzan_comm.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            iv_dianzan.setImageResource(R.drawable.item_praise);
            tv_dianzan_comm.setTextColor(Color.parseColor("#AAAAAA"));
        }
        tv_content_comm.setText(bean.getContent());

        fabu_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text. Empty text greys and disables send, and any
                // character enables it, so text made only of spaces still enables it, since
                // TextUtils.isEmpty(" ") is false.
                if (TextUtils.isEmpty(fabu_edit.getText().toString())) {
                    fabu_bu.setTextColor(Color.parseColor("#cccccc"));
                    fabu_bu.setEnabled(false);
                } else {
                    fabu_bu.setTextColor(getResources().getColor(R.color.colorPrimary));
                    fabu_bu.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Replies are requested only after the header is filled from bean.
        getCommentData();
    }

    /**
     * 获取评论回复数据
     */
    private void getCommentData(){
        Map<String, String> param = new HashMap<>();
        param.put("nid", nid);
        if (spu.getUser() != null)
            param.put("uid", spu.getUser().getUid());
        // Always the main comment's id, not the cid field, so the list shows the main comment's
        // replies whichever reply is selected.
        param.put("cid",bean.getCid());
        Factory.provideHttpService().getMoreCommentList(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity Entity) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {

                    @Override
                    public void call(CommEntity entity) {
                        // setNewData replaces the whole list, so a reload after posting shows the
                        // fresh list instead of appending to the old one.
                        adapter.setNewData(entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed load is only logged; the list keeps whatever it showed before.
                        LogUtils.e("" + e, this.toString());
                    }
                });
    }

    //adapter点击事件监听
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.reply_root:       //回复列表中的某条回复
                // Reads the CommBean at the tapped position from the adapter's data.
                LogUtils.e("nid:" + nid + ",uid:" + (spu.getUser() != null ? spu.getUser().getUid() : null) + ",cid:" + ((CommBean) adapter.getData().get(position)).getCid() + ",content:" + ((CommBean) adapter.getData().get(position)).getContent());
                // Clearing the text also greys and disables send through the text watcher, and the
                // hint shows whose reply will be answered.
                fabu_edit.setText("");
                fabu_edit.setHint("回复：" + ((CommBean) adapter.getData().get(position)).getNickname());
                // From here on dofabu posts as a reply to this row until the main text is tapped
                // or a post succeeds.
                cid = ((CommBean) adapter.getData().get(position)).getCid();
                break;
        }
    }

    public void doclick(View view){
        switch (view.getId()){
            case R.id.ll_dianzan:   //点赞
                dopraise();
                break;
            // Tapping the main comment text points the next reply back at the main comment.
            case R.id.tv_content_comm:  //回复
                fabu_edit.setText("");
                fabu_edit.setHint("回复：" + bean.getNickname());
                cid = bean.getCid();
                break;
            case R.id.fabu_bu:
                dofabu();
                break;
        }
    }

    /**
     * 点赞
     */
    private void dopraise(){
        // Liking needs a logged-in user; otherwise it toasts and sends nothing.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("uid", spu.getUser().getUid());
        // Likes always target the main comment, whatever the cid field currently holds.
        param.put("cid", bean.getCid());
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity Entity) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {

                    @Override
                    public void call(ComResultEntity entity) {
                        LogUtils.e("code---" + entity.code);
                        // With code "200" the header shows the server's new count and switches to
                        // the liked icon and colour; any other code shows the server's message,
                        // and a network error shows a generic retry toast.
                        if (entity.code.equals("200")) {
                            tv_dianzan_comm.setText(entity.data.getPraisenum());
                            tv_dianzan_comm.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            iv_dianzan.setImageResource(R.drawable.tabbar_like_light);
                        }else TUtils.toast(entity.message);

                    }
                }, e -> {
                    TUtils.toast("网络异常，请重试");
                    LogUtils.e(e.toString());
                });
    }
    /**
     * Posts the typed text as a reply to cid. The progress dialog opened before the request is
     * closed in both the success and the error callback, so every outcome removes it.
     */
    private void dofabu() {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            return;
        }
        showDialog();
        Map<String, String> param = new HashMap<>();
        param.put("nid", nid);
        param.put("uid", spu.getUser().getUid());
        param.put("cid", cid);
        param.put("content", fabu_edit.getText().toString());
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity comResultEntity) {
                        // Logs the code and passes every response on, so the subscriber decides
                        // between success and failure.
                        LogUtils.i("200-->" + comResultEntity.code);
                        if ("200".equals(comResultEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ComResultEntity>() {
                            @Override
                            public void call(ComResultEntity comResultEntity) {
                                disMissDialog();
                                if ("200".equals(comResultEntity.code)) {
                                    TUtils.toast(comResultEntity.message);
                                    fabu_edit.setText("");
                                    //发表成功后将cid重置为主评论，之后的回复针对主评论
                                    cid = bean.getCid();
                                    fabu_edit.setHint("回复：" + bean.getNickname());
                                    // Reloads the reply list so the new reply appears.
                                    getCommentData();

                                } else {
                                    TUtils.toast(comResultEntity.message);
                                }
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("评论失败");
                                disMissDialog();
                            }
                        }
                );
    }

    @Override
    public int setMyContentView() {
        // Layout whose views CommentDetailActivity_ViewBinding looks up.
        return R.layout.layout_comment_detail;
    }
}
