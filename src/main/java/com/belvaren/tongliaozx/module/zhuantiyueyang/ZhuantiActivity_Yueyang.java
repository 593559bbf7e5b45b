/*
 * Shows one topic. It reads the "nid" and "tid" extras, records a visit, checks favorite status
 * for a logged-in user, and loads the topic's columns into a RecyclerView. The first successful
 * load also adds a header built by YueyangZhuantiTop. Pull-to-refresh reloads the columns after a
 * 2-second delay, while the header stays as first built. Label taps arrive as
 * ZhuantiLabelClickEvent and scroll the matching column to the top. Tapping a column's more area
 * opens ZhuantiDetailActivity. The favorite button toggles through the server, and each time a
 * favorite is added it reloads the user's level and broadcasts the change.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.event.ZhuantiLabelClickEvent;
import com.belvaren.tongliaozx.model.news.SubjectItemColumnsBean;
import com.belvaren.tongliaozx.model.usercenter.LevelBean;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhuantiActivity_Yueyang  extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    /**
     * Holds the columns from the latest successful load. onItemChildClick looks up the tapped
     * column here by position.
     */
    List<SubjectItemColumnsBean> listdata;
    private CircleHeader_yong circleHeader_yong;
    private int page = 1;
    private int pageSize = 15;
    private boolean mFlagRefresh = true;

    /**
     * Set after the first successful load. Later loads replace only the list data, so the header
     * is never added twice and keeps its first content.
     */
    private boolean toppartadded=false;

    /**
     * Topic id from the intent. The visit, favorite and column requests all send it.
     */
    private   String nid;
    private   String tid;

    private int controlsx=0;
    private ZhuantiOutListAdapter outadapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_zhuanti_yueyang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listdata = new ArrayList<>();

        setToolBarVisiable(true);
        tv_title.setText("专题");
        ll_back.setOnClickListener(v->onBackPressed());
        //收藏
        llNewdetailCollection.setVisibility(View.VISIBLE);
        // Guests are sent to login. A logged-in user toggles the favorite, so addCollection can
        // rely on getUser() being non-null.
        llNewdetailCollection.setOnClickListener(v -> {
            if(spu.getUser()!=null) {
                addCollection();
            }else {
                PageCtrl.start2LoginActivity(activity);
            }
        });


        // The refresh header is built before init because init attaches it to the refresh layout.
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        init();
    }
    /**
     * Sets up the list and refresh, reads the extras, then starts requests. nid must be read
     * before addVisits, isCollection and getColumns, since each one puts it in its request.
     */
    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(layoutManager);
        smartrefresh.setRefreshHeader(circleHeader_yong);
        smartrefresh.setOnRefreshListener(this);

        nid = getIntent().getStringExtra("nid");
        tid = getIntent().getStringExtra("tid");

        addVisits();
        // Starts with no data. getColumns fills it and adds the header when its first response
        // arrives.
        outadapter = new ZhuantiOutListAdapter(activity, null);
        outadapter.setOnItemChildClickListener(ZhuantiActivity_Yueyang.this);
        rvId.setAdapter(outadapter);
        isCollection();
        getColumns();
    }


    /*
    * 获取分类数据
    * */
    public  void  getColumns(){

        // The topic id goes out as "sid" for the column request.
        Map<String, String> map = new HashMap<>();
        map.put("sid", nid);
        map.put("siteid",InterfaceJsonfile.SITEID);
        // Every response gets past the filter, so finishRefresh always runs. The list update
        // runs only on code "200".
        Factory.provideHttpService().newsSubjectColumn(map)
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    smartrefresh.finishRefresh();
                    if ("200".equals(entity.code)) {

                        // Runs on the first code-200 response only. The header is built, filled
                        // and then shown through the adapter.
                        if(!toppartadded){
                           YueyangZhuantiTop top =  YueyangZhuantiTop.instance(activity);
                           top.setImgurl(entity.data.getPhoto());
                           top.setName(entity.data.getTitle());
                          top.setContent(entity.data.getSubjContent());
                          top.setListData(entity.data.getColumns());
                           top.init();
                            // The header takes adapter position 0, so column i sits at adapter
                            // position i + 1. onEventMainThread relies on this.
                            outadapter.addHeaderView(top.getView());
                            toppartadded=true;
                        }
                        // The same list goes to listdata and the adapter, so click positions and
                        // shown rows come from one source.
                        listdata= entity.data.getColumns();
                        outadapter.setNewData(entity.data.getColumns());
                        outadapter.notifyDataSetChanged();

                    }

                }, e -> {
                    // On failure the refresh spinner still stops, and the list keeps whatever it
                    // showed before.
                    LogUtils.i("getColumns" + "-->faild-->" + e);
                    smartrefresh.finishRefresh();
                    TUtils.toast("加载失败");

                });
    }

    /*
    * 添加收藏
    * */
    private void addCollection() {
        // A single call adds or removes the favorite. The response status then picks the icon: "1"
        // means it is now saved, anything else means it was removed.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "4");
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200" + "-->" + entity.code);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getStatus())) {//收藏成功
                            TUtils.toast("收藏成功");
                            // The level is reloaded only after adding a favorite, not after
                            // removing one.
                            initlevel();
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {//取消收藏
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                            TUtils.toast("收藏取消");
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    TUtils.toast("收藏失败");
                });
    }

    /**
     * Stores the level on the cached user as "Lv" plus the number, so level 3 gives "Lv3". It then
     * broadcasts "com.belvaren.cms.user" so listeners can update their UI.
     */
    private void initlevel() {
        // Callers reach this only from a successful add, which needs a logged-in user, so
        // getUser() is non-null here.
        String uid = spu.getUser().getUid();
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        LevelBean data = entity.data;

                        spu.getUser().setUlevel("Lv" + data.getUserinfo().getLevel());

                        //更新UI
                        Intent intent = new Intent();
                        intent.setAction(WodeFragment.ACTION_USER);
                        activity.sendBroadcast(intent);
                    } else {
                        TUtils.toast(entity.message);
                    }

                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });

    }



    //查询是否收藏
    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        // Guests skip the check, so the icon keeps its default unsaved look.
        if (spu.getUser() == null) {
            return;
        }
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("200" + "-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200收藏" + "-->成功");
                        return true;

                    } else {
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Lights the icon only when the status is "1". Any other status leaves the
                    // default icon.
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getStatus())) {//收藏成功
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }

                }, throwable -> { });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload is posted 2000 ms later on the refresh layout's view. The spinner stops in
        // getColumns's success or error callback, not here.
        refreshLayout.getLayout().postDelayed(() -> {
            //更新数据
            mFlagRefresh = true;
            controlsx=0;
            getColumns();
        }, 2000);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
         // Handles only the column's more area. The column at that position in listdata supplies
         // the name and cid for the detail screen.
         switch (view.getId()){
             case R.id.zhuanti_out_morerl:
                 Intent intent = new Intent();
                 intent.putExtra("name",listdata.get(position).getCname());
                 intent.putExtra("cid",listdata.get(position).getCid());
                  intent.setClass(this,ZhuantiDetailActivity.class);
                  activity.startActivity(intent);
                 break;
         }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZhuantiLabelClickEvent event){
 //将点击的item滚到顶部
        LogUtils.e("smooth scroll to position:" + event.getLabelposition()+"name:"+event.getLabelname());

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvId.getLayoutManager();
        // Adds 1 to skip the header at adapter position 0. Label index 2 scrolls adapter position
        // 3, which is the third column, to the top with no offset.
        layoutManager.scrollToPositionWithOffset(event.getLabelposition()+1, 0);
        layoutManager.setStackFromEnd(false);

    }
    /**
     * 访问量
     */
    public void addVisits() {
        // Reports one visit ("num" 1) for the topic. The user id is added only when someone is
        // logged in, and the result is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyEntityList -> {
                    LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                }, throwable -> {
                    LogUtils.e("throwable" + throwable.toString());
                });
    }


}
