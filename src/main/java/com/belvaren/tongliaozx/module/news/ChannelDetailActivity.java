/*
 * Shows one subscription channel's detail page: a collapsing header with logo, background image
 * and a subscribe toggle, above a paged news list. onCreate binds views, reads the ChildsBean
 * passed as "bean" and builds the adapter, then initData fills the header and starts loading.
 * Loading has two stages. getFirstServerList fetches the current page into firstlist, advances the
 * page and calls getServerList, whose result setListData merges with firstlist on the first
 * refresh; later pages come through onLoadMoreRequested. The subscribe button calls dofocus or
 * docancelfocus, which update bean, restyle the button and post a DingYueEvent on the default
 * EventBus.
 */
package com.belvaren.tongliaozx.module.news;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelDetailActivity extends Activity
        implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Used only as the log tag for scrim updates.
     */
    private static final String TAG = "CollapsingTopBarLayout";
    public ImmersionBar mImmersionBar;
    LinearLayoutManager mPagerLayoutManager;
    NewsItemListViewAdapterNew mRecyclerViewAdapter;

    QMUIAppBarLayout bar_layout;
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    QMUITopBar mTopBar;
    RecyclerView mRecyclerView;
    TextView focus_bu;
    ImageView top_bg_img;
    TextView name_dyh;
    CircleImageView dyh_detail_userpic;
    TextView dyh_detail_desc;
    /**
     * Last known header position; starts null, so the first offset callback always sets it.
     */
    private CollapsingToolbarLayoutState state;
    private ChildsBean bean;
    /**
     * Lets addHeaderView add the description header only once.
     */
    private Boolean isFirstLoad = true;
    /**
     * Page number sent as reqPagenum. It starts at 1, is raised before each follow-up request and
     * is lowered again when a request fails.
     */
    private int page = 1;
    private int pagesize = 15;
    /**
     * True until list data is first shown; setListData uses it to choose between replacing the
     * adapter's data and appending to it.
     */
    private boolean mFlagRefresh = true;
    /**
     * Set only when the first request returned a non-empty list; it tells setListData to put
     * firstlist in front.
     */
    private boolean firstrequested = false;
    /**
     * Items from the first page request, held back and shown ahead of the next page's items.
     */
    private List<NewsBean> firstlist = new ArrayList<>();
    View headerView;

    @Override
    public void onLoadMoreRequested() {
        page++;
        getServerList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_collapsing_topbar_layout);
        // Must run before any view field below is used; it fills those fields from the layout set
        // on the previous line.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

        // The intent must carry a ChildsBean under "bean"; it is used on the next line without a
        // null check.
        bean = (ChildsBean) getIntent().getSerializableExtra("bean");
        name_dyh.setText(bean.getCnname());


        mPagerLayoutManager = new LinearLayoutManager(this);
        mPagerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mPagerLayoutManager);
        // The adapter starts with no list; rows arrive through setNewData once the first requests
        // return.
        mRecyclerViewAdapter = new NewsItemListViewAdapterNew(this, null, false, false, false, false, false, false);
        // Ties the adapter's load-more trigger on mRecyclerView to onLoadMoreRequested.
        mRecyclerViewAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Runs after the adapter exists, because initData registers the child-click listener on it
        // and the first response fills it.
        initData();
        // Only logs the scrim animation value under TAG on each update.
        mCollapsingTopBarLayout.setScrimUpdateListener(animator ->
                Log.i(TAG, "scrim: " + animator.getAnimatedValue()));


        // verticalOffset is 0 when the header is fully expanded and reaches minus the total scroll
        // range when it is fully collapsed. The title shows the channel name only while collapsed.
        // Example: with a scroll range of 300, offset -300 gives COLLAPSED and sets the name, and
        // a later offset of -120 gives INTERNEDIATE and clears the title.
        bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

            if (verticalOffset == 0) {
                // Each state check makes a transition act once, not on every scroll step within
                // the same state.
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        mTopBar.setTitle("");
                    }
                    state = CollapsingToolbarLayoutState.EXPANDED;
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

                if (state != CollapsingToolbarLayoutState.COLLAPSED) {

                    mTopBar.setTitle(bean.getCnname());
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                }
            } else {

                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {

                        mTopBar.setTitle("");
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });
        initTopBar();
    }

    private void initData() {


        // Only an isSubscribe of "0" shows the primary subscribe style; any other value, including
        // null, shows the subscribed style.
        if ("0".equals(bean.getIsSubscribe())) {
            focus_bu.setText("订阅");
            focus_bu.setBackgroundResource(R.drawable.bg_4_corner_primary);
            focus_bu.setTextColor(Color.WHITE);
        } else {
            focus_bu.setText("已订阅");
            focus_bu.setBackgroundResource(R.drawable.bg_nofocus);
            focus_bu.setTextColor(Color.parseColor("#cccccc"));
        }
        GlideLoadUtils.getInstance().glideLoad(this, bean.getLogo(), dyh_detail_userpic, R.drawable.default_bg);
        // The background image is loaded only when bean has an extra with a non-empty back_url.
        if (bean.getExtra() != null && !TextUtils.isEmpty(bean.getExtra().getBack_url())) {
            GlideLoadUtils.getInstance().glideLoad(this, bean.getExtra().getBack_url(), top_bg_img, R.drawable.default_bg);
        } else {
            GlideLoadUtils.getInstance().glideLoad(this, bean.getLogo(), dyh_detail_userpic, R.drawable.default_bg);
        }

        mRecyclerViewAdapter.setOnItemChildClickListener(this);
        // Reset so the next list result replaces the adapter's data instead of appending to it.
        mFlagRefresh = true;
        getFirstServerList();
    }

    /**
     * Requests the current page (1 on the first call) and keeps it in firstlist instead of showing
     * it. Whatever the response code, it then raises the page and calls getServerList, so two
     * pages are fetched before anything appears. A network error ends the chain and marks
     * load-more as failed.
     */
    public void getFirstServerList() {
        // Cleared so items from an earlier call are not reused.
        firstlist = new ArrayList<>();

        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", bean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(this));
        // uid is sent only for a logged-in user; otherwise the device id alone identifies the
        // request.
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        Observable<NewsListEntity> observable = Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map));
        observable.subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                    } else {
                        LogUtils.i("200--list>失败");
                    }

                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        // When page one is empty, firstrequested stays false, so setListData will
                        // not put anything in front.
                        if(entity.data!=null&&entity.data.size()>0) {
                            firstlist = entity.data;
                            firstrequested = true;
                        }
                    }
                    page++;
                    getServerList();
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                    mRecyclerViewAdapter.loadMoreFail();
                });
    }

    /**
     * Fetches the page held in page and routes the result by code. 200 goes to setListData and 209
     * ends load-more; any other code or an error lowers the page again and marks load-more failed
     * so the same page can be retried. Example: the first load fetches page 1 into firstlist and
     * then page 2 here; if page 2 answers 209, firstlist is shown alone.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", bean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(this));
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        Observable<NewsListEntity> observable = Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map));
        observable.subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                    } else {
                        LogUtils.i("200--list>失败");
                    }

                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        setListData(entity.data);
                    } else if ("209".equals(entity.code)) {
                        // While still refreshing, a 209 here means only the first request had
                        // items, so firstlist is shown by itself.
                        if (mFlagRefresh) {
                            if (firstlist != null && firstlist.size() > 0) {
                                mRecyclerViewAdapter.setNewData(firstlist);
                            }
                        }
                        mRecyclerViewAdapter.loadMoreEnd();
                    } else {
                        page--;
                        mRecyclerViewAdapter.loadMoreFail();
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                    page--;
                    mRecyclerViewAdapter.loadMoreFail();
                });
    }

    /**
     * On the first refresh, puts firstlist in front of obj, replaces the adapter's data and
     * switches to append mode. Later calls append and tell the adapter the load finished. obj is
     * changed in place by addAll. Example: 15 first-page items and 15 new ones give 30 rows, with
     * the first page at positions 0 to 14.
     */
    public void setListData(List<NewsBean> obj) {

        if (mFlagRefresh) {
            if (firstrequested) {
                obj.addAll(0, firstlist);
                mRecyclerViewAdapter.setNewData(obj);
            } else {
                mRecyclerViewAdapter.setNewData(obj);
            }
            mFlagRefresh = false;
        } else {
            mRecyclerViewAdapter.addData(obj);
            mRecyclerViewAdapter.loadMoreComplete();
        }
    }

    /**
     * Inflates the description header on the first call only, guarded by isFirstLoad, and fills it
     * from bean's desc.
     */
    private void addHeaderView() {

        if (isFirstLoad) {
            isFirstLoad = false;
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_dyhdetail, null);
            dyh_detail_desc = headerView.findViewById(R.id.dyh_detail_desc);
            mRecyclerViewAdapter.addHeaderView(headerView);
            dyh_detail_desc.setText(bean.getDesc());
        }
    }


    private void initTopBar() {
        // The top bar's back button goes through onBackPressed, like the system back key.
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onBackPressed();

                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int
            position) {
        // Dispatches by the id of the clicked child view inside a list row; other ids are ignored.
        switch (view.getId()) {
            case R.id.newsItem_root:
                NewsBean bean = (NewsBean) adapter.getItem(position);


                // A row with isLogin "1" opens only for a logged-in user, otherwise the login
                // screen opens. A null or any other isLogin value opens the item directly.
                if(bean.getIsLogin()!=null){
                    if(bean.getIsLogin().equals("1")){
                        // A user counts as logged in when SPUtil holds a user object.
                        boolean isLogin = SPUtil.getInstance().getUser() == null ? false : true;
                        if (isLogin) {
                            MyActivitymanager.pushActivity(ChannelDetailActivity.this, bean, bean.getTid(), "newsitem");
                            LogUtils.e("rtype--" + bean.getRtype());
                        } else {
                            PageCtrl.start2LoginActivity(this);
                        }
                    }else{
                        MyActivitymanager.pushActivity(ChannelDetailActivity.this, bean, bean.getTid(), "newsitem");
                        LogUtils.e("rtype--" + bean.getRtype());
                    }
                }else{
                    MyActivitymanager.pushActivity(ChannelDetailActivity.this, bean, bean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + bean.getRtype());
                }



                break;
            case R.id.ll_more_id:
                //start2汇聚文吧list
                PageCtrl.start2WenBaListActivity(this);
                break;
            case R.id.ll_more2_id:
                //start2汇聚活动list
                PageCtrl.start2HuodongActivity(this);
                break;
            default:
                break;
        }
    }


    /**
     * Handles the subscribe button. It first requires a login, then picks subscribe or unsubscribe
     * from bean's current isSubscribe value, so each successful call flips the state.
     */
    public void doclick(View view) {

        switch (view.getId()) {
            case R.id.focus_bu://点击关注/取消关注
                if (SPUtil.getInstance().getUser() == null) {
                    TUtils.toast("请先登录！");
                    PageCtrl.start2LoginActivity(this);
                    // Sends the user to log in and makes no request.
                    return;
                } else {
                    if ("0".equals(bean.getIsSubscribe())) {
                        dofocus();
                    } else {
                        docancelfocus();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends the unsubscribe request for this channel. On code 200 it sets isSubscribe to "0",
     * restores the subscribe button style and posts a DingYueEvent with dingyue false and the
     * channel's id, logo, name and type. Any other code shows the server's message, and an error
     * shows a retry toast.
     */
    private void docancelfocus() {

        Map<String, String> map = new HashMap<>();

        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("tid", bean.getTid());
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().doCancelFocusChannel(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("取消成功！");

                        bean.setIsSubscribe("0");
                        focus_bu.setText("订阅");
                        focus_bu.setBackgroundResource(R.drawable.bg_4_corner_primary);
                        focus_bu.setTextColor(Color.WHITE);

                        DingYueEvent event = new DingYueEvent();
                        event.setDid(bean.getTid());
                        event.setDingyue(false);
                        event.setLogo(bean.getLogo());
                        event.setName(bean.getCnname());
                        event.setType(bean.getType());
                        EventBus.getDefault().post(event);

                    } else
                        TUtils.toast(entity.message);
                    // Logged for every response that reaches the subscriber, whatever its code.
                    LogUtils.i("emptyEntityList----" + entity.code);
                }, e -> TUtils.toast("取消失败，请重试！"));

    }

    /**
     * Sends the subscribe request with the channel tid and, when logged in, the uid. On code 200
     * it sets isSubscribe to "1", shows the subscribed style and posts a DingYueEvent with dingyue
     * true. Any other code shows the server's message, and an error shows a retry toast.
     */
    private void dofocus() {

        Map<String, String> map = new HashMap<>();
        map.put("tid", bean.getTid());
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        Factory.provideHttpService().doFocusChannel(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("关注成功！");
                        bean.setIsSubscribe("1");
                        focus_bu.setText("已订阅");
                        focus_bu.setBackgroundResource(R.drawable.bg_nofocus);
                        focus_bu.setTextColor(Color.parseColor("#cccccc"));

                        DingYueEvent event = new DingYueEvent();
                        event.setDid(bean.getTid());
                        event.setDingyue(true);
                        event.setLogo(bean.getLogo());
                        event.setName(bean.getCnname());
                        event.setType(bean.getType());
                        EventBus.getDefault().post(event);
                    } else
                        TUtils.toast(entity.message);
                }, e -> TUtils.toast("关注失败，请重试！"));
    }

    /**
     * Header positions reported by the offset listener in onCreate; the title changes only when
     * the state changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,        // 展开
        COLLAPSED,        // 折叠
        INTERNEDIATE
    }
}
