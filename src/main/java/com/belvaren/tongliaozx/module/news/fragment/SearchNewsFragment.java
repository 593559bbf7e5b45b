/*
 * Runs a paged news search and shows the results in a vertical list. refreshData starts a new
 * query at page 1, and onLoadMoreRequested asks for the next page of the query stored in con. Both
 * go through getSearchData, whose response reaches setListData. mFlagRefresh decides whether that
 * response replaces the list or is appended to it. Tapping an item's root view opens that item,
 * and any list video player is released when the fragment pauses, stops or is hidden.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.news.listener.RefreshDataListener;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchNewsFragment extends BaseFragment implements RefreshDataListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created once in initAdapter; setListData then replaces or extends its data in place.
     */
    private NewsItemListViewAdapterNew adapter;
    /**
     * Assigned by SearchNewsFragment_ViewBinding, so it is null until binding has run.
     */
    RecyclerView rcSearchnewsId;

    /**
     * Sent as PageSize, and also the threshold in setListData for deciding that the last page was
     * reached.
     */
    private static final int pageSize = 15;
    /**
     * True makes the next response replace the list, false makes it append; refreshData sets true
     * and onLoadMoreRequested sets false.
     */
    private boolean mFlagRefresh = true;
    /**
     * One-based page number sent with each request and reset to 1 by refreshData.
     */
    private int page = 1;
    /**
     * Query from the last refreshData call, reused by every load-more request.
     */
    private String con = "";


    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchnews_layout;
    }


    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(manager);

        initAdapter();

    }

    private void initAdapter() {
        // Starts with no data; passing the RecyclerView lets the adapter fire onLoadMoreRequested
        // when the list is scrolled to its end.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, rcSearchnewsId);
        rcSearchnewsId.setAdapter(adapter);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean item = (NewsBean) adapter.getItem(position);
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, item, "", "newsitem");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a refresh page is 1, so the first load-more requests page 2 with the same
        // con.
        mFlagRefresh = false;
        page = page + 1;
        // Both the success and error callbacks dismiss this dialog.
        showDialog();
        getSearchData(con);
    }

    @Override
    public void initData() {
    }

    private void getSearchData(String con) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("content", con);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // The request runs on the io scheduler and results are handled on the main thread, where
        // the adapter may be touched.
        Factory.provideHttpService().newsSearch(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        disMissDialog();
                        // Any code other than "200" is treated as an empty page, which ends
                        // load-more in setListData.
                        if ("200".equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                        } else {
                            setListData(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        adapter.loadMoreFail();
                    }
                });
    }


    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            // A null page is skipped when appending, so items already shown are kept.
            if (list != null) {
                adapter.addData(list);
            }
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        // a failed or short page means there is nothing more to load
        if (list == null || list.size() < pageSize) {
            // Example: 15 items leave load-more open, while 9 items or null end it; true hides the
            // no-more footer.
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void refreshData(String content) {
        mFlagRefresh = true;
        page = 1;
        getSearchData(content);
        // The request uses the argument directly; con is stored for later load-more calls.
        con = content;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same release runs in onPause and whenever the fragment becomes invisible, so
        // playback never outlives the visible page.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
