/*
 * Shows a pull-to-refresh list of subscription channels and lets the user open a channel or toggle
 * its subscription. initView sets up the list, the refresh header and the adapter. initData and
 * each pull both call getDYHList, which sends the request on an IO thread and returns the result
 * on the main thread to setList. mFlagRefresh decides whether a response replaces the rows or is
 * appended to them. A successful follow or unfollow posts a DingYueEvent. onEventMainThread
 * receives such events and updates the matching row's subscribe flag, so the shown state follows
 * the server.
 */
package com.belvaren.tongliaozx.module.news;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.module.wxdyh.ChannelDetailActivityNew;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreDYHChannelListActivity extends ToolBarActivity
        implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These view fields are not private because the binding class assigns them directly.
     */
    RecyclerView wenba_list;
    TextView top_title;
    SmartRefreshLayout swipe_id;
    private MoreDYHListAdapter adapter;
    /**
     * While true, the next successful response stops the refresh spinner and replaces the list. It
     * starts true so the first load from initData replaces as well.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return (R.layout.layout_banshilist_main);
    }

    @Override
    public void initView() {
        super.initView();
        // The base toolbar is hidden because the layout has its own title and back button.
        setToolBarVisiable(false);

        top_title.setText("订阅号");

        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        wenba_list.setLayoutManager(manager);

        CircleHeader_yong cch = new CircleHeader_yong(activity);
        cch.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_id.setRefreshHeader(cch);
        swipe_id.setOnRefreshListener(this);

        // The adapter starts with no data. Rows appear once setList passes it the server's list.
        adapter = new MoreDYHListAdapter(null);
        wenba_list.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        getDYHList();
    }

    /**
     * Sends siteid, the device id and a device type. The uid is added only when a user is stored,
     * so anonymous requests omit it.
     */
    private void getDYHList() {
        LogUtils.i("init", "getDYHList");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("device_type", "1");
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        // The network call runs on Schedulers.io and its callbacks run on the main thread, which
        // the view updates inside them need.
        Factory.provideHttpService()
                .getDYHchannellist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    disMissDialog();
                    // The spinner is stopped only for refresh loads. swipe_id is null-checked
                    // because unbind clears it.
                    if (mFlagRefresh) {
                        if (null != swipe_id)
                            swipe_id.finishRefresh();
                    }
                    // Any code other than "200" leaves the current rows untouched and shows
                    // nothing.
                    if ("200".equals(entity.code)) {
                        setList(entity.data);
                    }
                }, e -> {
                    // On error the spinner stops only if the activity is still alive. mFlagRefresh
                    // stays true, so the next success still replaces the list.
                    if (!activity.isFinishing()) {
                        if(null != swipe_id)
                            swipe_id.finishRefresh();
                    }

                });
    }

    /**
     * Suppose the first load returns 10 channels while the flag is true: they replace the data and
     * the flag becomes false. A later call with the flag false appends its list and ends the
     * adapter's load-more state instead.
     */
    private void setList(List<ChildsBean> list) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The flag is set before the request so the response replaces the list rather than being
        // appended to it.
        mFlagRefresh = true;
        getDYHList();
    }

    /**
     * The binding class wires this to the back button.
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
        switch (view.getId()) {
            case R.id.dyh_item_root:
                Intent intent = new Intent();
                // putExtra needs ChildsBean to be Serializable or Parcelable. The detail screen
                // reads it back under the key "bean".
                intent.putExtra("bean", (ChildsBean) adapter.getData().get(position));
                intent.setClass(mContext, ChannelDetailActivityNew.class);
                mContext.startActivity(intent);
                break;
            case R.id.dyh_item_dybu:
                // The same test as the adapter: "1" means subscribed, so the tap unsubscribes. Any
                // other value, null included, subscribes.
                if ("1".equals(((ChildsBean) adapter.getData().get(position)).getIsSubscribe())) {
                    docancelfocus(((ChildsBean) adapter.getData().get(position)));
                } else {
                    dofocus(((ChildsBean) adapter.getData().get(position)));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent event) {
        if (null != adapter && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getTid() != null && adapter.getData().get(i).getTid().equals(event.getDid())) {
                    if (event.isDingyue())
                        adapter.getData().get(i).setIsSubscribe("1");
                    else
                        adapter.getData().get(i).setIsSubscribe("0");
                    adapter.notifyItemChanged(i);
                }
            }

        }
    }

    /**
     * The row is not changed here. It changes only when the posted event comes back through
     * onEventMainThread. A failed call is only logged, and a non-200 reply shows the server's
     * message.
     */
    private void docancelfocus(ChildsBean childsEntity) {
        LogUtils.i("init", "cancelFocus");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", childsEntity.getTid());
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .doCancelFocusChannel(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("取消成功！");
                        DingYueEvent event = new DingYueEvent();
                        event.setDid(childsEntity.getTid());
                        event.setDingyue(false);
                        event.setType(childsEntity.getType());
                        event.setName(childsEntity.getCnname());
                        event.setLogo(childsEntity.getLogo());
                        // postSticky keeps this event in the bus for subscribers that register
                        // later. dofocus uses plain post, which reaches only current subscribers.
                        EventBus.getDefault().postSticky(event);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, e -> LogUtils.i("异常-->" + e.toString()));
    }

    /**
     * Mirrors docancelfocus, but the event carries isDingyue true and is posted without sticky
     * retention.
     */
    private void dofocus(ChildsBean childsEntity) {
        LogUtils.i("init", "focus");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", childsEntity.getTid());
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .doFocusChannel(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("关注成功！");
                        DingYueEvent event = new DingYueEvent();
                        event.setDid(childsEntity.getTid());
                        event.setDingyue(true);
                        event.setType(childsEntity.getType());
                        event.setName(childsEntity.getCnname());
                        event.setLogo(childsEntity.getLogo());
                        EventBus.getDefault().post(event);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, e -> LogUtils.i("异常-->" + e.toString()));
    }
}
