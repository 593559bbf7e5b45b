/*
 * An activity that shows the comments of one news item, identified by the "nid" intent extra. It
 * pages through them with pull-to-refresh and load-more on the SmartRefreshLayout, and it posts
 * new comments. initList does every fetch. Page and mFlagRefresh, shared with onRefresh,
 * onLoadmore and sendComment, pick which page to request and whether the result replaces or
 * extends the list. A successful post resets to page 1 and reloads. Tapping a comment opens
 * CommentDetailActivity with the news id and that comment.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.model.news.CommEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsCommentAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentActivity extends ToolBarActivity_primarytop implements OnRefreshListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    NewsCommentAdapter adapter;
    List<CommBean> list;
    private String nid;
    /**
     * Action names that initBR adds to the IntentFilter it builds.
     */
    public static String SEND_MSG = "com.hdkj.zhoukou.sendmsg";
    public static String PRASE = "com.hdkj.zhoukou.priase";
    /**
     * Sent as "pageSize" and used by setListData as the threshold for a short page.
     */
    private static final int PageSize = 15;
    /**
     * onLoadmore increments this, onRefresh and a successful post reset it to 1, and a failed
     * load-more request decrements it.
     */
    private int Page = 1; // 页码，默认1
    private boolean mFlagRefresh = true; // 是否刷新flag
    private CircleHeader_yong circleHeader_yong;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ll_empty)
    ImageView ll_empty;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collection_activity;
    @BindView(R.id.et_send)
    EditText et_send;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initBR();
        setTvTitle("评论列表");
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    private void initBR() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SEND_MSG);
        intentFilter.addAction(PRASE);
    }

    private void init() {
        // nid is passed to the adapter and to every request as read, including null when the extra
        // is absent.
        nid = getIntent().getStringExtra("nid");
        list = new ArrayList<>();
        adapter = new NewsCommentAdapter(list, nid,activity);
        // The first page is requested before the adapter is attached. The response is delivered
        // later on the main thread, after onCreate has finished, so the adapter is in place by
        // then.
        initList();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_comm.setLayoutManager(manager);
        recyclerview_comm.setAdapter(adapter);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void initList() {
        // The keys "page" and "pageSize" are sent in lowercase here.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("page", "" + Page);
        map.put("pageSize", PageSize + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                               @Override
                               public void call(CommEntity commEntity) {
                                   // This closes the dialog that sendComment opens; the same
                                   // callback also serves plain list loads.
                                   disMissDialog();
                                   // Only a refresh closes the header here, and it also marks
                                   // load-more as unfinished.
                                   if (mFlagRefresh) {
                                       swipe_layout.finishRefresh();
                                       swipe_layout.setLoadmoreFinished(false);
                                   }
                                   LogUtils.e("code---" + commEntity.data);
                                   // code must be non-null, since equals is called on it.
                                   if (commEntity.code.equals("200")) {
                                       setListData(commEntity.data);
                                       LogUtils.e("code" + list.size());
                                       adapter.notifyDataSetChanged();
                                       ll_empty.setVisibility(View.GONE);
                                   }else {
                                       // A non-200 reply on the first page shows the empty image.
                                       // On a later page it shows the server's message instead and
                                       // keeps the image hidden.
                                       if (Page==1){
                                           ll_empty.setVisibility(View.VISIBLE);
                                       }else {
                                           TUtils.toast(commEntity.message);
                                           ll_empty.setVisibility(View.GONE);
                                       }

                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Request errors are logged and shown; a failed later page is
                                // rolled back so the next load asks for it again.
                                LogUtils.e(throwable + "", toString());
                                if (!mFlagRefresh) {
                                    Page--;
                                }
                                TUtils.toast("加载失败");
                            }
                        });
    }
    /**
     * The list must not be null, since its size is read. Fewer than PageSize items, for example 10
     * against 15, ends load-more on the adapter and on the layout until the next refresh.
     */
    public void setListData(List<CommBean> list){
        // A refresh replaces the adapter's data. An append adds to it and closes the current
        // load-more.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
            swipe_layout.setLoadmoreFinished(true);
        }
    }

    @OnClick({R.id.tv_send})
    public void Send(View view) {
        // Only tv_send is bound to this method.
        switch (view.getId()) {
            case R.id.tv_send:
                // Posting requires a signed-in user; otherwise the login screen opens and the
                // typed text stays in the box.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    // The text is trimmed, and an empty cid is passed.
                    sendComment(et_send.getText().toString().trim(),"");
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The reload is deferred 200 ms. finishRefresh runs right after the request is issued, and
        // initList's success path calls it again in refresh mode.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList();
                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 200);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances to the next page before fetching, in append mode.
        Page++;
        mFlagRefresh = false;
        // The footer is closed at once while the request continues in the background.
        swipe_layout.finishLoadmore();
        initList();
    }

    /**
     * 点击子控件事件 --评论列表
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        switch (view.getId()){
            case R.id.item_comm:
                Intent intent=new Intent(activity,CommentDetailActivity.class);
                intent.putExtra("nid",nid);
                // The comment is passed as an intent extra, so CommBean must be a type that
                // putExtra accepts.
                intent.putExtra("bean",(CommBean)adapter.getData().get(i));
                startActivity(intent);
                break;
        }
    }
    private void sendComment(String content, String cid) {
        // Both subscriber callbacks close this dialog.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // getUser is not null-checked here; the only caller, Send, checks it first.
        map.put("uid", spu.getUser().getUid());
        map.put("cid", cid);
        map.put("content", content);
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity jsonResult) {
                        // The filter logs the response code and passes every response through.
                        LogUtils.i("200-->" + jsonResult.code);
                        if ("200".equals(jsonResult.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }else {
                            LogUtils.i("200失败");
                            // 交给订阅者提示失败并关闭对话框
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity commBeanJsonResult) {
                                   disMissDialog();
                                   // On success the input is cleared and the list is fetched again
                                   // from page 1 in refresh mode.
                                   if ("200".equals(commBeanJsonResult.code)) {
                                       TUtils.toast(commBeanJsonResult.message);
                                       et_send.setText("");
                                       ll_empty.setVisibility(View.GONE);
                                       mFlagRefresh = true;
                                       Page = 1;
                                       initList();
                                   } else {
                                       TUtils.toast(commBeanJsonResult.message);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Network or parse errors end here, and the dialog is closed
                                   // just as on a reply.
                                   TUtils.toast("评论失败");
                                   disMissDialog();
                               }
                           }
                );
    }

}
