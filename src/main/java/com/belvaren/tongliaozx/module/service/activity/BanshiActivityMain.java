/*
 * List screen in one of two modes. The boolean intent extra "isbanshi" (default true) selects the
 * title and the "fid" value, 1 or 2, sent with the server list request. initView sets up the list,
 * adapter and pull-to-refresh header. initData sends the request. Each pull-to-refresh calls
 * initData again. Tapping the "more" child of a row opens NewsListActivity for that row's item.
 */
package com.belvaren.tongliaozx.module.service.activity;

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
import com.belvaren.tongliaozx.model.service.ServerItemBean;
import com.belvaren.tongliaozx.model.service.ServerListEntity;
import com.belvaren.tongliaozx.module.service.adapter.BanshiListAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.ActionbarUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BanshiActivityMain extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;

    private BanshiListAdapter adapter;
    /**
     * Starts true, so initData sends fid 1 if it runs before initView reads the intent.
     */
    private boolean isbanshi=true;

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshilist_main;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        // Light status bar icons are set through the immersion bar and also through the Meizu and
        // MIUI specific utilities.
        mImmersionBar.statusBarDarkFont(false).init();
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, false);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, false);
        isbanshi = getIntent().getBooleanExtra("isbanshi",true);
        if(isbanshi){
            top_title.setText("办事");
        }else{
            top_title.setText("民生");
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        wenba_list.setLayoutManager(manager);
        CircleHeader_yong header_yong = new CircleHeader_yong(activity);
        header_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        // Starts with no data; setData fills it when the response arrives.
        adapter = new BanshiListAdapter(null);
        wenba_list.setAdapter(adapter);

        swipe_id.setRefreshHeader(header_yong);
        swipe_id.setOnRefreshListener(this);
        // Child clicks go to onItemChildClick, which acts on the viewmore_news id.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.e("getFuwuList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid",InterfaceJsonfile.SITEID);
        // For example, "isbanshi" false gives title "民生" and fid "2".
        if(isbanshi){
            map.put("fid","1");
        }else{
            map.put("fid","2");
        }
        Factory.provideHttpService()
                .getServerList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ServerListEntity, Boolean>() {
                    @Override
                    public Boolean call(final ServerListEntity base) {
                        LogUtils.i("fuwulist--200-->" + base.code);
                        // Every response passes, so a code other than "200" reaches the main
                        // thread and is shown as a toast instead of being dropped.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ServerListEntity>() {
                               @Override
                               public void call(ServerListEntity base) {
                                   // The null check avoids a crash if the bindings were cleared
                                   // before the response arrived. The refresh spinner is stopped
                                   // whether the code is 200 or not.
                                   if (swipe_id != null) {
                                       swipe_id.finishRefresh();
                                   }
                                   if ("200".equals(base.code)) {
                                       setData(base);
                                   }else{
                                       // The server's message text is shown as it is; the list is
                                       // left unchanged.
                                       TUtils.toast(base.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a network or parse error the spinner stops and the failure is
                                // only logged.
                                if (swipe_id != null) {
                                    swipe_id.finishRefresh();
                                }
                                disMissDialog();
                                LogUtils.i("fuwulist--200-->失败" + throwable.toString());
                            }
                        });
    }

    private void setData(ServerListEntity base) {
        // A null or empty list keeps the rows already shown instead of clearing them.
        if (base.data != null && base.data.size() > 0) {
            adapter.setNewData(base.data);
        }
        disMissDialog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Attached by BanshiActivityMain_ViewBinding to the backiv view; only that id is handled.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.viewmore_news:
                Intent intent = new Intent(activity, NewsListActivity.class);
                // The id and name of the item at the clicked position are passed as the "tid" and
                // "title" extras.
                intent.putExtra("tid", ((ServerItemBean) adapter.getData().get(position)).getTid());
                intent.putExtra("title", ((ServerItemBean) adapter.getData().get(position)).getName());
                startActivity(intent);
                break;
        }
    }
}
