/*
 * Lists the comments for the item named by the nid intent extra, with pull-to-refresh, load-more
 * and an input box for posting a comment. initList is the only loader. It reads Page and
 * mFlagRefresh to request a page and to replace or append the adapter data, so every caller sets
 * those two fields first. Posting goes through JHXTStatusUtils and then a CommentFabuEvent, whose
 * handler here reloads page 1. A CommentPraiseEvent updates one row's praise state in place, and
 * tapping a row opens CommentDetailActivity_JHXT for that comment.
 */
package com.belvaren.tongliaozx.module.jhxt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.jhxt.JHXT_CommentBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity_JHXT extends ToolBarActivity_primarytop implements OnRefreshListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    SmartRefreshLayout swipe_layout;
    RecyclerView recyclerview_comm;
    TextView tv_empty_collection_activity;
    EditText et_send;
    private CircleHeader_yong circleHeader_yong;
    List<JHXT_CommentBean> list;
    NewsCommentAdapter_JHXT adapter;
    private String nid;
    /**
     * 1-based page sent as "page". onLoadmore increments it before requesting, and an error during
     * load-more decrements it back.
     */
    private int Page = 1;
    private static final int PageSize = 15;
    /**
     * Selects replace (true) or append (false) in setListData. Only onLoadmore sets it to false;
     * refresh, posting and the publish event set it to true.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setTvTitle("评论列表");
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    private void init() {
        // Read once and reused as the tid for listing and posting and as the extra passed to the
        // detail screen.
        nid = getIntent().getStringExtra("nid");
        list=new ArrayList<>();
        adapter=new NewsCommentAdapter_JHXT(list,activity);
        // The first request goes out before the adapter is attached. Its response is delivered on
        // the main thread after init returns, so the adapter and header are already in place.
        initList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comm.setLayoutManager(mLayoutManager);
        recyclerview_comm.setAdapter(adapter);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
        adapter.setOnItemChildClickListener(this);

    }

    private void initList() {
        Map<String, String> Parameters = new HashMap();
        Parameters.put("tid", nid);
        Parameters.put("topid", "0");
        Parameters.put("type", "8");
        Parameters.put("page", Page + "");
        Parameters.put("offset", PageSize + "");
        // Logged-out users get the list without a uid.
        if(null != spu.getUser())
            Parameters.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().getCommentListJHXT(ParamUtils.getRequestParam(Parameters))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                            disMissDialog();
                            if (mFlagRefresh) {
                                swipe_layout.finishRefresh();
                                // A refresh response switches load-more back on.
                                swipe_layout.setLoadmoreFinished(false);
                            }
                            LogUtils.e("code---" + entity.code);
                            // On success the page is merged by setListData and the whole list is
                            // redrawn. Any other code shows the server message and leaves the list
                            // untouched.
                            if (entity.code.equals("200")) {
                                setListData(entity.data.getList());
                                LogUtils.e("code" + list.size());
                                adapter.notifyDataSetChanged();
                            } else {
                                TUtils.toast(entity.message);
                            }
                        }
                        , throwable -> {
                            LogUtils.e(throwable + "", toString());
                            disMissDialog();
                            // Only a load-more rolls Page back, so the next load-more asks for the
                            // same page; a failed refresh leaves Page at 1.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                            TUtils.toast("加载失败");
                        }
                );
    }

    /**
     * Replaces the data on refresh; otherwise appends the rows and marks the adapter's load-more
     * as complete. Example: a refresh returns 15 rows and a load-more returns 7, giving 22 rows.
     */
    public void setListData(List<JHXT_CommentBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    /**
     * Click target bound to tv_send. With no logged-in user it opens the login screen instead of
     * posting. Otherwise the trimmed text is sent with topid "0", the same value initList queries
     * with.
     */
    public void Send(View view) {
        if (view.getId() == R.id.tv_send) {
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity(activity);
            } else {
                sendComment(et_send.getText().toString().trim(), "0");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The reload runs 200 ms later on the layout's view. finishRefresh is called right after
        // initList is issued, not when the response arrives, and the success path calls it again.
        refreshlayout.getLayout().postDelayed(() -> {
            Page = 1;
            mFlagRefresh = true;
            initList();
            swipe_layout.finishRefresh();
            swipe_layout.setLoadmoreFinished(false);
        }, 200);
    }

    private void sendComment(String content, String topid) {
        // In the callback passed to addComment_JHXT, the input is cleared and a CommentFabuEvent
        // is posted. The handler for that event below reloads page 1 in replace mode.
        JHXTStatusUtils.addComment_JHXT(nid, "8", topid, content, () -> {
            et_send.setText("");
            mFlagRefresh=true;
            Page = 1;
            CommentFabuEvent commentFabuEvent=new CommentFabuEvent();
            EventBus.getDefault().post(commentFabuEvent);
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page and append mode are set before initList reads them. The footer is closed at once,
        // and setLoadmoreFinished(true) stops further load-more until a refresh response turns it
        // back on in initList.
        Page++;
        mFlagRefresh = false;
        swipe_layout.finishLoadmore();
        initList();
        swipe_layout.setLoadmoreFinished(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes adapter.getData(). The bean travels through putExtra, so
        // JHXT_CommentBean has to be Serializable or Parcelable.
        if (view.getId() == R.id.item_comm) {
            Intent intent = new Intent(activity, CommentDetailActivity_JHXT.class);
            intent.putExtra("nid", nid);
            intent.putExtra("bean", (JHXT_CommentBean) adapter.getData().get(position));
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentPraiseEvent action) {
        // Finds the first row whose non-empty id equals the event's cid, copies the new praise
        // count and flag into it, and redraws only that row. Rows with empty ids are skipped, and
        // the loop stops at the first match.
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                if (!TextUtils.isEmpty(adapter.getData().get(x).getId()) && adapter.getData().get(x).getId().equals(action.getCid())) {
                    adapter.getData().get(x).setParise_num(action.getNum());
                    adapter.getData().get(x).setIs_praised(action.getFlag());
                    adapter.notifyItemChanged(x);
                    break;
                }
            }
        }
    }
    //评论发布
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentFabuEvent action) {
        // Reloads from page 1 in replace mode, but only once the layout and adapter exist.
        if (swipe_layout != null && adapter !=null) {
            Page = 1;
            mFlagRefresh = true;
            initList();
        }
    }


}
