/*
 * Shows a paged, pull-to-refresh vertical list of videos for one video type and keeps the latest
 * first page in local storage as a fallback. Every load goes through getVideoListData, then its
 * success or error callback, then setListData. The shared fields page and mFlagRefresh decide
 * whether a response replaces or appends rows and whether the local copy is rewritten or read
 * back. Inline playback goes through the VideoPlayerHelper singleton, which is stopped when the
 * fragment is hidden, its view is destroyed or the detail screen opens. initView uses the bound
 * views and the arguments, so both must be in place before it runs.
 */
package com.belvaren.tongliaozx.module.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.model.video.VideoItenEntity;
import com.belvaren.tongliaozx.module.video.adapter.VideoRecycleAdapter;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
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

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int TOTAL_COUNTER = 18;
    /**
     * Sent as PageSize with each request and also used as the end-of-paging threshold: asking for
     * 15 rows and getting 9 back means there is nothing more to load.
     */
    private static final int pageSize = 15;
    RecyclerView recyclerListId;
    SmartRefreshLayout swipeId;
    private VideoRecycleAdapter adapter;
    private String videotype;
    /**
     * One-based page number. Refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again, so it stays on the last page that loaded.
     */
    private int page = 1;
    /**
     * True for the first load and for pull refreshes, false for load-more. It selects replace
     * versus append in setListData, and rewrite versus read of the stored rows.
     */
    private boolean mFlagRefresh = true;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private boolean isErr;

    /**
     * initView reads the type back from these arguments, so a fragment built without this factory
     * has no arguments to read.
     */
    public static VideoFragment newInstance(String videotype) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("videotype", videotype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_videolist_main;
    }

    @Override
    public void initView() {
        videotype = getArguments().getString("videotype");
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no rows; the first response fills it through setListData.
        adapter = new VideoRecycleAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter watch scrolling and call onLoadMoreRequested
        // when the list nears its end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load runs 200 ms after setup as a refresh on page 1. That way the response
        // replaces the rows and rewrites the stored copy.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getVideoListData();
            }
        }, 200L);
    }

    private void getVideoListData() {
        Map<String, String> map = new HashMap<>();
        map.put("videotype", videotype);
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // The request runs on the IO scheduler, but both callbacks are observed on the main thread
        // because they touch the adapter and the refresh layout.
        Factory.provideHttpService().videoList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoItenEntity>() {
                               @Override
                               public void call(VideoItenEntity videoItenEntity) {
                                   // Rows are shown first. On a refresh, all stored rows are then
                                   // deleted and replaced by this page, so storage only ever holds
                                   // the latest first page.
                                   setListData(videoItenEntity.data);
                                   if (mFlagRefresh) {
                                       LogUtils.i("200-->saveAll");
                                       DataSupport.deleteAll(VideoItemBean.class);
                                       DataSupport.saveAll(videoItenEntity.data);
                                   }
                                   swipeId.finishRefresh();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable t) {
                                // A failed refresh shows whatever storage holds. A failed
                                // load-more steps the page back, so page 3 failing leaves page at
                                // 2 and the next scroll asks for 3 again.
                                if (mFlagRefresh) {
                                    // fall back to the cached list when a refresh fails
                                    List<VideoItemBean> list = DataSupport.findAll(VideoItemBean.class);
                                    setListData(list);
                                } else {
                                    page--;
                                }
                                LogUtils.i("异常-->" + t.toString());
                                // Pull-to-refresh is re-enabled here because onLoadMoreRequested
                                // disabled it and setListData is not reached on a failed
                                // load-more.
                                adapter.loadMoreFail();
                                swipeId.setEnabled(true);
                                swipeId.finishRefresh();
                            }
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoPlayerHelper.getInstance().stop();
    }

    /**
     * Replaces all rows on a refresh, or appends and closes the load-more footer otherwise. A list
     * shorter than pageSize ends paging with the footer hidden. For example, 15 rows on refresh
     * keep paging on, and a later 4 rows are appended and end it.
     */
    public void setListData(List<VideoItemBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Restores pull-to-refresh, which is turned off while a load-more is in flight.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops inline playback once the fragment becomes hidden, for example when another tab is
        // shown.
        if (hidden)
            VideoPlayerHelper.getInstance().stop();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 2000 ms delay the list restarts from page 1 as a refresh; finishRefresh in
        // either callback then closes the header.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getVideoListData();
                showDialog_index();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the two child ids registered in VideoRecycleAdapter.convert reach this switch.
        VideoItemBean bean = (VideoItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                // Plays inline inside the tapped cover view, passing the row position to the
                // helper.
                VideoPlayerHelper.getInstance().play((ViewGroup) view, bean.getVideourl(), position);
                break;
            case R.id.video_info_rl:
                // Inline playback is stopped before the detail screen opens, and the clicked bean
                // is handed to that screen.
                VideoPlayerHelper.getInstance().stop();
                PageCtrl.start2VideoPlayActivity(activity, "videoItemFragment", bean);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled so a refresh cannot run alongside this load-more. It is
        // turned back on in setListData or in the error callback.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getVideoListData();
    }
}
