/*
 * Shows one writer's news in a RecyclerView and reloads it whenever refresh is called with a
 * FocusUserDetailBean. refresh passes the bean's tid to getNewsList. getNewsList requests a page
 * from the writer news endpoint on the IO scheduler, and the reply is delivered on the main thread
 * into the adapter. initView must run before any refresh, because setData writes to the adapter
 * that initView creates. Taps on a row's newsItem_root open that item, and any playing video is
 * released when the fragment pauses, stops or becomes invisible.
 */
package com.belvaren.tongliaozx.module.subscribe.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.subscribe.FocusUserDetailBean;
import com.belvaren.tongliaozx.model.subscribe.WriterListEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.subscribe.RefreshSubScribeListListener;
import com.belvaren.tongliaozx.net.Factory;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeNewsListFragment extends BaseFragment implements RefreshSubScribeListListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_list_id)
    RecyclerView rvListId;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Nothing here changes page, so every request asks for page 1 with pageSize 15 items.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_newslist;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListId.setLayoutManager(manager);
        // The adapter starts without data; rows only appear once the first response arrives
        // through setData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        rvListId.setAdapter(adapter);
        // Child clicks inside rows are routed to onItemChildClick below.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh(FocusUserDetailBean bean) {
        getNewsList(bean.getTid());
    }

    private void getNewsList(String tid) {
        HashMap hashMap = new HashMap();
        hashMap.put("tid", tid);
        // Numbers are sent as strings, e.g. page 1 and pageSize 15 become "1" and "15".
        hashMap.put("Page", page + "");
        hashMap.put("PageSize", pageSize + "");
        hashMap.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().writerNewsList(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WriterListEntity>() {
                    @Override
                    public void call(WriterListEntity baseEntity) {
                        // Only the data list of the response is used, and it replaces whatever the
                        // adapter showed before.
                        setData(baseEntity.data);
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so on a failed request the list keeps its previous
                    // contents.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void setData(List<NewsBean> dataBean) {
        // setNewData replaces the rows already shown, so only one writer's news is listed.
        adapter.setNewData(dataBean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on every adapter item being a NewsBean.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only newsItem_root is handled; clicks on any other child view do nothing.
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

    }

    @Override
    public void onPause() {
        // Releasing the player in onPause, in onStop and when the fragment is hidden keeps a video
        // from playing on after the fragment leaves the screen.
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
