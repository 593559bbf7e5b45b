/*
 * An activity that shows a paged list of items from the server, with pull-to-refresh on the
 * SmartRefreshLayout and load-more driven by the adapter. initView wires the list, header view and
 * listeners. initData runs the first fetch after a short delay. Every fetch goes through
 * getAllWenZheng, which requests page Page on an IO thread and hands the result to setListData on
 * the main thread. The shared flag mFlagRefresh decides whether that result replaces the list or
 * is appended to it. Tapping an item opens its URL in a web view.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.tongliaozx.module.news.adapter.AllZwAdapter;
import com.belvaren.tongliaozx.module.news.view.TopViewMainWz;
import com.belvaren.tongliaozx.module.news.view.TopViewPagerZwView;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AskZhengActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private AllZwAdapter adapter;
    private List<AllZhengWuBean> list;
    private TopViewMainWz topViewMainWz;
    /**
     * One-based page number sent as "Page". onRefresh resets it to 1, onLoadMoreRequested
     * increments it, and a failed load-more decrements it again.
     */
    private int Page=1;
    /**
     * Sent as "PageSize" and also used as the threshold for a short page: a response with fewer
     * items than this ends load-more.
     */
    private int PageSize=15;

    /**
     * When true, the next response replaces the adapter's data; when false, it is appended. Each
     * trigger sets this just before calling getAllWenZheng.
     */
    private boolean mFlagRefresh=true;
    private TopViewPagerZwView  topViewPagerView;

    private Boolean isFirstLoadFlash = true;


    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("掌上问政");
        topViewPagerView = TopViewPagerZwView.Instance(activity);
        topViewMainWz=TopViewMainWz.instance(activity);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        // The adapter starts with no data; the first response fills it through setNewData.
        adapter = new AllZwAdapter(null);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter detect when the user scrolls to its end and
        // call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recycler_id);

        // The header is inserted at index 1 among the adapter's header views.
        adapter.addHeaderView(topViewMainWz.getView(),1);
    }
    @Override
    public void initData() {
        // The first load is deferred 800 ms on the refresh layout's message queue and runs in
        // refresh mode, so its result replaces the empty data.
        refresh_id.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getAllWenZheng();
            }
        },800);
        mFlagRefresh=true;

    }


    @OnClick({R.id.ll_back})
    public void GoBack(View view){
        activity.finish();
    }


    private void getAllWenZheng(){
        Map<String,String> mapCol = new HashMap<String,String>();
        mapCol.put("Page",Page+"");
        mapCol.put("PageSize",PageSize+"");
        mapCol.put("siteid",InterfaceJsonfile.SITEID);
        // uid is added only when a user is signed in; anonymous requests omit the key.
        if (spu.getUser() != null) {
            mapCol.put("uid",spu.getUser().getUid() );
        }
        // The request runs on an IO thread, and results are observed on the main thread because
        // both callbacks touch views.
        Factory.provideHttpService4().allWenZheng(ParamUtils.getRequestParam(mapCol))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity jsonResult) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                               @Override
                               public void call(AllZhengWuEntity allEntity) {
                                   // allEntity.data must be non-null, because setListData reads
                                   // its size.
                                   setListData(allEntity.data);
                                   refresh_id.finishRefresh();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   refresh_id.finishRefresh();
                                   // Only a load-more rolls the page back. For example, Page went
                                   // from 2 to 3, the request failed, so it returns to 2 and the
                                   // next load-more asks for 3 again.
                                   if (!mFlagRefresh) {
                                       Page--;
                                   }
                                   // This marks the load-more footer as failed.
                                   adapter.loadMoreFail();
                                   LogUtils.i("throwable--"+throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * A refresh replaces the adapter's data. An append adds to it and closes the current
     * load-more.
     */
    public void setListData(List<AllZhengWuBean> list){
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends load-more. For example, 7 items against 15 ends it, while exactly 15
        // leaves it open, and the next call may return an empty page.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_ask_zheng;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both clickable child views open the same item URL.
        AllZhengWuBean bean= (AllZhengWuBean)adapter.getItem(position);
        switch (view.getId()){
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity,bean.getNewsurl(),null,null);
                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity,bean.getNewsurl(),null,null);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh runs after 2000 ms, restarting from page 1. finishRefresh is called right
        // after the request is issued and again when the response arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
            }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before fetching so that the request asks for the next page; the
        // error handler undoes this on failure.
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }
}
