/*
 * Runs a news search screen: while the box is empty it lists past queries stored as LitePal
 * SearchHisBean rows, and after a query it shows paged NewsBean results. A query starts from the
 * keyboard search action, Enter, tv_cancel_id, search_ll or a tapped history entry; each resets
 * page to 1 and sets mFlagRefresh. getSearchData sends the text, page and pageSize to newsSearch
 * on an IO thread and passes the reply to setListData on the main thread. setListData replaces the
 * list on a fresh search and appends on load-more.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.model.news.SearchHisBean;
import com.belvaren.tongliaozx.module.news.adapter.SearchHistoryAdapter;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchActivity extends ToolBarActivity_primarytop implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_clear_id)
    ImageView imgClearId;
    @BindView(R.id.ll_history_id)
    LinearLayout llHistoryId;
    @BindView(R.id.recy_history_id)
    RecyclerView recyHistoryId;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.tv_cancel_id)
    TextView tvCancelId;
    @BindView(R.id.search_edittext_id)
    EditText searchEdittextId;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;

    private SearchHistoryAdapter historyAdapter;
    private NewsItemListViewAdapterNew adapter;
    /**
     * This is the 1-based page number sent with each request. A new search sets it back to 1,
     * load-more increments it, and a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * This is both the request size and the end-of-results threshold: a reply with fewer than 15
     * items stops load-more.
     */
    private static final int pageSize = 15;
    private boolean isRefresh = false;
    /**
     * When true, the reply starts a fresh result list; when false, the reply is appended as the
     * next page. It also picks how an empty or failed reply is shown.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_search;
    }

    @BindView(R.id.search_none_tv)
    TextView search_none_tv;

    @Override
    public void initView() {
        setTvTitle("搜索");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyHistoryId.setLayoutManager(layoutManager);
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(activity);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(resultLayoutManager);
        // The result list stays hidden until setListData first runs, so the history list is what
        // the user sees at the start.
        recyclerNewslistId.setVisibility(View.GONE);
        historyAdapter = new SearchHistoryAdapter(null);
        recyHistoryId.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(this);
        adapter = new NewsItemListViewAdapterNew(activity, null, true, false, false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean vo = (NewsBean) adapter.getItem(position);
                // Only a tap on an item's root view opens the item; taps on other child views are
                // ignored.
                if (view.getId() == R.id.newsItem_root) {
                    MyActivitymanager.pushActivity(activity, vo, "", "newsitem");
                }
            }
        });
        // Attaches load-more to recyclerNewslistId, so onLoadMoreRequested runs when that list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Fills the history list from the database before any listener is attached.
        udaptRecodeListView();
        searchEdittextId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This is the keyboard's search key. Returning true consumes the action, and
                // getSearchData rejects empty text with a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    mFlagRefresh = true;
                    page = 1;
                    SearchHisBean history = new SearchHisBean(searchEdittextId.getText().toString());
                    history.save();
                    getSearchData(searchEdittextId.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchEdittextId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN means one Enter press starts one search and not a second on
                // key-up. Empty text saves nothing and sends no request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isEmpty(searchEdittextId.getText().toString())) {
                        mFlagRefresh = true;
                        page = 1;
                        SearchHisBean history = new SearchHisBean(searchEdittextId.getText().toString());
                        history.save();
                        getSearchData(searchEdittextId.getText().toString());
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search_none_tv.setVisibility(View.GONE);
                }
                return false;
            }
        });
        searchEdittextId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box entirely brings the history list back and reloads it from the
                // database, so searches made meanwhile appear.
                if (editable.length() == 0) {
                    recyHistoryId.setVisibility(View.VISIBLE);
                    udaptRecodeListView();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A history tap copies the entry into the box and puts the cursor at its end. It then runs
        // a fresh search without saving another history row.
        String str = historyAdapter.getItem(position).getContent();
        searchEdittextId.setText(str);
        searchEdittextId.setSelection(str.length());
        mFlagRefresh = true;
        page = 1;
        getSearchData(str);
    }

    private void getSearchData(String content) {
        // Empty text never reaches the server; the user only sees a toast.
        if (TextUtils.isEmpty(content)) {
            TUtils.toast("搜索内容不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        // uid is sent only when a user is logged in; otherwise the map has just content, page and
        // pageSize.
        if (null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }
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
                        // A reply counts as success only when code is the string "200". Any other
                        // code on a fresh search shows the empty state with a toast. On load-more
                        // it just marks the end of results.
                        if ("200".equals(newsListEntity.code)) {
                            search_none_tv.setVisibility(View.GONE);
                            setListData(newsListEntity.data);
                        } else {
                            if (mFlagRefresh) {
                                search_none_tv.setVisibility(View.VISIBLE);
                                TUtils.toast("无内容");
                                setListData(null);
                            } else
                                adapter.loadMoreEnd();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors mark the load-more footer as failed. Items already shown stay,
                        // and a failed load-more gives its page back for the retry.
                        if (!mFlagRefresh) {
                            // For example, if page 3 fails, page goes back to 2. The retry then
                            // increments it to 3 again.
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    public void setListData(List<NewsBean> beanList) {
        // Any reply that reaches here hides the history header and list and shows the results
        // instead.
        llHistoryId.setVisibility(View.GONE);
        recyclerNewslistId.setVisibility(View.VISIBLE);
        recyHistoryId.setVisibility(View.GONE);
        if (null == beanList) {
            // Turning null into an empty list lets the size check below run. It also lets a failed
            // fresh search show an empty list.
            beanList = new ArrayList<>();
        }
        if (mFlagRefresh) {
            adapter.setNewData(beanList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(beanList);
            adapter.notifyDataSetChanged();
            // Resets the load-more footer so the next scroll to the end can request another page.
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Example: page 1 returns 15 items and load-more stays open. Page 2 returns 4, so they are
        // appended and loading ends.
        if (beanList.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.img_clear_id, R.id.tv_cancel_id, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear_id:
                llHistoryId.setVisibility(View.GONE);
                // Deletes every stored SearchHisBean row and empties the visible history.
                DataSupport.deleteAll(SearchHisBean.class);
                historyAdapter.setNewData(null);
                break;
            case R.id.tv_cancel_id:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(searchEdittextId.getWindowToken(), 0);
                }
                // This branch starts a fresh search with the box's current text. It saves that
                // text as history first, even when it is empty.
                mFlagRefresh = true;
                page = 1;
                SearchHisBean history = new SearchHisBean(searchEdittextId.getText().toString());
                history.save();
                getSearchData(searchEdittextId.getText().toString());
                break;
            case R.id.search_ll:
                String text = searchEdittextId.getText().toString();
                // Unlike tv_cancel_id, this branch checks for empty text before saving a history
                // row.
                if (text == null || "".equals(text)) {
                    TUtils.toast("请输入内容");
                    return;
                }
                mFlagRefresh = true;
                page = 1;
                SearchHisBean history2 = new SearchHisBean(text);
                history2.save();
                ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchEdittextId.getWindowToken(), 0);
                getSearchData(text);
                break;
        }
    }

    private void udaptRecodeListView() {
        // Clears the adapter first so reloading does not add the stored rows a second time. Every
        // search saves a new row, so the same text can appear more than once.
        historyAdapter.setNewData(null);
        List<SearchHisBean> HisList = DataSupport.findAll(SearchHisBean.class);
        LogUtils.i("list-->" + HisList.size());
        // newest entries first
        if (HisList != null && HisList.size() > 0) Collections.reverse(HisList);
        LogUtils.i("收藏数据--->" + null);
        // With no stored rows, both the header and the history list are hidden.
        if (HisList != null && HisList.size() > 0) {
            recyHistoryId.setVisibility(View.VISIBLE);
            SearchHisBean hisBean = HisList.get(0);
            LogUtils.i("收藏数据--->" + hisBean.getContent());
            llHistoryId.setVisibility(View.VISIBLE);
            historyAdapter.addData(HisList);
            historyAdapter.notifyDataSetChanged();
        } else {
            recyHistoryId.setVisibility(View.GONE);
            llHistoryId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages are requested with whatever text is in the box at this moment.
        mFlagRefresh = false;
        page++;
        getSearchData(searchEdittextId.getText().toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player held by NiceVideoPlayerManager so a video in a result item does not
        // keep playing after the screen stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player on pause as well, so playback ends as soon as the screen loses
        // focus.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
