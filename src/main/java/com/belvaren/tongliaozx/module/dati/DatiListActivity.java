/*
 * Shows a paged list of quiz activities loaded from the server, with pull-to-refresh and
 * load-more. initData and onRefresh reset page to 1 and set mFlagRefresh, while
 * onLoadMoreRequested increments page and clears the flag; all of them then call getServerList.
 * getServerList's callback reads that shared state: setListData either replaces or appends rows,
 * and failures roll page back. Tapping an item's root opens its detail page only for a logged-in
 * user and sends everyone else to login.
 */
package com.belvaren.tongliaozx.module.dati;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.dati.DatiHuodongBean;
import com.belvaren.tongliaozx.model.dati.DatiListEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DatiListActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;

    private DatiListAdapter adapter;
    /**
     * True while the request in flight is a refresh (rows get replaced), false for load-more (rows
     * get appended). Callers must set it before getServerList, because the response callback reads
     * it later.
     */
    private boolean mFlagRefresh;
    /**
     * 1-based page number sent to the server. It is raised before each load-more and lowered again
     * when that load-more fails, so the retry asks for the same page.
     */
    private int page = 1;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        title_toolbar.setText("答题活动");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(linearLayoutManager);

        // Starts with no rows; every row arrives through setListData.
        adapter = new DatiListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        swipeNewsId.setOnRefreshListener(this);
        // Giving the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        CircleHeader_yong circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
    }

    @Override
    public void initData() {
        super.initData();
        mFlagRefresh = true;
        page = 1;
        getServerList();
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DatiHuodongBean bean = (DatiHuodongBean) adapter.getItem(position);
        if (view.getId() == R.id.dati_item_root) {
            // With no stored user the tap only prompts and opens login; the detail page is never
            // opened for a guest.
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
            } else {
                PageCtrl.start2DatiDetailActivity(activity, bean.getUrl(), bean.getTitle());
            }
        }
    }

    /**
     * Sends the news id, device UUID, tag id, site id and the uid when logged in. Only on code
     * "200" does it remove the row at the position captured when the call was made.
     */
    private void notLikeNews(String nid, String tagId, int postion) {
        Map<String, String> addParams = new HashMap<>();
        addParams.put("nid", nid);
        addParams.put("device", DeviceUtils.getMyUUID(activity));
        addParams.put("tagid", tagId);
        if (spu.getUser() != null) {
            addParams.put("uid", spu.getUser().getUid());
        }
        addParams.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsLoseInterest(addParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.i("notLike-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        adapter.remove(postion);
                        adapter.notifyDataSetChanged();
                    }
                }, e -> LogUtils.i("异常-->" + e.toString()));
    }

    @Override
    public void onLoadMoreRequested() {
        // Closes any running refresh header before a load-more starts, so only one kind of loading
        // is shown at a time.
        swipeNewsId.finishRefresh();
        mFlagRefresh = false;
        // For example, after the first page (1) the first load-more asks for page 2.
        page++;
        getServerList();
    }

    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("offset", "15");
        map.put("page", page + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the IO scheduler and its result comes back on the main thread, so
        // the adapter and refresh layout are only touched on the UI thread.
        Factory.provideHttpService().getDatiList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DatiListEntity datiListEntity) -> {
                    // Only a refresh has to close the header here; a load-more already closed it
                    // in onLoadMoreRequested.
                    if (mFlagRefresh) {
                        // The field can be null after the view binding's unbind has cleared it,
                        // for example when the response arrives after the screen is gone.
                        if (swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                    }
                    if ("200".equals(datiListEntity.code)) {
                        // A "200" response with null data changes nothing in the list.
                        if (datiListEntity.data != null) {
                            setListData(datiListEntity.data.getList());
                        }
                    } else if ("209".equals(datiListEntity.code)) {
                        // 209: no more pages to load
                        adapter.loadMoreEnd();
                    } else {
                        // Any code other than 200 or 209 marks load-more as failed, including
                        // during a refresh. A failed load-more gives its page back for the retry.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();

                    }
                }, e -> {
                    // Mirrors the failure branch above: it ends a refresh, gives back the page of
                    // a failed load-more, and marks load-more as failed.
                    if (mFlagRefresh) {
                        swipeNewsId.finishRefresh();
                    }
                    LogUtils.i("异常-->" + e.toString());
                    if (!mFlagRefresh) {
                        page--;
                    }
                    adapter.loadMoreFail();
                });

    }

    /**
     * A refresh replaces every row with setNewData. A load-more appends, for example a second page
     * of 15 rows after the first 15, and then calls loadMoreComplete so the adapter may ask for
     * the next page.
     */
    public void setListData(List<DatiHuodongBean> beans) {
        if (mFlagRefresh) {
            adapter.setNewData(beans);
        } else {
            adapter.addData(beans);
            adapter.loadMoreComplete();

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // State is reset before the request because the response callback reads page and
        // mFlagRefresh.
        page = 1;
        mFlagRefresh = true;
        getServerList();
    }
}
