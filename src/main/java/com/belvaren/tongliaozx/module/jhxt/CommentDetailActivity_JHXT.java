/*
 * Shows one comment with its praise state and a paged list of replies, and lets the user reply to
 * that comment or to any reply and toggle praise on the comment. initData reads the comment from
 * the intent, fills the header and calls getCommentData. That fetch feeds setListData, which fills
 * the ReplyListAdapter_JHXT created in initView, and onLoadMoreRequested advances page and fetches
 * again. The shared field cid holds the reply target: it starts as the top comment's id, a tap on
 * a reply row changes it, and a tap on the comment text or a successful send resets it. Praise and
 * send results are posted on EventBus for subscribers.
 */
package com.belvaren.tongliaozx.module.jhxt;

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
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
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
 * 评论详情页
 */
public class CommentDetailActivity_JHXT extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * These view fields stay package-private because CommentDetailActivity_JHXT_ViewBinding
     * assigns them from the layout by id and nulls them in unbind.
     */
    TextView title_toolbar;

    RecyclerView reply_list;//回复列表

    CircleImageView iv_user_comm;

    TextView tv_name_comm;

    TextView tv_time_comm;

    TextView tv_dianzan_comm;

    ImageView iv_dianzan;

    TextView tv_content_comm;

    EditText fabu_edit;

    TextView fabu_bu;//发布按钮

    /**
     * A 1-based page index sent as the page parameter; onLoadMoreRequested increments it and a
     * successful send resets it to 1.
     */
    private int page=1;//页码数
    /**
     * Sent as offset and compared in setListData: a later page of 15 rows keeps load-more on,
     * while a page of 9 ends it.
     */
    private int pageSize=15;//每页条数

    /**
     * Taken from the intent extra nid and sent as tid both when listing replies and when posting
     * one.
     */
    private String nid;

    /**
     * The id the next reply is posted under (pid): either the top comment's id or the id of a
     * tapped reply.
     */
    private String cid;

    /**
     * The top comment from the intent extra bean; its id is the topid of every reply query and the
     * cid of every praise request.
     */
    private JHXT_CommentBean bean;

    private ReplyListAdapter_JHXT adapter;

    /**
     * True until the first page after a reset has been shown; while it is true, setListData
     * replaces the adapter data instead of appending.
     */
    private  boolean mFlagRefresh = true;


    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        title_toolbar.setText("评论详情");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reply_list.setLayoutManager(mLayoutManager);
        // Starts with no data; rows arrive only through setListData after the first reply page is
        // answered.
        adapter=new ReplyListAdapter_JHXT(null);
        reply_list.setAdapter(adapter);
        // Reaching the end of the list calls onLoadMoreRequested, and taps on row children
        // registered by the adapter reach onItemChildClick.
        adapter.setOnLoadMoreListener(this,reply_list);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The intent must carry a JHXT_CommentBean under bean, because the steps below read its
        // id, nickname and counts without a check.
        bean= (JHXT_CommentBean) getIntent().getSerializableExtra("bean");
        cid=bean.getId();
        // The send button starts grey and disabled because the input is empty; the watcher below
        // toggles it on each edit.
        fabu_bu.setTextColor(Color.parseColor("#cccccc"));
        fabu_bu.setEnabled(false);
        fabu_edit.setHint("回复："+bean.getNickname());
        nid=getIntent().getStringExtra("nid");
        GlideLoadUtils.getInstance().glideLoad(activity,bean.getAvatar_path(),iv_user_comm,R.drawable.home_mynew);
        tv_name_comm.setText(bean.getNickname());
        tv_time_comm.setText(bean.getCtime_text());
        tv_dianzan_comm.setText(bean.getParise_num());
        // An is_praised value of 1 shows the highlighted icon and the primary colour; any other
        // value, null included, shows the plain icon in grey.
        if("1".equals(bean.getIs_praised())){
            iv_dianzan.setImageResource(R.drawable.tabbar_like_light);
            tv_dianzan_comm.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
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
                // TextUtils.isEmpty only tests for zero length, so whitespace-only input still
                // enables sending.
                if(TextUtils.isEmpty(fabu_edit.getText().toString())){
                    fabu_bu.setTextColor(Color.parseColor("#cccccc"));
                    fabu_bu.setEnabled(false);
                }else{
                    fabu_bu.setTextColor(getResources().getColor(R.color.colorPrimary));
                    fabu_bu.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getCommentData();
    }


    /**
     * Requests one page of replies under the top comment: tid is nid, topid is the comment id,
     * type is the fixed 8, page and offset come from the fields, and uid is added only when a user
     * is stored. The request runs on the io scheduler and the result is handled on the main
     * thread, so the adapter is touched only on the main thread.
     */
    private void getCommentData(){
        Map<String, String> map = new HashMap<>();

        map.put("tid", nid);
        map.put("topid", bean.getId());
        map.put("type", "8");
        map.put("page", page + "");
        map.put("offset", pageSize + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService().getCommentListJHXT(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code---"+String.valueOf(entity.data));
                    // Any code other than 200 stops further load-more requests; a thrown error is
                    // only logged, so the list keeps its current rows.
                    if (entity.code.equals("200")) {
                        List<JHXT_CommentBean> beans = entity.data.getList();
                        // The first response after a reset replaces the list; later responses
                        // append, and a short page ends load-more.
                        setListData(beans);
                    }else{
                        adapter.loadMoreEnd();
                    }
                }, e -> LogUtils.e(e + "", toString()));
    }


    /**
     * Example with pageSize 15: after a reset the first page is set as is; a later page of 15
     * calls loadMoreComplete so another page can be requested, while a page of 9 calls
     * loadMoreEnd.
     */
    private void setListData(List<JHXT_CommentBean> newList){
        if(mFlagRefresh){
            adapter.setNewData(newList);
            mFlagRefresh=false;
            return;
        }
        adapter.addData(newList);
        if (newList.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on reply_root, which ReplyListAdapter_JHXT registers, change the target: the
        // input is cleared, the hint names that reply's author, and cid becomes that reply's id,
        // so the next send is posted under it.
        if (view.getId() == R.id.reply_root) {
            LogUtils.e("nid:"+nid+",uid:"+(spu.getUser() != null ? spu.getUser().getUid() : null)+",cid:"+((JHXT_CommentBean) adapter.getData().get(position)).getId()+",content:"+((JHXT_CommentBean) adapter.getData().get(position)).getContent());
            fabu_edit.setText("");
            fabu_edit.setHint("回复："+((JHXT_CommentBean) adapter.getData().get(position)).getNickname());
            cid= ((JHXT_CommentBean) adapter.getData().get(position)).getId();
        }
    }

    /**
     * Click entry point for the three views wired by the ViewBinding class: the comment text
     * points the reply back at the top comment, the send button posts, and ll_dianzan toggles
     * praise.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.tv_content_comm:
                fabu_edit.setText("");
                fabu_edit.setHint("回复："+bean.getNickname());
                cid=bean.getId();
                break;
            case R.id.fabu_bu:
                dofabu();
                break;
            case R.id.ll_dianzan:
                dopraise();
                break;
        }
    }

    /**
     * Toggles praise on the top comment. The server returns the new count and flag, and the header
     * is redrawn from those values rather than from the bean.
     */
    private void dopraise() {
        Map<String, String> map = new HashMap<>();
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("cid", bean.getId());

        Factory.provideHttpService().addPraiseCommentJHXT(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .subscribe(entity -> {
                    TUtils.toast(entity.message);
                   if (entity.code.equals("200")) {
                       tv_dianzan_comm.setText(entity.data.getNums());
                       if("1".equals(entity.data.getFlag())){
                           tv_dianzan_comm.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                           iv_dianzan.setImageResource(R.drawable.tabbar_like_light);
                       }else{
                           tv_dianzan_comm.setTextColor(Color.parseColor("#AAAAAA"));
                           iv_dianzan.setImageResource(R.drawable.item_praise);
                       }
                       // The event carries the comment id, count and flag so that subscribers can
                       // update their own copy of this comment.
                       CommentPraiseEvent praiseEvent = new CommentPraiseEvent();
                       praiseEvent.setCid(bean.getId());
                       praiseEvent.setNum(entity.data.getNums());
                       praiseEvent.setFlag(entity.data.getFlag());
                       //传递点赞事件
                       EventBus.getDefault().post(praiseEvent);
                   }
                }, e -> LogUtils.e(e + "", toString()));



    }

    /**
     * Posts the input under cid with type 8. On success the callback clears the input, points cid
     * back at the top comment, resets paging, posts CommentFabuEvent and fetches the replies
     * again.
     */
    private void dofabu(){
        JHXTStatusUtils.addComment_JHXT(nid, "8", cid, fabu_edit.getText().toString(), () -> {
            fabu_edit.setText("");
            cid=bean.getId();
            fabu_edit.setHint("回复："+bean.getNickname());
            // Both resets are needed: if mFlagRefresh stayed false, the refetched page would be
            // appended after the rows already shown instead of replacing them.
            mFlagRefresh=true;
            page=1;
            //发送评论事件
            CommentFabuEvent event = new CommentFabuEvent();
            EventBus.getDefault().post(event);

            getCommentData();
        });

    }

    /**
     * Each load-more request asks for the next page; page stays incremented even if that request
     * fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        getCommentData();
    }


    /**
     * The layout id handed to ToolBarActivity; it must contain every id that
     * CommentDetailActivity_JHXT_ViewBinding requires.
     */
    @Override
    public int setMyContentView() {
        return R.layout.layout_comment_detail;
    }
}
