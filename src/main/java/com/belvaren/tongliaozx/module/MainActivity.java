/*
 * Hosts the app's main screen: five bottom tabs, each backed by a fragment, plus a top toolbar
 * with search and settings buttons. onCreate sets up the SDKs, push tags and gray mode, and
 * initData builds the tab fragment list and adds the first one. doclick then switches tabs by
 * showing one fragment and hiding the rest. The fields position and index carry the chosen tab
 * between clicks. Overlay fragments (channel editing, government news items) go onto the back
 * stack, and the back key pops them before offering exit on a second press within two seconds.
 */
package com.belvaren.tongliaozx.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity_canback;
import com.belvaren.tongliaozx.custorm.AddVideoPop;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.usercenter.UserSignEntity;
import com.belvaren.tongliaozx.module.dialog.AlterDialogUtils;
import com.belvaren.tongliaozx.module.news.ZixunFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsChannelEditFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsHtmlFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment_zhengwu;
import com.belvaren.tongliaozx.module.news.fragment.RadioFragment;
import com.belvaren.tongliaozx.module.news.fragment.TelevisionFragment;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.service.ZhiHuiCityFragment;
import com.belvaren.tongliaozx.module.service.activity.ShortcutBean;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.module.wenzheng.ZwNewFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.update.AppUpdateHelper;
import com.belvaren.tongliaozx.utils.DensityUtils;
import com.belvaren.tongliaozx.utils.GrayManager;
import com.belvaren.tongliaozx.utils.GsonUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends ToolBarActivity_canback {
    public static final String SHOW = "SHOW.IMAGEVIEW";
    public static final String UNSHOW = "UNSHOW.IMAGEVIEW";
    private ItemsOnClick itemsOnClick;
    NewsItemFragment tempfragment;
    /**
     * Starts at a value not below the fragment list size of 5, so a click whose id matches no tab
     * case leaves it unchanged and the size check in doclick skips the fragment swap.
     */
    int position = 0 + 273;
    ZhiHuiCityFragment bigcenterfragment;
    ZixunFragment shouyeFragment;
    ZhiHuiCityFragment xrmFragment;
    ZwNewFragment zkhFragment;
    WodeFragment wodeFragment;
    /**
     * Index of the tab fragment currently shown; setDefaultFragment adds the one at this index,
     * which starts at 0.
     */
    private int index = 0;
    Animation animation;
    private List<Fragment> fragments;
    private Set<String> strings;
    LinearLayout bottom_newsll, bottom_newspaper_ll, bottom_television_ll, bottom_radio_ll, bottom_mine_ll;
    ImageView bottom_bigiv, bottom_newsiv, bottom_videoiv, bottom_zkhiv, bottom_xrmiv, newspaperIv;
    TextView bottom_firsttv, bottom_secondtv, bottom_forthtv, bottom_fifthtv;
    Toolbar toolbar;
    ImageView set_tool_bar;
    LinearLayout news_search;
    TextView title_toolbar;
    AppBarLayout top_view;
    LinearLayout main_bottom_ll, main_top_bar;
    private AddVideoPop popupWindow;
    /**
     * Used in onCreate and doclick to gray either the top and bottom bars (mode "2") or the whole
     * activity (mode "3").
     */
    GrayManager grayManager = new GrayManager();
    private SPUtil spUtil;
    private TelevisionFragment televisionFragment;
    private RadioFragment radioFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e("git branch test");
        // The view fields are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        MobSDK.submitPolicyGrantResult(true, null);
        mImmersionBar.statusBarDarkFont(true).init();
        animation = AnimationUtils.loadAnimation(this, com.belvaren.tongliaozx.R.anim.bottom_animator_daxiaoda);

        Bugly.init(getApplicationContext(), "BUGLY_APP_ID", true);

        SpeechUtility.createUtility(MainActivity.this, "appid=IFLYTEK_APP_ID");
        spUtil = SPUtil.getInstance();
        setToolBarVisiable(true);
        top_view.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        main_top_bar.setVisibility(View.VISIBLE);
        title_toolbar.setVisibility(View.GONE);
        App.getInstance().isStartApp = true;
        news_search.setOnClickListener(view -> PageCtrl.start2SearchActivity(activity));
        set_tool_bar.setOnClickListener(view -> PageCtrl.start2SetActivity(activity));
        setBackVisiable(false);
        bottom_newsll.setSelected(true);
        // A signed-in user gets their uid as both push tag and alias; otherwise the only tag is
        // the fixed visitor tag and any alias is deleted. Sequence number 1 is used for every
        // call.
        if (spu.getUser() != null) {
            strings = new HashSet<>();
            strings.add(spu.getUser().getUid());
            JPushInterface.setTags(activity, 1, strings);
            JPushInterface.setAlias(activity, 1, spu.getUser().getUid());
        } else {
            strings = new HashSet<>();
            strings.add("游客");
            JPushInterface.setTags(activity, 1, strings);
            JPushInterface.deleteAlias(activity, 1);
        }

        // An empty push setting is stored as "1", so later reads get that value instead of an
        // empty string.
        if (TextUtils.isEmpty(spu.getpush())) {
            spu.setpush("1");
        }
        // Asks whether to allow news push only while the news push flag is not yet set.
        if (!spu.hasNewsPush()) {
            AlterDialogUtils.init().showPushNewsAlter(MainActivity.this, "是否允许“城市资讯”推送消息");
        }
        // Mode "2" grays only the bottom tab bar and top bar layers, and doclick later ungrays
        // them away from tab 0. Mode "3" grays the whole activity.
        if ("2".equals(InterfaceJsonfile.getGrayMode())) {
            grayManager.setLayerGrayType(main_bottom_ll, true);
            grayManager.setLayerGrayType(main_top_bar, true);
        }
        if ("3".equals(InterfaceJsonfile.getGrayMode())) {
            grayManager.setActivityGray(MainActivity.this, true, true);
        }
    }

    @Override
    public void initView() {
        VideoPlayerHelper.init(this);
        hiteToolBarBack();
        setBottomTextDefaultTypeface();
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkShortcut();
    }

    /**
     * Opens the stored web shortcut when the shortcut flag is set and its info is non-empty. It
     * runs from onResume, which follows onCreate, so the page opens once.
     */
    private void checkShortcut() {
        if (spu != null && spu.hasShortcut()) {
            if (!TextUtils.isEmpty(spu.getShortCutInfo())) {
                ShortcutBean bean = GsonUtils.GsonToBean(spu.getShortCutInfo(), ShortcutBean.class);
                PageCtrl.startWebShortActivity(this, bean.getUrl(), bean.getTitle());
            }
        }
    }

    /**
     * Passing null resets each of the four bottom labels to the default typeface.
     */
    private void setBottomTextDefaultTypeface() {
        bottom_firsttv.setTypeface(null);
        bottom_secondtv.setTypeface(null);
        bottom_forthtv.setTypeface(null);
        bottom_fifthtv.setTypeface(null);
    }

    @Override
    public void initData() {
        itemsOnClick = new ItemsOnClick();
        createFragments();
        AppUpdateHelper.checkAppUpdate(this);
    }

    /**
     * The order of adds fixes the tab positions 0 to 4 that doclick's switch uses: news, newspaper
     * page, television, radio, mine. Changing the order here without changing doclick would show
     * the wrong page for a tab.
     */
    private void createFragments() {
        fragments = new ArrayList<>();
        shouyeFragment = ZixunFragment.newInstance();
        NewsChannelBean bean = new NewsChannelBean();
        bean.setLink("http://epaper.newspaper.example");
        // The newspaper tab is a web page fragment that loads the link set on the channel bean
        // above.
        NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(0, bean);
        newsHtmlFragment.setTitle("读报");
        televisionFragment = TelevisionFragment.newInstance();
        radioFragment = RadioFragment.newInstance();
        bigcenterfragment = ZhiHuiCityFragment.newInstance();
        wodeFragment = WodeFragment.newInstance();

        fragments.add(shouyeFragment);
        fragments.add(newsHtmlFragment);
        fragments.add(televisionFragment);
        fragments.add(radioFragment);
        fragments.add(wodeFragment);
        setDefaultFragment(index);
    }

    /**
     * commitNowAllowingStateLoss runs the add at once, so the first tab is attached before any tab
     * click can reach doclick's isAdded check. It also avoids the exception a normal commit throws
     * after state is saved.
     */
    private void setDefaultFragment(int position) {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(com.belvaren.tongliaozx.R.id.frame_fragment, fragments.get(position), getTag(position));
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Two ids act and return before the tab logic: the newspaper icon opens search, and the center
     * button opens the upload popup. Any other id clears the selection on all five tabs, then
     * selects one and swaps fragments.
     */
    public void doclick(View view) {
        if (view.getId() == com.belvaren.tongliaozx.R.id.main_newspaper_iv) {
            PageCtrl.start2SearchActivity((Activity) mContext);
            return;
        } else if (view.getId() == com.belvaren.tongliaozx.R.id.bottom_bigiv) {
            // Without a signed-in user this shows a toast and opens login instead of the popup.
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
            } else {
                popupWindow = new AddVideoPop.Builder(this)
                        .setView(com.belvaren.tongliaozx.R.layout.dialog_addvideo)
                        .setWidthAndHeight(DensityUtils.dp2px(272), DensityUtils.dp2px(90))
                        .setAnimationStyle(com.belvaren.tongliaozx.R.style.pop_anim)
                        .setViewOnclickListener(new AddVideoPop.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                LinearLayout addPicLayout = (LinearLayout) view.findViewById(com.belvaren.tongliaozx.R.id.ll_addpic);
                                LinearLayout addVideoLayout = (LinearLayout) view.findViewById(com.belvaren.tongliaozx.R.id.ll_addvideo);
                                addPicLayout.setOnClickListener(itemsOnClick);
                                addVideoLayout.setOnClickListener(itemsOnClick);
                            }
                        })
                        .setOutsideTouchable(true)
                        .setBackGroundLevel(0.5f)
                        .create();
                int w = DensityUtils.dp2px(272);
                int h = DensityUtils.dp2px(90);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Centers the popup over the button and sets its bottom edge on the button's top.
                // For example, a 100 px wide button at x 500, y 1800 with w 544 and h 180 gives x
                // = 500 + 50 - 272 = 278 and y = 1800 - 180 = 1620.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - w / 2, location[1] - h);
            }
            return;
        }
        bottom_newsll.setSelected(false);
        bottom_newspaper_ll.setSelected(false);
        bottom_television_ll.setSelected(false);
        bottom_radio_ll.setSelected(false);
        bottom_mine_ll.setSelected(false);
        switch (view.getId()) {
            case com.belvaren.tongliaozx.R.id.bottom_newsll:
                bottom_newsll.setSelected(true);
                animateView(bottom_newsiv);
                position = 0;
                break;
            case com.belvaren.tongliaozx.R.id.bottom_newspaper_ll:
                bottom_newspaper_ll.setSelected(true);
                animateView(bottom_zkhiv);
                position = 1;
                break;
            case com.belvaren.tongliaozx.R.id.bottom_television_ll:
                bottom_television_ll.setSelected(true);
                animateView(bottom_xrmiv);
                position = 2;
                break;
            case com.belvaren.tongliaozx.R.id.bottom_radio_ll:
                bottom_radio_ll.setSelected(true);
                animateView(bottom_xrmiv);
                position = 3;
                break;
            case com.belvaren.tongliaozx.R.id.bottom_mine_ll:
                bottom_mine_ll.setSelected(true);
                animateView(bottom_videoiv);
                position = 4;
                break;
        }

        if (fragments != null) {
            // Playback is stopped before each tab switch so video from the previous tab does not
            // keep playing while hidden.
            VideoPlayerHelper.getInstance().stop();
            if (position < fragments.size()) {
                LogUtils.e("position" + position);
                index = position;
                fm = this.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                // A tab's fragment is added on its first visit only. After that the same instance
                // is shown or hidden, which keeps its state between switches.
                if (!fragment.isAdded()) {
                    transaction.add(com.belvaren.tongliaozx.R.id.frame_fragment, fragment);
                }
                // Shows the chosen fragment and hides all others in one transaction, so exactly
                // one tab page is visible after the commit.
                for (int i = 0; i < fragments.size(); i++) {
                    if (index == i) {
                        transaction.show(fragments.get(i));
                    } else {
                        transaction.hide(fragments.get(i));
                    }
                }
                transaction.commit();
            }
        }
        if ("2".equals(InterfaceJsonfile.getGrayMode())) {
            // In gray mode "2", the bars are grayed only while tab 0 is shown. Every other tab
            // turns the gray layer off again.
            if (position == 0) {
                grayManager.setLayerGrayType(main_bottom_ll, true);
                grayManager.setLayerGrayType(main_top_bar, true);
            } else {
                grayManager.setLayerGrayType(main_bottom_ll, false);
                grayManager.setLayerGrayType(main_top_bar, false);
            }
        }
    }

    private void animateView(ImageView imageView) {
        imageView.startAnimation(animation);
    }


    //监听返回钮
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, since a held key (repeat count above zero) falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            FragmentManager manager = this.getSupportFragmentManager();
            LogUtils.i("count-->" + manager.getBackStackEntryCount());
            // Overlay fragments added with addToBackStack are popped one per press before the exit
            // logic runs.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
                return true;
            } else {
                // mExitTime starts at 0, so the first press always shows the hint. For example, a
                // second press 1500 ms after the first finishes the activity, while one 2500 ms
                // later shows the hint again and restarts the window.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    TUtils.toast("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only pops the fragment back stack. With an empty stack, the press does nothing here.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = this.getSupportFragmentManager();
        LogUtils.i("count-->" + manager.getBackStackEntryCount());
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }

    private long mExitTime;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode-->" + requestCode);
        LogUtils.i("resultCode-->" + resultCode);
        // getInt returns 0 when result_type is missing, so a result without that key matches
        // neither branch and is ignored.
        if (data != null) {
            LogUtils.i("data-->" + data);
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 = scan succeeded, 2 = scan failed
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The scanned text is passed as is to the scan result web page.
                PageCtrl.start2HtmlSaoActivity(activity, result);
                return;
            } else if (bundle.getInt("result_type") == 2) {
                TUtils.toast("解析二维码失败");
            }
        }
    }

    /**
     * When signed in, sends the uid to the first-visit-today request on the io scheduler and reads
     * the reply on the main thread. A code other than "200" logs the server message, and errors
     * log the throwable's message; nothing is done without a signed-in user.
     */
    private void AddFirstInJifen() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            Factory.provideHttpService().UserFirstInToday(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io()).filter(new Func1<UserSignEntity, Boolean>() {
                @Override
                public Boolean call(UserSignEntity userFirstInTodayEntities) {
                    return true;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserSignEntity>() {
                        @Override
                        public void call(UserSignEntity entities) {
                            LogUtils.e("code--" + entities.code);
                            if (!"200".equals(entities.code)) {
                                LogUtils.e(entities.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.e("throwable------" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Adds the channel editor above the current tab with slide-from-bottom enter, exit, pop-enter
     * and pop-exit animations. addToBackStack lets the back key remove it, and
     * commitAllowingStateLoss avoids the exception if the activity state is already saved.
     */
    public void addEditChannelFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(
                com.belvaren.tongliaozx.R.anim.option_entry_from_bottom,
                com.belvaren.tongliaozx.R.anim.option_leave_from_bottom,
                com.belvaren.tongliaozx.R.anim.option_entry_from_bottom,
                com.belvaren.tongliaozx.R.anim.option_leave_from_bottom);
        transaction.add(com.belvaren.tongliaozx.R.id.frame_fragment, NewsChannelEditFragment.getInstance(position)).addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens a government news list for the given child channel, titled with its name, in the same
     * back-stack overlay style as the channel editor.
     */
    public void addZhengwuItemFragment(ChildsBean bean) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(
                com.belvaren.tongliaozx.R.anim.option_entry_from_bottom,
                com.belvaren.tongliaozx.R.anim.option_leave_from_bottom,
                com.belvaren.tongliaozx.R.anim.option_entry_from_bottom,
                com.belvaren.tongliaozx.R.anim.option_leave_from_bottom);
        NewsItemFragment_zhengwu fragment_zhengwu = NewsItemFragment_zhengwu.newInstance(0, bean);
        fragment_zhengwu.setTitle(bean.getCnname());
        transaction.add(com.belvaren.tongliaozx.R.id.frame_fragment, fragment_zhengwu).addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Positions outside 0 to 4 get the default tag "news". Only setDefaultFragment uses these
     * tags, so fragments added later by doclick have none.
     */
    private String getTag(int position) {
        String tag = "news";
        switch (position) {
            case 0:
                tag = "shouye";
                break;
            case 1:
                tag = "zkh";
                break;
            case 2:
                tag = "bigcenter";
                break;
            case 3:
                tag = "xrm";
                break;
            case 4:
                tag = "wode";
                break;
        }
        return tag;
    }


    @Override
    public int setMyContentView() {
        return com.belvaren.tongliaozx.R.layout.activity_main;
    }

    /**
     * One listener serves both popup items and is shared by every popup built in doclick. It
     * relies on popupWindow having been set there before either item can be clicked.
     */
    class ItemsOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.belvaren.tongliaozx.R.id.ll_addpic:
                    // The login check is repeated because the user can sign out between opening
                    // the popup and tapping an item. When signed out, the popup is left open.
                    if (spu.getUser() == null) {
                        TUtils.toast("请先登录");
                        PageCtrl.start2LoginActivity(activity);
                    } else {
                        // The popup is dismissed before the picture or video upload activity
                        // starts, so it is gone when the user returns.
                        popupWindow.dismiss();
                        PageCtrl.start2AddPicActivity(activity);
                    }
                    break;
                case com.belvaren.tongliaozx.R.id.ll_addvideo:
                    if (spu.getUser() == null) {
                        TUtils.toast("请先登录");
                        PageCtrl.start2LoginActivity(activity);
                    } else {
                        popupWindow.dismiss();
                        PageCtrl.start2AddVideoActivity(activity);
                    }
                    break;
            }
        }
    }

}
