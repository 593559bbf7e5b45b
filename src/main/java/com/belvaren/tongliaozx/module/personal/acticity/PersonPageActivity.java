/*
 * Shows a user's profile page, identified by the "uid" intent extra. The page has a header with
 * avatar, nickname, description, level and post count, placed above a paged list of that user's
 * posts. onCreate inflates the header first, because getHeaderView assigns the header view fields
 * that init() and the list callback write to later. init() then loads the profile and initList()
 * loads page 1. Load-more bumps Page and refetches, and a failed fetch rolls Page back. Tapping an
 * item child opens a ReplyDialog whose text is posted as a comment. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, refreshes the header from the cached user
 * after a login.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.news.ComResultEntity;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.model.news.CommEntity;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.news.dialog.ReplyDialog;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.personal.adapter.DynamicsAdapter;
import com.belvaren.tongliaozx.module.personal.widget.TranslucentListener;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonPageActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, TranslucentListener {
    @BindView(R.id.title_stilte_layout)
    TextView title_toolbar;
    @BindView(R.id.stitle_layout)
    RelativeLayout stitle_layout;

    /**
     * These header views are not bound by Butter Knife, because they live in the inflated header
     * layout rather than the activity layout; getHeaderView assigns them.
     */
    CircleImageView photo_activity_person_page;
    TextView introduce_activity_person;
    @BindView(R.id.recycler_person)
    RecyclerView recycler_person;
    TextView user_name_activity_person;
    private DynamicsAdapter adapter;
    private List<CommBean> list;
    private String uid;
    /**
     * When true, the next list result replaces the adapter data instead of being appended; the
     * list callback clears it once a response arrives.
     */
    boolean mFlagRefresh;
    private SPUtil spu;
    LinearLayout edit_activity_page;
    TextView tv_lv_person;
    TextView tv_count;

    /**
     * One-based page number sent as "Page". onLoadMoreRequested increments it, and a failed
     * request decrements it again when it is above 1.
     */
    int Page = 1;
    /**
     * Page size sent to the server; a returned page shorter than this marks the end of the list.
     */
    int PageSize = 15;
    /**
     * Holds only the latest list request, which each initList call overwrites, so onDestroy can
     * cancel it.
     */
    private Subscription listSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persin_page);
        // The receiver is registered before anything else and must be unregistered in onDestroy,
        // or the activity leaks.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter(WodeFragment.ACTION_QUIT);
        filter.addAction(WodeFragment.ACTION_USER);
        filter.addAction(WodeFragment.ACTION_QUIT_LOGIN);
        registerReceiver(br, filter);
        ButterKnife.bind(this);

        // On API 21 and above the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //设置状态栏透明
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        spu = SPUtil.getInstance();
        list = new ArrayList<>();
        title_toolbar.setText("个人主页");
        uid = getIntent().getStringExtra("uid");

        adapter = new DynamicsAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_person.setLayoutManager(layoutManager);
        recycler_person.setAdapter(adapter);
        // The header must be added before init() and initList() run, since both write to views
        // that only getHeaderView assigns.
        adapter.addHeaderView(getHeaderView(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                }
            }
        }));
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter trigger onLoadMoreRequested when the list
        // scrolls near its end.
        adapter.setOnLoadMoreListener(this, recycler_person);

        LogUtils.e("person--" + uid);
        init();
        initList();
    }

    /**
     * Requests one page of the user's posts, using the current Page and PageSize plus device id
     * and site id. The response is handled on the main thread. For code "200", the data goes to
     * setListData and the count shows the adapter's total, so two full pages show "动态(30)". On
     * error, Page is rolled back so the next load-more asks for the same page again: a failure on
     * page 3 leaves Page at 2, and the retry requests 3. loadMoreFail lets the adapter show its
     * retry state.
     */
    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("uid", uid);
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("siteid", InterfaceJsonfile.SITEID);
        listSubscription = Factory.provideHttpService().UserDyNamic(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity listData) {

                        if (mFlagRefresh) {
                            mFlagRefresh = false;
                        }
                        LogUtils.e("code---" + listData.code);
                        if (listData.code.equals("200")) {

                            setListData(listData.data);
                            tv_count.setText("动态(" + adapter.getData().size() + ")");
                            LogUtils.e("code" + listData.data.size());

                        adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("dynamic error " + throwable);
                        if (Page > 1) {
                            Page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    public void goback(View view) {
        finish();
    }

    /**
     * Replaces the data when mFlagRefresh is set; otherwise it appends and ends the adapter's
     * loading state. A page with fewer than PageSize items, say 7 of 15, calls loadMoreEnd so no
     * more pages are requested. An exactly full final page leads to one more request, which
     * returns the short or empty page that ends paging.
     */
    public void setListData(List<CommBean> lis) {

        if (mFlagRefresh) {
            adapter.setNewData(lis);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(lis);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (lis.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }


    /**
     * First shows the cached logged-in user's avatar. The edit entry is visible only when the
     * viewed uid equals the logged-in uid. The profile for uid is then fetched, and on code "200"
     * the header is overwritten with the fetched avatar, nickname, description and level. Nickname
     * and description pass through TextUtils.getLengthText with 8, and a null or empty description
     * gets a default sentence.
     */
    private void init() {
        if(spu.getUser()!=null) {
            GlideLoadUtils.getInstance().glideLoad(this, spu.getUser().getAvatar_path(),
                    photo_activity_person_page, R.drawable.home_mynew);
        }

        if (spu.getUser() != null && uid.equals(spu.getUser().getUid())) {
            edit_activity_page.setVisibility(View.VISIBLE);
        } else {
            edit_activity_page.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().getUserInfo(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity loginEntity) {
                        LogUtils.i("200--login" + loginEntity.code);
                        if ("200".equals(loginEntity.code)) {
                            return true;
                        } else {
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity loginEntity) {
                        if ("200".equals(loginEntity.code)) {
                            GlideLoadUtils.getInstance().glideLoad(PersonPageActivity.this, loginEntity.data.getAvatar_path(),
                                    photo_activity_person_page, R.drawable.home_mynew);
                            user_name_activity_person.setText(TextUtils.getLengthText(loginEntity.data.getNickname(), 8));

                            if (loginEntity.data.getDesc() == null || loginEntity.data.getDesc().equals("")) {
                                introduce_activity_person.setText("介绍：这个人很懒，什么也没有留下！");
                            } else {
                                introduce_activity_person.setText("介绍：" + TextUtils.getLengthText(loginEntity.data.getDesc(), 8));
                            }
                            tv_lv_person.setText(loginEntity.data.getUlevel());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }


    /**
     * Requires a logged-in user; otherwise it toasts and returns without a request. The comment is
     * sent with the item's nid and cid and the current user's uid. The filter drops any response
     * whose code is not "200", so only success produces a toast, and a network error shows "评论失败".
     */
    private void sendComment(String str, String cid, String nid, String type) {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("content", str);
        map.put("cid", cid);
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity comResultEntity) {
                        LogUtils.i("200-->" + comResultEntity.code);
                        if ("200".equals(comResultEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity comResultEntity) {
                        if ("200".equals(comResultEntity.code)) {
                            TUtils.toast("评论成功");
                        } else {
                            TUtils.toast(comResultEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });

    }

    public void click(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * The clicked item is captured as final so the dialog's callback can later send the comment
     * against that item's cid and nid.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        final CommBean obj = (CommBean) adapter.getItem(position);
        ReplyDialog replyDialog = new ReplyDialog(this, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String str) {
                sendComment(str, obj.getData().getCid(), obj.getData().getNid(), obj.getData().getType());
            }
        });
        replyDialog.show();

        this.adapter.notifyDataSetChanged();

    }

    LoginQuitBR br;


    /**
     * Handles the three actions registered in onCreate: ACTION_USER refreshes the header from the
     * cached user, and both quit actions call setQuit.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WodeFragment.ACTION_USER)) {
                setLogin();
            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onTranlucent(float percent) {
    }

    private void setQuit() {

    }

    /**
     * Reads the cached user from SPUtil, so it relies on a user having been stored before
     * ACTION_USER is sent, which is what RegisterActivity does after a successful registration.
     */
    private void setLogin() {
        GlideLoadUtils.getInstance().glideLoad(this, spu.getUser().getAvatar_path(),
                photo_activity_person_page, R.drawable.home_mynew);
        user_name_activity_person.setText(spu.getUser().getNickname());
        introduce_activity_person.setText("介绍：" + spu.getUser().getDesc());
        tv_lv_person.setText(spu.getUser().getUlevel());

    }

    /**
     * Moves to the next page before fetching; the error branch of initList undoes the step if the
     * request fails.
     */
    @Override
    public void onLoadMoreRequested() {

        Page++;
        initList();
    }

    private View getHeaderView(int type, View.OnClickListener listener) {
        // The RecyclerView's parent is used only for layout parameters; the view is not attached
        // here, because the adapter attaches it as a header.
        View header = getLayoutInflater().inflate(R.layout.header_person, (ViewGroup) recycler_person.getParent(), false);


        photo_activity_person_page = (CircleImageView) header.findViewById(R.id.photo_activity_person_page);
        introduce_activity_person = (TextView) header.findViewById(R.id.introduce_activity_person);
        user_name_activity_person = (TextView) header.findViewById(R.id.user_name_activity_person);
        tv_lv_person = (TextView) header.findViewById(R.id.tv_lv_person);
        tv_count = (TextView) header.findViewById(R.id.tv_count);
        edit_activity_page = (LinearLayout) header.findViewById(R.id.edit_activity_page);
        // The edit entry opens account settings; init decides whether it is visible.
        edit_activity_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2AccountSetActivity(PersonPageActivity.this);
            }
        });
        return header;
    }

    /**
     * Cancelling the list request stops a late response from updating the adapter and header of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (br != null) {
            unregisterReceiver(br);
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
