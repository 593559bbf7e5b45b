/*
 * Runs a paged search over 问政 articles. Text typed in the search field is kept in title. A search
 * action (the IME search key, the Enter key or the search button) resets paging and calls
 * initList. initList posts page, pageSize, siteid, title and an optional uid to the wenzhengSeach
 * service on an IO thread and handles the reply on the main thread. The shared Page and
 * mFlagRefresh fields decide whether setListData replaces the adapter's rows or appends to them,
 * and onLoadMoreRequested advances Page before asking for the next page.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.tongliaozx.module.news.adapter.AllZwAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//问政类文章
public class SearchWzActivity extends ToolBarActivity_primarytop implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.search_edittext_id)
    EditText et_seach;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;

    @BindView(R.id.search_none_tv)
    TextView search_none_tv;

    /**
     * Page number sent to the server, starting at 1. A new search resets it to 1, load-more raises
     * it, and a failed request lowers it again but never below 1.
     */
    private int Page = 1;
    /**
     * Rows asked for per page. setListData also uses it as the threshold: a reply with fewer rows
     * than this marks the end of the list.
     */
    private int PageSize = 15;

    /**
     * True while the next successful reply is the first page of a new search, so that reply
     * replaces the list instead of being appended. setListData clears it after handling that first
     * page.
     */
    private boolean mFlagRefresh = true;
    private AllZwAdapter adapter;
    /**
     * List given to the adapter when it is created. The search paths clear it together with
     * adapter.setNewData(null).
     */
    private List<AllZhengWuBean> list;
    /**
     * Current search text, copied from the field on every text change. initList sends it as the
     * title parameter.
     */
    private String title;

    /**
     * Builds an empty adapter, hooks load-more to recycler_id and item child clicks to this
     * activity, then wires up the search field listeners.
     */
    @Override
    public void initData() {
        super.initData();
        setTvTitle("问政搜索");
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        adapter.setOnLoadMoreListener(this, recycler_id);//加载更多
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(layoutManager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        initEdit();
    }

    /**
     * 搜索框配置
     *
     */

    private void initEdit() {
        // The IME search action hides the keyboard and starts a fresh search from page 1. Unlike
        // the Enter-key path below, it does not check for empty text, and it returns true to
        // consume the action.
        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // mFlagRefresh and Page must be reset before initList runs, so that the reply
                    // replaces the rows instead of being appended to the old results.
                    mFlagRefresh = true;
                    Page = 1;
                    list.clear();
                    adapter.setNewData(null);
                    initList();
                    return true;
                }
                return false;
            }
        });
        et_seach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN, so one key press triggers one search. The search
                // runs only when the field has text, but the Enter key is consumed either way.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isEmpty(et_seach.getText().toString())) {
                        mFlagRefresh = true;
                        Page = 1;
                        list.clear();
                        adapter.setNewData(null);
                        initList();
                    }

                    return true;
                }

                // The delete key hides the no-results label. Returning false lets the EditText
                // still delete the character.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search_none_tv.setVisibility(View.GONE);
                }

                return false;
            }
        });
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                title = et_seach.getText().toString();
                //如果获取到文本内容为空,清空列表
                if (TextUtils.isEmpty(title)) {
                    list.clear();
                    adapter.setNewData(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Click handler for the search button, wired in SearchWzActivity_ViewBinding. It does the same
     * reset as the key paths and has no empty-text check.
     */
    public void search(View view) {
        list.clear();
        Page = 1;
        mFlagRefresh = true;
        adapter.setNewData(null);
        initList();
    }

    /**
     * 加载信息
     */
    private void initList() {
        // Every parameter is sent as a string, and uid is added only for a logged-in user. For
        // example, the second page sends page=2 and pageSize=15.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + Page);
        map.put("pageSize", "" + PageSize);
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("title", title);
        LogUtils.i("code---" + title);
        if (spu.getUser() != null) {//判空
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on an IO thread and both callbacks run on the main thread, so they can
        // touch the views and the adapter directly.
        Factory.provideHttpService4().wenzhengSeach(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity allZhengWuEntity) {
                        disMissDialog();
                        LogUtils.e("code--" + allZhengWuEntity.code);
                        // Code "200" delivers a page. Code "209" means no more results: the empty
                        // label shows only for the first page of a search, and load-more is
                        // closed. Any other code undoes the Page increment and marks load-more
                        // failed, so it can be retried.
                        if ("200".equals(allZhengWuEntity.code)) {
                            search_none_tv.setVisibility(View.GONE);
                            setListData(allZhengWuEntity.data);
                        } else if ("209".equals(allZhengWuEntity.code)) {
                            if (mFlagRefresh) {
                                search_none_tv.setVisibility(View.VISIBLE);
                            }
                            adapter.loadMoreEnd();
                        } else {
                            if (Page > 1) {
                                Page--;
                            }
                            adapter.loadMoreFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error gets the same rollback. After a failed page 3,
                        // Page is 2 again, and the next load-more asks for page 3.
                        if (Page > 1) {
                            Page--;
                        }
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * 设置列表数据
     */

    public void setListData(List<AllZhengWuBean> data) {
        // The first page replaces the adapter data and clears mFlagRefresh. Later pages are
        // appended, and load-more is marked complete.
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends paging. With PageSize 15, a reply of 8 rows shows the end marker and
        // stops further load-more requests.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_search_wz;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a row opens that item's newsurl in the web view activity.
        AllZhengWuBean allZhengWuBean = (AllZhengWuBean) adapter.getItem(position);
        PageCtrl.start2NWebViewActivity(activity, allZhengWuBean.getNewsurl(), null, null);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises Page before the request. initList's failure paths lower it back.
        Page++;
        initList();
    }
}
