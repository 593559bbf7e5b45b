/*
 * Shows one channel's profile header and a paged list of its articles. Each request is an RxJava
 * chain that runs on the io scheduler and is handled on the main thread. initData and onRefresh
 * both reset the paging state and start two independent requests: getXRMInfo fills the header, and
 * getFirstServerList fetches page 1 and then chains into getServerList for page 2, whose result
 * setListData shows after the page-1 items. Load-more only advances page and calls getServerList.
 * The shared mFlagRefresh flag decides whether results replace or extend the list and whether a
 * failed page is rolled back. Video playback is released on refresh, pause and stop.
 */
package com.belvaren.tongliaozx.module.xianrongmei;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.news.NewsChannelDetailEntity;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XRMDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.daren_pic)
    CircleImageView daren_pic;
    @BindView(R.id.daren_name)
    TextView daren_name;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.ask_bu)
    TextView ask_bu;
    @BindView(R.id.daren_news_num)
    TextView daren_news_num;
    @BindView(R.id.daren_news_viewnum)
    TextView daren_news_viewnum;
    private NewsItemListViewAdapterNew adapter;
    /**
     * True while the current load is the initial load or a pull-refresh, false during load-more;
     * getServerList and setListData read it to choose between replacing and appending, and whether
     * to roll back page on failure.
     */
    private boolean mFlagRefresh = true;
    /**
     * Value sent as reqPagenum. A refresh sends 1, then getFirstServerList raises it to 2 before
     * getServerList runs, so after a refresh it is 2 and the first load-more asks for 3.
     */
    private int page = 1;
    private NewsChannelBean bean;
    /**
     * Set only when page 1 came back with code "200" and at least one item in the current cycle;
     * setListData then puts firstlist ahead of page 2.
     */
    private boolean firstrequested = false;
    private List<NewsBean> firstlist = new ArrayList<>();
    private CircleHeader_yong circleHeader_yong;
    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        daren_news_viewnum.setVisibility(View.GONE);
        ask_bu.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive later through setNewData or addData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false,false,false);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        recyclerNewslistId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        swipeNewsId.setOnRefreshListener(this);
        swipeNewsId.setOnLoadmoreListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        // The "bean" extra is required, because getXRMInfo and both list requests read its tid.
        // XRMFragment puts it under this key.
        bean = (NewsChannelBean) getIntent().getSerializableExtra("bean");
        getXRMInfo();
        // Reset so that the chain started below runs as a refresh from page 1.
        mFlagRefresh = true;
        page = 1;
        firstrequested = false;
        getFirstServerList();
    }

    private void getXRMInfo() {
        LogUtils.i("init", "getChannelDetail");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("tid", bean.getTid());

        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The filter returns true in both branches, so the subscriber runs for every code and
        // reads entity.data directly.
        Factory.provideHttpService().getXrmDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelDetailEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelDetailEntity>() {
                    @Override
                    public void call(NewsChannelDetailEntity entity) {
                        GlideLoadUtils.getInstance().glideLoad(activity, entity.data.getLogo(), daren_pic, R.drawable.home_mynew);
                        daren_name.setText(entity.data.getCnname());
                        daren_news_num.setText("文章数量："+entity.data.getNews_count());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }


    /**
     * Always advances page and calls getServerList after a response, even when page 1 was empty or
     * not "200" (firstrequested then stays false). Only an error ends the chain, after stopping
     * the refresh spinner and marking the load as failed.
     */
    public void getFirstServerList() {
        // Drops the previous cycle's page-1 items. The adapter holds its own copies (addAll in
        // setListData and the copy in getServerList), so the shown list is untouched.
        firstlist.clear();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();

        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", bean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        if ("200".equals(entity.code)) {
                            if (entity.data != null && entity.data.size() > 0) {
                                firstlist = entity.data;
                                firstrequested = true;
                            }
                        }
                        // During a refresh, page 1 was requested above, page becomes 2, and
                        // getServerList asks for page 2.
                        page++;
                        getServerList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Requests the current page, both as the second step of a refresh and for load-more. Code
     * "200" goes to setListData, "209" is treated as the end of the list, and any other code or an
     * error counts as a failure.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();

        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", bean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        disMissDialog();
                        // Only the refresh spinner is stopped here; the load-more footer is ended
                        // by the adapter calls below.
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                            }
                        } else if ("209".equals(entity.code)) {
                            // When page 2 returns "209" during a refresh, page 1 alone is shown if
                            // it had items; otherwise the list keeps its previous contents.
                            if (mFlagRefresh && firstlist != null && firstlist.size() > 0) {
                                // The adapter keeps the list it is given, so it gets a copy; the
                                // clear() at the start of the next refresh would otherwise empty
                                // the shown rows.
                                adapter.setNewData(new ArrayList<>(firstlist));
                            }
                            adapter.loadMoreEnd();
                        } else {
                            // Undoes the increment from onLoadmore so the next load-more retries
                            // the same page. Example: page 2 becomes 3, the request fails, page
                            // goes back to 2, and the next load-more asks for 3 again.
                            if (!mFlagRefresh) {
                                page--;
                            }
                            adapter.loadMoreFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }

                        LogUtils.i("异常-->" + throwable.toString());
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * On refresh, replaces the adapter contents. When firstrequested is set, the page-1 items are
     * inserted at index 0 of datas, changing the caller's list, so rows read page 1 then page 2.
     * On load-more, appends datas and ends the footer.
     */
    public void setListData(List<NewsBean> datas) {
        if (mFlagRefresh) {
            if (firstrequested) {
                datas.addAll(0, firstlist);
                adapter.setNewData(datas);
            } else {
                adapter.setNewData(datas);
            }
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }


    @OnClick(R.id.backiv)
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_detail_dyh;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local bean is the tapped article and hides the channel field of the same name.
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
            case R.id.rl_root_id:
                // Stops inline playback before leaving the list.
                VideoPlayerHelper.getInstance().stop();
                // Only isLogin "1" needs a signed-in user; a null or any other value opens the
                // article directly. Without a user the login page opens and nothing else happens.
                if (bean.getIsLogin() != null) {
                    if (bean.getIsLogin().equals("1")) {
                        // 登录判断
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                            return;
                        } else {
                            MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem");
                            LogUtils.e("rtype--" + bean.getRtype());
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem");
                        LogUtils.e("rtype--" + bean.getRtype());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + bean.getRtype());
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as initData; firstrequested is cleared before getFirstServerList starts the
        // new cycle.
        mFlagRefresh = true;
        page = 1;
        getXRMInfo();
        firstrequested = false;
        getFirstServerList();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Ends any pull-refresh spinner before the mode switches to load-more.
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        page++;
        getServerList();
    }
    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
