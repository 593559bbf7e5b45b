/*
 * Builds a scrollable tab strip over a ViewPager whose pages are activity-channel fragments.
 * initView styles the tabs and links them to the pager first; initData then fetches the channel
 * list. Only a response whose code is "200" passes the filter. On success the pager adapter is
 * created over a fragment list, which is then filled with one fragment per channel. The channel
 * names supply the tab titles, and every page is kept alive off screen.
 */
package com.belvaren.tongliaozx.module.actives.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.SuperEntity;
import com.belvaren.tongliaozx.model.active.ActiveTypeListEntity;
import com.belvaren.tongliaozx.model.huodong.HuodongChannelBean;
import com.belvaren.tongliaozx.module.actives.adapter.FragmentHuodongAdapterNew;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuoDongListFragmentMain extends BaseFragment {

    ViewPager pager;
    QMUITabSegment tabs;

    private List<NewsBaseFragment> huodngFragmentList;
    private List<HuodongChannelBean> channelBeanList;
    /**
     * Child fragment manager, so the pager's fragments belong to this fragment rather than to the
     * activity.
     */
    protected FragmentManager fm;
    private FragmentHuodongAdapterNew adapter;

    @Override
    public void initView() {
        fm = getChildFragmentManager();
        initTab();
    }

    @Override
    public void initData() {
        gettabs();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_layout;
    }

    public static HuoDongListFragmentMain newInstance() {
        return new HuoDongListFragmentMain();
    }

    private void gettabs() {
        // Creates fresh lists on every call, so a repeated fetch does not add to the previous set.
        huodngFragmentList = new ArrayList<>();
        channelBeanList = new ArrayList<>();
        LogUtils.i("init", "gettabs");
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().getActiveTypeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity entity) {
                        LogUtils.i("gettab filter code:" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveTypeListEntity>() {
                    @Override
                    public void call(ActiveTypeListEntity activeTypeEntity) {
                        channelBeanList = activeTypeEntity.data;

                        tabs.notifyDataChanged();
                        // The adapter is built over the still-empty fragment list. The loop below
                        // fills that same list object, which the adapter's getCount reads by
                        // reference.
                        adapter = new FragmentHuodongAdapterNew(fm, huodngFragmentList, channelBeanList);
                        pager.setAdapter(adapter);
                        for (int i = 0; i < channelBeanList.size(); i++) {
                            // Creates one fragment per channel in server order, so page i and tab
                            // i both map to channel entry i.
                            NewsBaseFragment hfn = HuodongFragmentNew.newInstance(channelBeanList.get(i), false);
                            huodngFragmentList.add(i, hfn);
                        }
                        adapter.setFragments(huodngFragmentList);
                        // The limit equals the page count; with 5 channels it is 5, which covers
                        // every page from any position, so switching tabs never destroys a page.
                        pager.setOffscreenPageLimit(adapter.getCount());
                        pager.setCurrentItem(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the tabs stay empty and nothing retries.
                        LogUtils.i("get huodongtabs throwable:" + throwable.toString());
                    }
                });
    }

    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#777777"));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        tabs.setHasIndicator(true);
        tabs.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabs.setIndicatorPosition(false);
        tabs.setIndicatorWidthAdjustContent(true);
        // Links the tabs to the pager, taking titles from the pager adapter and refreshing them
        // when the adapter changes.
        tabs.setupWithViewPager(pager, true, true);
    }
}
