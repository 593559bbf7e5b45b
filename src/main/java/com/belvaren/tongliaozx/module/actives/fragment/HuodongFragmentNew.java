/*
 * Shows a paged list of activities, either for one channel or, when the ismyactive flag is set,
 * the list returned by the apply-list request. newInstance packs the channel bean and the flag
 * into the arguments. initView reads them back and wires the refresh layout and the adapter, and
 * initData starts the first load after a 200 ms delay. Pull-to-refresh, load-more and a matching
 * result from the detail screen all lead into getActiveListData. It uses the shared page counter
 * and mFlagRefresh to decide whether a response replaces the list or extends it.
 */
package com.belvaren.tongliaozx.module.actives.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.SuperEntity;
import com.belvaren.tongliaozx.model.active.ActiveBeanListEntity;
import com.belvaren.tongliaozx.model.active.ActiveBeanNew;
import com.belvaren.tongliaozx.model.huodong.HuodongChannelBean;
import com.belvaren.tongliaozx.module.actives.activity.HuoDongDetailActivityNew;
import com.belvaren.tongliaozx.module.actives.adapter.HuodongListAdapter;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuodongFragmentNew extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;

    /**
     * Read from the arguments in initView. The channel branch of getActiveListData dereferences
     * it, so it must be set when ismyactive is false.
     */
    private HuodongChannelBean channelBean;
    private HuodongListAdapter adapter;
    /**
     * Rows asked for per request. A response with fewer items than this is taken as the last page.
     */
    private static final int pageSize = 15;
    /**
     * One-based page number sent with each request. Load-more raises it before the call and a
     * failure lowers it again, so page 3 failing leaves 2 and the next load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * True means the next successful response replaces the list and closes the refresh header.
     * False means it is appended below the current items.
     */
    private boolean mFlagRefresh = true;
    private boolean ismyactive = false;
    /**
     * Handle to the latest request, kept so that onRefresh can cancel it.
     */
    private Subscription mSubscription;

    /**
     * Arguments go in a Bundle under the keys "channelbean" and "ismyactive". initView reads them
     * back with those same keys.
     */
    public static HuodongFragmentNew newInstance(HuodongChannelBean channelBean, boolean ismyactive) {
        HuodongFragmentNew fragment = new HuodongFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelbean", channelBean);
        bundle.putBoolean("ismyactive", ismyactive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        channelBean = (HuodongChannelBean) getArguments().get("channelbean");
        ismyactive = getArguments().getBoolean("ismyactive");
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(linearLayoutManager);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no data. The first response fills it through setNewData.
        adapter = new HuodongListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load is delayed 200 ms and posted on the refresh layout. It runs in replace
        // mode.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }

    /**
     * Both branches send siteid, device, page and rows, plus uid when a user is logged in. Only
     * the channel branch adds cid, and each branch calls a different endpoint.
     */
    private void getActiveListData() {
        if (ismyactive) {
            LogUtils.i("init", "get my active list");
            Map<String, String> param = new HashMap<>();
            param.put("siteid", InterfaceJsonfile.SITEID);
            param.put("device", DeviceUtils.getMyUUID(activity));
            param.put("page", page + "");
            param.put("rows", pageSize + "");
            if (spu.getUser() != null) {
                param.put("uid", spu.getUser().getUid());
            }
            // The request and the filter run on the io scheduler. Only the two subscribe actions
            // run on the main thread, after observeOn.
            mSubscription = Factory.provideHttpService().getMyApplyList(ParamUtils.getRequestParam(param))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<SuperEntity, Boolean>() {
                        @Override
                        public Boolean call(SuperEntity superEntity) {
                            LogUtils.i("get my active list code:" + superEntity.code);
                            // Only code "200" passes the filter. Any other code drops the
                            // response, so neither subscribe action runs and the filter must reset
                            // the UI itself.
                            if ("200".equals(superEntity.code)) {
                                return true;
                            } else {
                                if (swipeId != null) {
                                    // The reset is posted to the main thread because the filter
                                    // runs on an io thread.
                                    swipeId.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mFlagRefresh) {
                                                swipeId.finishRefresh();
                                            } else {
                                                // Undoes the increment made by onLoadMoreRequested,
                                                // so a retry asks for the same page.
                                                page--;
                                                if (adapter != null) {
                                                    adapter.loadMoreFail();
                                                }
                                            }
                                        }
                                    });
                                }
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ActiveBeanListEntity>() {
                        @Override
                        public void call(ActiveBeanListEntity activeBeanListEntity) {
                            // The replace branch clears mFlagRefresh, so all later responses
                            // append until a refresh sets it again.
                            if (mFlagRefresh) {
                                adapter.setNewData(activeBeanListEntity.data);
                                mFlagRefresh = false;
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                                // A short page ends paging. false keeps the end footer
                                // visible.
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Later pages are appended, and a short one ends paging.
                                adapter.addData(activeBeanListEntity.data);
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A network or parse error takes the same reset path as a bad code,
                            // but here it already runs on the main thread.
                            if (mFlagRefresh) {
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                            } else {
                                page--;
                                adapter.loadMoreFail();
                            }
                            LogUtils.i("get my active list throwable:" + throwable.toString());
                        }
                    });
        } else {
            // The channel branch logs the channel name, and a null channelBean would throw here,
            // before any request is made.
            LogUtils.i("init", "get active list:" + channelBean.getName());
            Map<String, String> param = new HashMap<>();
            param.put("siteid", InterfaceJsonfile.SITEID);
            param.put("device", DeviceUtils.getMyUUID(activity));
            // The channel id limits the list to this channel.
            param.put("cid", channelBean.getId());
            param.put("page", page + "");
            param.put("rows", pageSize + "");
            if (spu.getUser() != null) {
                param.put("uid", spu.getUser().getUid());
            }
            mSubscription = Factory.provideHttpService().getActiveListByType(ParamUtils.getRequestParam(param))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<SuperEntity, Boolean>() {
                        @Override
                        public Boolean call(SuperEntity superEntity) {
                            LogUtils.i("get active list:" + channelBean.getName() + " code:" + superEntity.code);
                            if ("200".equals(superEntity.code)) {
                                return true;
                            } else {
                                if (swipeId != null) {
                                    swipeId.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mFlagRefresh) {
                                                swipeId.finishRefresh();
                                            } else {
                                                page--;
                                                if (adapter != null) {
                                                    adapter.loadMoreFail();
                                                }
                                            }
                                        }
                                    });
                                }
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ActiveBeanListEntity>() {
                        @Override
                        public void call(ActiveBeanListEntity activeBeanListEntity) {
                            // Same replace-or-append rules as the other branch: a short page ends
                            // paging, and a full page keeps load-more active.
                            if (mFlagRefresh) {
                                adapter.setNewData(activeBeanListEntity.data);
                                mFlagRefresh = false;
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                adapter.addData(activeBeanListEntity.data);
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mFlagRefresh) {
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                            } else {
                                // Rolls back the page counter and marks the load-more as failed,
                                // the same as the filter path.
                                page--;
                                adapter.loadMoreFail();
                            }
                            LogUtils.i("get active list:" + channelBean.getName() + " throwable:" + throwable.toString());
                        }
                    });
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts at page 1 in replace mode. A request still in flight is cancelled first.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mFlagRefresh = true;
        page = 1;
        getActiveListData();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the item's root view open the detail screen. Other child clicks are
        // ignored.
        if (view.getId() == R.id.huodong_list_item_root) {
            Intent localintent = new Intent();
            localintent.setClass(activity, HuoDongDetailActivityNew.class);
            // The item is cast to ActiveBeanNew and put into the intent as an extra, together with
            // the list mode.
            localintent.putExtra("bean", (ActiveBeanNew) adapter.getData().get(position));
            localintent.putExtra("ismyactive", ismyactive);
            // onActivityResult checks for this request code, 272.
            startActivityForResult(localintent, 272);
            LogUtils.e("doitemclick:" + ((ActiveBeanNew) adapter.getData().get(position)).getTitle());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        ++page;
        getActiveListData();
    }

    /**
     * 从详情页返回且结果码为1911时，刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets page 1 in replace mode, the same state onRefresh sets, and then reloads.
        if (requestCode == 272 && resultCode == 1911) {
            mFlagRefresh = true;
            page = 1;
            getActiveListData();
        }
    }
}
