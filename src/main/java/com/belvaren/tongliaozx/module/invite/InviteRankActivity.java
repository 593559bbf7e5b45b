/*
 * Shows a paginated invitation ranking for the logged-in user. Pull-to-refresh and the adapter's
 * load-more footer both call getRank, which requests one page and then either replaces or appends
 * the adapter rows. Two shared fields decide which: mFlagRefresh selects replace or append, and
 * page is the page number sent. onRefresh resets both before requesting, while onLoadMoreRequested
 * only advances page. getRank's callbacks use the adapter and refresh header that initView
 * installs. The two view fields are filled by InviteRankActivity_ViewBinding.
 */
package com.belvaren.tongliaozx.module.invite;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteRankActivity extends ToolBarActivity_primarytop implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    private InviteRankAdapter adapter;
    private CircleHeader_yong circleHeader_yong;
    /**
     * True for the first load and for pull refreshes. The first successful response clears it, so
     * later pages are appended rather than replacing the list.
     */
    private boolean mFlagRefresh = true;
    /**
     * 1-based page number sent to the server. When a load-more request fails, it is rolled back by
     * one so the same page is asked for again.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        super.initView();
        setTvTitle("邀请排行榜");
        swipeNewsId.setOnRefreshListener(this);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(mLayoutManager);
        // Starts empty; the first successful response fills it through setNewData.
        adapter = new InviteRankAdapter(null);
        recyclerNewslistId.setAdapter(adapter);
        // Registering against the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its footer.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
    }

    @Override
    public void initData() {
        super.initData();
        getRank();
    }

    private void getRank() {
        Map<String, String> Parameters = new HashMap();
        Parameters.put("uid", spu.getUser().getUid());
        Parameters.put("page", page + "");
        Parameters.put("pagesize", pageSize + "");
        // Results are handled on the main thread because both handlers touch views and the
        // adapter. Example: page 2 is loaded, then page 3 fails with a code other than 209. page
        // drops back to 2 and the footer shows a failure, so the next load-more requests 3 again.
        Factory.provideHttpService().inviterank(ParamUtils.getRequestParam(Parameters))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(inviteRankListEntity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inviteRankListEntity -> {
                            LogUtils.e("code--" + inviteRankListEntity.code);
                            if (mFlagRefresh) {
                                swipeNewsId.finishRefresh();
                            }
                            if ("200".equals(inviteRankListEntity.code)) {
                                if (mFlagRefresh) {
                                    mFlagRefresh = false;
                                    adapter.setNewData(inviteRankListEntity.data);
                                } else {
                                    adapter.addData(inviteRankListEntity.data);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                // During a refresh, a non-200 code only shows the server message.
                                // During load-more, 209 ends the list and any other code rolls
                                // page back.
                                if (mFlagRefresh) {
                                    TUtils.toast(inviteRankListEntity.message);
                                } else if ("209".equals(inviteRankListEntity.code)) {
                                    adapter.loadMoreEnd();
                                } else {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        }, throwable -> {
                            // On an error, a refresh only stops the header, while a load-more
                            // rolls page back. In both cases the footer is marked as failed.
                            if (mFlagRefresh) {
                                swipeNewsId.finishRefresh();
                            } else {
                                page--;
                            }
                            adapter.loadMoreFail();
                            LogUtils.i("throwable--" + throwable.getMessage());
                        }
                );
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting the flag before requesting makes the response replace the stale rows instead of
        // appending to them.
        mFlagRefresh = true;
        page = 1;
        getRank();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the failure paths in getRank undo the increment.
        page++;
        getRank();
    }

}
