/*
 * Shows a vertical, pull-to-refresh, load-more list of news items for the channel tid passed in
 * the intent. Taps on an item open its detail screen, the login screen, another list screen or a
 * not-interested popup. A refresh (initData or onRefresh) resets page to 1 and calls
 * getFirstServerList, which keeps page 1 in firstlist and, after any response, goes on to page 2
 * through getServerList. setListData then shows page 1 followed by page 2 as one list. Later
 * load-more calls advance page and go through getServerList alone, with mFlagRefresh telling the
 * shared callbacks whether to replace or append. Praise events posted elsewhere update the count
 * on matching rows in place.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.module.news.utils.FitPopupUtil;
import com.belvaren.tongliaozx.module.service.adapter.JustTitleNewsListAdapter;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsListActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned from the layout by NewsListActivity_ViewBinding, as are swipeNewsId and
     * title_toolbar.
     */
    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    private JustTitleNewsListAdapter adapter;
    private CircleHeader_yong circleHeader_yong;
    /**
     * Number of the last page asked for. A refresh leaves it at 2 because pages 1 and 2 are both
     * fetched. A failed load-more steps it back by one so the same page is asked for again.
     */
    private int page = 1;
    private String tid;
    /**
     * True only when the latest refresh got a non-empty page 1 with code 200; setListData puts
     * firstlist in front only when this is set.
     */
    private boolean firstrequested = false;
    /**
     * Page 1 of the latest refresh, held until page 2 arrives so both can be shown together; also
     * shown alone when page 2 answers 209.
     */
    private List<NewsBean> firstlist = new ArrayList<>();
    /**
     * True for a refresh cycle and false for a load-more. The shared response callbacks use it to
     * choose between replacing and appending, to finish the refresh header, and to decide whether
     * page must be stepped back.
     */
    private boolean mFlagRefresh;
    private String title;
    TextView title_toolbar;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        tid = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(llm);
        adapter = new JustTitleNewsListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        swipeNewsId.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        if (!TextUtils.isEmpty(title)) {
            title_toolbar.setText(title);
        } else {
            title_toolbar.setText("");
        }
    }

    @Override
    public void initData() {
        super.initData();
        mFlagRefresh = true;
        firstrequested = false;
        page = 1;
        getFirstServerList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final NewsBean news = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
            case R.id.rl_root_id:
            case R.id.zhengce_item_root:
                VideoPlayerHelper.getInstance().stop();
                if (news.getIsLogin() != null) {
                    if (news.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                            return;
                        } else {
                            MyActivitymanager.pushActivity(activity, news, news.getTid(), "newsitem");
                            LogUtils.e("rtype--" + news.getRtype());
                        }
                        break;
                    }
                    MyActivitymanager.pushActivity(activity, news, news.getTid(), "newsitem");
                    LogUtils.e("rtype--" + news.getRtype());
                } else {
                    MyActivitymanager.pushActivity(activity, news, news.getTid(), "newsitem");
                    LogUtils.e("rtype--" + news.getRtype());
                }
                break;
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
            case R.id.lose_interest_id:
                FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, news.getNid());
                // position is captured at click time and used to find the row to remove once the
                // server answers 200.
                fitPopupUtil.setOnClickListener(tagId -> notLikeNews(news.getNid(), tagId, position));
                fitPopupUtil.getData(view);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen reason tag for one item, with uid only when signed in. Code 200 removes the
     * row for nid; any other code or an error leaves the list as it is and is only logged.
     */
    private void notLikeNews(String nid, String notLikeid, final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", notLikeid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsLoseInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                               @Override
                               public void call(EmptyEntity basebean) {
                                   LogUtils.i("notLike-->" + basebean.code);
                                   if ("200".equals(basebean.code)) {
                                       List<NewsBean> rows = adapter.getData();
                                       // Rows may have shifted since the click, so the captured
                                       // position is tried first and a scan by nid follows when it
                                       // no longer matches. If row 3 was removed before this
                                       // answer, a click at 5 finds its nid at 4. If no row holds
                                       // nid any more, index stays -1 and nothing is removed.
                                       int index = position < rows.size() && nid.equals(rows.get(position).getNid()) ? position : -1;
                                       for (int i = 0; index < 0 && i < rows.size(); i++) {
                                           if (nid.equals(rows.get(i).getNid())) {
                                               index = i;
                                           }
                                       }
                                       if (index >= 0) {
                                           adapter.remove(index);
                                           adapter.notifyDataSetChanged();
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                            }
                        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops a running refresh animation and marks the cycle as load-more before advancing
        // page; right after a refresh page is 2, so the first load-more asks for page 3.
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        page++;
        getServerList();
    }


    /**
     * Fetches page 1 with site id, channel tid, page number, device id and uid when signed in,
     * passed through ParamUtils.getRequestParam. On any response it chains straight to
     * getServerList, so the refresh header is finished there. On an error it finishes the refresh
     * itself and marks load-more failed without asking for page 2.
     */
    public void getFirstServerList() {
        //刷新是完全调用这个接口
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");

        final Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", tid);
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
                    public Boolean call(NewsListEntity newslistReturnBean) {
                        Boolean flag = true;
                        if ("200".equals(newslistReturnBean.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return flag;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity newslistReturnBean) {
                                   // firstlist is replaced only by a non-empty 200 result;
                                   // otherwise it stays empty after the reset above and nothing is
                                   // prepended.
                                   if ("200".equals(newslistReturnBean.code)) {
                                       if (newslistReturnBean.data != null &&
                                               newslistReturnBean.data.size() > 0) {
                                           firstlist = newslistReturnBean.data;
                                           firstrequested = true;
                                       }
                                   }
                                   /**请求第一次数据后接着请求第二次*/
                                   page++;
                                   getServerList();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (mFlagRefresh) {
                                    if (swipeNewsId != null) {
                                        swipeNewsId.finishRefresh();
                                    }
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                adapter.loadMoreFail();
                            }
                        });
    }

    /**
     * Fetches the page held in page with the same parameters as getFirstServerList; serves both
     * the second half of a refresh and every load-more.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");

        final Map<String, String> map = new HashMap<>();
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("tid", tid);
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
                    public Boolean call(NewsListEntity newslistReturnBean) {
                        Boolean flag = true;
                        if ("200".equals(newslistReturnBean.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return flag;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity newslistReturnBean) {
                                   if (mFlagRefresh) {
                                       if (swipeNewsId != null) {
                                           swipeNewsId.finishRefresh();
                                       }
                                   }
                                   // Code 200 hands the rows to setListData. Code 209 means no
                                   // further pages: on a refresh with a non-empty page 1, that
                                   // page alone becomes the list, and load-more is ended in both
                                   // cases. Any other code fails load-more. During load-more, page
                                   // is stepped back, so a failure at page 4 sets it to 3 and the
                                   // next load-more asks for 4 again.
                                   if ("200".equals(newslistReturnBean.code)) {
                                       setListData(newslistReturnBean.data);
                                       if (mFlagRefresh) {
                                           LogUtils.i("200-->saveAll");
                                       }
                                   } else if ("209".equals(newslistReturnBean.code)) {
                                       if (mFlagRefresh && firstlist != null && firstlist.size() > 0) {
                                           adapter.setNewData(firstlist);
                                       }
                                       adapter.loadMoreEnd();
                                   } else {
                                       if (!mFlagRefresh) {
                                           page--;
                                       }
                                       adapter.loadMoreFail();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (mFlagRefresh) {
                                    if (swipeNewsId != null) {
                                        swipeNewsId.finishRefresh();
                                    }
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                // Same rollback as for a non-200 code; during a refresh page is
                                // left as is, since the next refresh resets it to 1.
                                if (!mFlagRefresh) {
                                    page--;
                                }
                                adapter.loadMoreFail();
                            }
                        });
    }


    /**
     * On a refresh the adapter contents are replaced, with firstlist inserted at the front of data
     * when page 1 succeeded, so 10 rows of page 1 plus 10 of page 2 show as 20. The passed list
     * itself receives the inserted rows. On a load-more the rows are appended and the load-more
     * footer is reset for the next page.
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            if (firstrequested) {
                data.addAll(0, firstlist);
                adapter.setNewData(data);
            } else {
                adapter.setNewData(data);
            }
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisecount);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(i);
                LogUtils.e("notifyitem:" + i);
            }
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        firstrequested = false;
        getFirstServerList();
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }
}
