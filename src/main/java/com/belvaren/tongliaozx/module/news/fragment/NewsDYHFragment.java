/*
 * Shows the user's followed channels as a horizontal strip above a pager that holds one news
 * fragment per channel, plus a button leading to a page for finding more. initData loads the
 * followed channels for a logged-in user, and getFragment rebuilds the pager's fragments and the
 * strip from the result. The strip and the pager keep each other's selection in step through the
 * item-click and page-change callbacks. A DingYueEvent on the event bus, which is registered in
 * onCreate and dropped in onDestroy, reloads the list and reorders the pager adapter's channels
 * first. getFuWuList reads channelbean, which initView sets from the arguments, so initView has to
 * have run first.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.NoScrollViewPager;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDYHFragment extends NewsBaseFragment implements ViewPager.OnPageChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * Filled by NewsDYHFragment_ViewBinding; these are null before binding and again after unbind.
     */
    NoScrollViewPager mypager;
    RecyclerView dyh_list;
    TextView goto_dy_bu;


    /**
     * Top strip of channels; it holds the raw ChildsBean list, and its selected position follows
     * the pager page.
     */
    private DyhFragmentTopListAdapter adapter;

    /**
     * Holds one NewsItemFragment per channel; it is created once in initData and reused on every
     * reload.
     */
    private NewsFragmentPagerAdapter  adapterfragment;

    private NewsChannelBean           channelbean;


    /**
     * Stores the position and the channel in the arguments under "position" and "bean"; initView
     * reads back only "bean".
     */
    public static final NewsDYHFragment newInstance(int position, NewsChannelBean ncb) {
        NewsDYHFragment ndfragment = new NewsDYHFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", ncb);
        ndfragment.setArguments(bundle);
        return ndfragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The channel's tid scopes the followed-channel request and must be set before getFuWuList
        // runs.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");

        setIndicator();
        goto_dy_bu.setOnClickListener(this);
    }

    private void setIndicator() {
        // The strip scrolls sideways and starts with no data; setNewData fills it later in
        // getFragment.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dyh_list.setLayoutManager(manager);
        adapter = new DyhFragmentTopListAdapter(null);
        dyh_list.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);

        // Page swipes reach onPageSelected, which moves the strip highlight.
        mypager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // The pager adapter is made for every user, so a subscription change after a later
        // login can fill it. Only a logged-in user gets the first load.
        adapterfragment = new NewsFragmentPagerAdapter(fm, activity);
        if (spu.getUser() != null) {
            getFuWuList();
        }

    }


    private String mTitle;

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_dyh_fragment;
    }


    /**
     * Requests the followed channels for the tid, adding the uid when a user is logged in, on an
     * io thread. The filter runs on that io thread, so its view changes are posted to the UI
     * thread. Code "200" hides the button and passes the result on. Any other code shows the
     * button, rebuilds with an empty list and drops the result. Errors are only logged, and the
     * existing pages stay in place.
     */
    private void getFuWuList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", channelbean.getTid());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getMyFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    // Putting the literal first sends a null code into the failure branch instead
                    // of throwing.
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                        goto_dy_bu.post(() -> {
                            goto_dy_bu.setVisibility(View.GONE);
                        });
                        return true;
                    } else {
                        LogUtils.i(entity.code + "--list>失败");
                        dyh_list.post(() -> {
                            goto_dy_bu.setVisibility(View.VISIBLE);
                            getFragment(new ArrayList<>());
                        });
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    getFragment(result.data);
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());

                });
    }


    /**
     * Sends the same request through the same filter as getFuWuList, but on success it first
     * reorders the pager adapter's channels with sortChannel and then rebuilds; the bus event
     * calls it.
     */
    private void justGetFuWuList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", channelbean.getTid());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getMyFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                        goto_dy_bu.post(() -> {
                            goto_dy_bu.setVisibility(View.GONE);
                        });
                        return true;
                    } else {
                        LogUtils.i(entity.code + "--list>失败");
                        dyh_list.post(() -> {
                            goto_dy_bu.setVisibility(View.VISIBLE);
                            getFragment(new ArrayList<>());
                        });
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    sortChannel(result.data);
                    getFragment(result.data);

                }, e -> {
                    LogUtils.i("异常-->" + e.toString());

                });
    }

    /**
     * Copies each entry's tid, name, type and logo into a NewsChannelBean, the type the pager
     * adapter's sortChannel takes; an empty input passes an empty list.
     */
    private void sortChannel(List<ChildsBean> listdata) {
        List<NewsChannelBean> listdata1 = new ArrayList<>();
        for (int i = 0; i < listdata.size(); i++) {
            NewsChannelBean bean1 = new NewsChannelBean();
            bean1.setTid(listdata.get(i).getTid());
            bean1.setCnname(listdata.get(i).getCnname());
            bean1.setType(listdata.get(i).getType());
            bean1.setLogo(listdata.get(i).getLogo());
            listdata1.add(bean1);
        }
        adapterfragment.sortChannel(listdata1);
    }

    /**
     * Created on first use, then cleared and refilled on each reload.
     */
    private List<NewsBaseFragment> fragments;

    /**
     * Rebuilds everything from a channel list: one NewsItemFragment per entry, with its index as
     * the position; the pager adapter is reset, the strip data is replaced and the selection
     * returns to 0. For channels A and B, fragments become [item(0,A), item(1,B)] and the
     * offscreen limit becomes 2. It touches views, so it must run on the UI thread, which both
     * callers ensure by posting or by observing on the main thread.
     */
    final void getFragment(List<ChildsBean> childsBeans) {
        {
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            else
                fragments.clear();
            List<NewsChannelBean> listdata = new ArrayList<>();
            for (int i = 0; i < childsBeans.size(); i++) {
                NewsChannelBean bean = new NewsChannelBean();
                bean.setTid(childsBeans.get(i).getTid());
                bean.setCnname(childsBeans.get(i).getCnname());
                bean.setType(childsBeans.get(i).getType());
                bean.setLogo(childsBeans.get(i).getLogo());
                listdata.add(bean);
                NewsItemFragment fragment = NewsItemFragment.newInstance(i,bean);
                fragments.add(fragment);
            }
            adapterfragment.setFragments(fragments);
            // Setting the adapter again makes the pager load its pages from the refilled list.
            mypager.setAdapter(adapterfragment);

            adapter.setNewData(childsBeans);
            adapter.setSelected_position(0);

            // Keeps every page alive at once; an empty list gives 0, which ViewPager raises to its
            // minimum of 1.
            mypager.setOffscreenPageLimit(fragments.size());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the strip highlight and passes the position to the pager adapter, then calls init
        // on the fragment the adapter returns for that position, so init can run each time a page
        // is selected.
        adapter.setSelected_position(position);
        adapterfragment.setSelectedPosition(position);
        {
            NewsBaseFragment nbf = (NewsBaseFragment) adapterfragment.getItem(position);
            nbf.init();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // A tap on a strip entry calls init on that page's fragment and moves the pager there; if
        // the page changes, onPageSelected also runs and updates the highlight.
        NewsBaseFragment nbf = (NewsBaseFragment) adapterfragment.getItem(position);
        nbf.init();

        mypager.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DingYueEvent d) {
        LogUtils.e("event event event ...");

        // Subscriptions changed, so reload through the path that also reorders the channels.
        justGetFuWuList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_dy_bu:
                PageCtrl.start2MoreDYHActivity(activity);
                break;
        }
    }

}
