/*
 * Shows a paged news list for one item, with a header built by JuZhenDetaiTop from the item passed
 * in the intent. Pull-to-refresh resets to page 1, fetches fresh header data and reloads the list,
 * while scrolling to the end asks for the next page. getData serves both cases and uses
 * mFlagRefresh to decide whether its response replaces the list or is appended to it, so the flag
 * and page must be set before each call. Any video player is released on refresh, pause and stop.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBean;
import com.belvaren.tongliaozx.model.juzhen.JuZhenTopEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JuzhenDetailActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    LinearLayout ll_back;
    TextView tv_title;
    SmartRefreshLayout smartrefresh;
    RecyclerView rvId;
    private NewsItemListViewAdapterNew adapterNew;
    private JuZhenItemBean juZhenItemBean;
    private JuZhenDetaiTop juZhenDetaiTop;
    private CircleHeader_yong circleHeader_yong;
    /**
     * The one-based page number sent as reqPagenum.
     */
    private int page = 1;
    /**
     * true: the next response replaces the list and ends the refresh animation. false: the
     * response is appended as a loaded page.
     */
    private boolean mFlagRefresh = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The item must arrive as the Serializable extra "juzhenbean"; the lines below dereference
        // it straight away.
        juZhenItemBean = (JuZhenItemBean) getIntent().getSerializableExtra("juzhenbean");

        tv_title.setText(juZhenItemBean.getName());
        LogUtils.e("jzid:" + juZhenItemBean.getId());
        LogUtils.e("title:" + juZhenItemBean.getName());

        init();
    }

    private void init(){
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvId.setLayoutManager(linearLayoutManager);
        smartrefresh.setRefreshHeader(circleHeader_yong);
        smartrefresh.setOnRefreshListener(this);
        // The adapter starts with no data; the first getData fills it.
        adapterNew = new NewsItemListViewAdapterNew(activity, null,false);
        adapterNew.setOnItemChildClickListener(this);
        // Load-more is tied to rvId, so reaching the end of the list calls onLoadMoreRequested.
        adapterNew.setOnLoadMoreListener(this, rvId);
        rvId.setAdapter(adapterNew);

        if(!"3".equals(juZhenItemBean)){
            // The header is filled from the intent's bean first; getTopData later repaints this
            // same object with server data.
            juZhenDetaiTop = new JuZhenDetaiTop(activity);
            juZhenDetaiTop.setData(juZhenItemBean);
            adapterNew.addHeaderView(juZhenDetaiTop.getView());
        }

        getData();

    }


    /**
     * Requests one page of news for the current bean's tid; uid is added only when a user is
     * stored, and the device id is always sent.
     */
    private void getData() {
        LogUtils.i("init", "getNewslist");

        Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", juZhenItemBean.getTid());
        map.put("reqPagenum", page + "");
        map.put("device", DeviceUtils.getMyUUID(activity));

        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity obj) {
                        if ("200".equals(obj.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        // Only a refresh stops the pull-to-refresh animation; load-more has its
                        // own footer state.
                        if(mFlagRefresh && smartrefresh != null){
                            smartrefresh.finishRefresh();
                        }
                        if ("200".equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                        } else {
                            // Any non-200 code stops paging, and the true argument hides the end
                            // footer.
                            adapterNew.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(mFlagRefresh && smartrefresh != null){
                            smartrefresh.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // A failed load-more takes page back, so the next attempt asks for the
                        // same page again: page 2 fails, page returns to 1, and the retry requests
                        // 2.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapterNew.loadMoreFail();
                    }
                });
    }

    public void setListData(List<NewsBean> datas) {
        if (mFlagRefresh) {
            // Refresh replaces the whole list; load-more appends the page and calls
            // loadMoreComplete so the adapter can request the following page.
            adapterNew.setNewData(datas);
            adapterNew.notifyDataSetChanged();
        } else {
            //如果是加载更多
            adapterNew.addData(datas);
            adapterNew.notifyDataSetChanged();
            adapterNew.loadMoreComplete();
        }

    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mode and page are reset before the requests go out, because their callbacks read both.
        mFlagRefresh = true;
        page = 1;
        if(!"3".equals(juZhenItemBean)) {
            getTopData();
        }
        getData();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Fetches fresh header data by the item's id. On code 200 it replaces juZhenItemBean, so later
     * getData calls use the returned tid, and it repaints the header. Failures are only logged.
     */
    private void getTopData(){
        LogUtils.i("init", "getNewslist");

        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("id", juZhenItemBean.getId());

        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().getJuzhenDetailTop(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<JuZhenTopEntity, Boolean>() {
                    @Override
                    public Boolean call(JuZhenTopEntity obj) {
                        if ("200".equals(obj.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JuZhenTopEntity>() {
                    @Override
                    public void call(JuZhenTopEntity entity) {
                        if ("200".equals(entity.code)) {
                            juZhenItemBean = entity.data;
                            juZhenDetaiTop.setData(juZhenItemBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both root ids open the tapped news item through MyActivitymanager with its tid and the
        // "newsitem" tag; other child ids are ignored.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.newsItem_root:
            case R.id.rl_root_id:
                MyActivitymanager.pushActivity(activity,newsBean,newsBean.getTid(),"newsitem");
                LogUtils.e("rtype--"+newsBean.getRtype());
            break;
            default:
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Sets append mode, then moves to the next page before fetching.
        mFlagRefresh = false;
        page++;
        getData();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Releasing the player on both stop and pause keeps video from playing while the screen is
        // not in the foreground.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
    @Override
    public int setMyContentView() {
        return R.layout.activity_juzhen_detail;
    }
}
