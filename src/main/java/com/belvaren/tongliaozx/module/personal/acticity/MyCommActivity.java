/*
 * Shows the signed-in user's comments in a pull-to-refresh list. init wires the RecyclerView to a
 * MyCommAdapter and registers this activity for refresh and load-more events. getCommForServer
 * then sends a paged request on an IO thread and handles the reply on the main thread. addDataList
 * replaces or appends the adapter data according to mFlagRefresh, and it ends paging when a page
 * comes back short. Page, PageSize and mFlagRefresh are the state shared by onRefresh, the request
 * and the reply handlers.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.usercenter.ComBean;
import com.belvaren.tongliaozx.model.usercenter.ComEntity;
import com.belvaren.tongliaozx.module.personal.adapter.MyCommAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCommActivity extends ToolBarActivity implements OnRefreshListener ,OnLoadmoreListener{
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private MyCommAdapter adapter;
    /**
     * Page length sent to the server. It is also the threshold that marks the last page.
     */
    private static final int PageSize = 15;
    private int Page = 1;
    List<ComBean> list ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getCommForServer();
    }

    private void init() {
        setToolBarVisiable(true);
        tv_title.setText("我的评论");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        list = new ArrayList<>();
        adapter = new MyCommAdapter(list);
        recyclerview_comm.setLayoutManager(manager);
        recyclerview_comm.setAdapter(adapter);

        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
    }
    /**
     * When true, the next reply replaces the adapter data and stops the refresh spinner. When
     * false, the reply is appended as a further page.
     */
    private boolean mFlagRefresh = true;
    private void getCommForServer() {
        Map<String,String> map = new HashMap<>();
        // Needs a stored user. All values are sent as strings, e.g. Page "1" and PageSize "15".
        map.put("uid",spu.getUser().getUid());
        map.put("siteid",InterfaceJsonfile.SITEID);
        map.put("Page",Page +"");
        map.put("PageSize",PageSize +"");
        // Schedulers.io() runs the request off the main thread, and onBackpressureBuffer queues
        // results if the subscriber lags. observeOn(mainThread) lets the callbacks touch views.
        Factory.provideHttpService().my_comm(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComEntity, Boolean>() {
                    @Override
                    public Boolean call(ComEntity comEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComEntity>() {
                    @Override
                    public void call(ComEntity com) {
                        // During a refresh, the spinner stops and load-more is marked finished
                        // before the code is checked, whatever the code is.
                        if(mFlagRefresh) {
                            swipe_layout.finishRefresh();
                            swipe_layout.setLoadmoreFinished(true);
                        }
                        LogUtils.e("code--" + com.code);
                        // Codes are compared as strings. "200" carries a page in com.data, and
                        // "209" empties the list given to the adapter in init. Any other code
                        // leaves the list unchanged.
                        if ("200".equals(com.code)) {
                            LogUtils.e("code--" + com.message);
                            addDataList(com.data);
                        } else if ("209".equals(com.code)) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if(mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        Toast.makeText(MyCommActivity.this, "加载失败，请下拉重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * DataList must be non-null, because its size is read. Appending goes through addData and then
     * loadMoreComplete, which ends the footer's loading state.
     */
    private void addDataList(List<ComBean> DataList) {
        if(mFlagRefresh) {
            adapter.setNewData(DataList);
            adapter.notifyDataSetChanged();
        }else
        {
            adapter.addData(DataList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
        // A short page means there is no more data. With PageSize 15, a reply of 7 items calls
        // loadMoreEnd(true), while exactly 15 items leaves load-more open.
        if(DataList.size() <PageSize)
        {
            adapter.loadMoreEnd(true);
        }
    }
    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms on the layout's handler before reloading from page 1.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh =true;
                getCommForServer();
                // The request is asynchronous, so these two calls run before the reply arrives.
                // The success handler then calls finishRefresh and setLoadmoreFinished(true)
                // again.
                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }
}
