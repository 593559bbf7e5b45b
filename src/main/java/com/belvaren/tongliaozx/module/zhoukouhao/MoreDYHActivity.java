/*
 * Screen that pages through subscription accounts (DingYueHaoBean) from getDYHList into a
 * RecyclerView inside a SmartRefreshLayout, and lets the user follow or unfollow each one.
 * Pull-to-refresh resets page to 1 and replaces the data; load-more raises page and appends, and a
 * failed reply rolls page back so the same page is requested again. Follow and unfollow requests
 * don't touch the list directly: on success they post a sticky DingYueEvent, and onEventMainThread
 * updates the isfocus flag of each row whose id matches. Tapping a row copies its fields into a
 * ChildsBean and opens DYHDetailActivity.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.content.Intent;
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
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueHaoBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreDYHActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;

    private CircleHeader_yong circleHeader_yong;
    /**
     * True while the next reply should replace the list and close the refresh header; setList
     * clears it after the first replacement and onRefresh sets it again.
     */
    private boolean mFlagRefresh = true;
    /**
     * 1-based page number sent as "Page"; onLoadmore raises it before the request.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as "PageSize".
     */
    private int pageSize = 15;
    private MoreZhoukouhaoListAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshilist_main;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        top_title.setText("订阅号");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        wenba_list.setLayoutManager(linearLayoutManager);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_id.setRefreshHeader(circleHeader_yong);
        swipe_id.setOnRefreshListener(this);
        swipe_id.setOnLoadmoreListener(this);
        // The adapter starts with no data; the first getDYHList reply fills it through setNewData.
        adapter = new MoreZhoukouhaoListAdapter(null);
        wenba_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load runs with mFlagRefresh true and page 1, so its result replaces the empty
        // list.
        getDYHList();
    }

    /**
     * 获取订阅号列表
     */
    private void getDYHList() {
        LogUtils.i("init", "getDYHList");
        Map<String, String> map = new HashMap<>();
        // device_type is fixed at "1", and uid is added only when a user is stored, so a
        // signed-out request goes without it.
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("device_type", "1");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getDYHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(response -> {
                    // 只记录结果，所有响应都放行
                    if ("200".equals(response.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // The header or footer for the current mode is closed first, before
                            // setList can clear mFlagRefresh and change which one would be chosen.
                            disMissDialog();
                            if (mFlagRefresh && null != swipe_id) {
                                swipe_id.finishRefresh();
                            } else if (null != swipe_id) {
                                swipe_id.finishLoadmore();
                            }
                            // A non-200 reply on load-more rolls page back. For example, page 3 is
                            // asked for and refused, page returns to 2, and the next pull asks for
                            // 3 again. On refresh page stays at 1.
                            if ("200".equals(response.code)) {
                                setList(response.data);
                            } else if (!mFlagRefresh) {
                                page--;
                            }
                        },
                        throwable -> {
                            // Errors close the same header or footer as success does, undo the
                            // page step for load-more and mark the adapter's load-more view as
                            // failed.
                            if (null != swipe_id) {
                                if (mFlagRefresh) {
                                    swipe_id.finishRefresh();
                                } else {
                                    swipe_id.finishLoadmore();
                                }
                            }
                            if (!mFlagRefresh) {
                                page--;
                            }
                            adapter.loadMoreFail();
                        }
                );
    }

    private void setList(List<DingYueHaoBean> data) {
        // The first reply after a refresh replaces the data and clears the flag; later replies are
        // appended.
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting both the mode and the page makes the reply replace the whole list from page 1.
        mFlagRefresh = true;
        page = 1;
        getDYHList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more leaves mFlagRefresh unchanged and asks for the next page.
        page++;
        getDYHList();
    }

    /**
     * Click handler for the back icon, wired through ButterKnife in MoreDYHActivity_ViewBinding.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // For the button, isfocus "1" sends an unfollow and any other value a follow. The row is
        // not changed here; its flag changes in onEventMainThread when a DingYueEvent with the
        // same id arrives.
        switch (view.getId()) {
            case R.id.dybu:
                //订阅
                if ("1".equals(((DingYueHaoBean) adapter.getData().get(position)).getIsfocus())) {
                    docancelfocus(((DingYueHaoBean) adapter.getData().get(position)).getId());
                } else {
                    dofocus(((DingYueHaoBean) adapter.getData().get(position)).getId());
                }
                break;
            case R.id.dyh_root:
                //订阅号详情
                Intent intent = new Intent();
                // The detail screen reads the account as a ChildsBean under "bean".
                DingYueHaoBean dyh = (DingYueHaoBean) adapter.getData().get(position);
                // Maps id to tid, nickname to cnname, headimg to logo and isfocus to isSubscribe.
                ChildsBean bean = new ChildsBean();
                bean.setTid(dyh.getId());
                bean.setCnname(dyh.getNickname());
                bean.setLogo(dyh.getHeadimg());
                bean.setIsSubscribe(dyh.getIsfocus());
                intent.putExtra("bean", bean);
                intent.setClass(mContext, DYHDetailActivity.class);
                mContext.startActivity(intent);
                break;

        }
    }

    /**
     * Runs on the main thread. Each row whose non-null id equals the event's did gets isfocus "1"
     * or "0" and is redrawn. Rows with a null id are skipped, and if an id appears twice, both
     * rows change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent event) {
        if (null != adapter && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId() != null && adapter.getData().get(i).getId().equals(event.getDid())) {
                    if (event.isDingyue()) {
                        adapter.getData().get(i).setIsfocus("1");
                    } else {
                        adapter.getData().get(i).setIsfocus("0");
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 取消关注
     */
    private void docancelfocus(String id) {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> map = new HashMap<>();
        // Parameters are siteid, the account id as focusid, the uid when a user is stored, and the
        // device UUID, matching dofocus.
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("focusid", id);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService()
                .doCancelFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EmptyEntity emptyEntity) -> {
                    // The server message is shown whatever the code, and only code "200" posts the
                    // event. postSticky keeps this last DingYueEvent on the bus, so subscribers
                    // that register later also receive it.
                    TUtils.toast(emptyEntity.message);
                    if ("200".equals(emptyEntity.code)) {
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(id);
                        dingYueEvent.setDingyue(false);
                        EventBus.getDefault().postSticky(dingYueEvent);
                    }
                }, (Throwable throwable) -> LogUtils.i("异常-->" + throwable.toString()));
    }

    /**
     * 添加关注
     */
    private void dofocus(String id) {
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("focusid", id);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService()
                .doFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EmptyEntity emptyEntity) -> {
                    // Success shows a fixed toast and posts a sticky event with dingyue true;
                    // other codes show the server message, and errors are only logged.
                    if ("200".equals(emptyEntity.code)) {
                        TUtils.toast("关注成功！");
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(id);
                        dingYueEvent.setDingyue(true);
                        EventBus.getDefault().postSticky(dingYueEvent);
                    } else {
                        TUtils.toast(emptyEntity.message);
                    }
                }, (Throwable throwable) -> LogUtils.i("异常-->" + throwable.toString()));
    }
}
