/*
 * Personal-center screen: it shows the cached user's avatar, nickname, level and daily sign-in
 * state, and offers rows that open other screens, most of them only when a user is cached in spu.
 * Views are bound in onCreateView. onActivityCreated then registers a login/logout receiver,
 * restores night mode and fills the header. Login and logout broadcasts swap the header between
 * its logged-in and logged-out forms, and the logged-in form triggers level, sign-in and
 * volunteer-status requests. Those requests are collected in subscriptions, which onDestroyView
 * clears together with unbinding the views and unregistering the receiver.
 */
package com.belvaren.tongliaozx.module.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.event.DayNightEvent;
import com.belvaren.tongliaozx.module.actives.activity.HuodongActivity;
import com.belvaren.tongliaozx.module.baoliao.BaoliaoActivity;
import com.belvaren.tongliaozx.module.jifen.JifenShopActivity;
import com.belvaren.tongliaozx.module.jifen.MyGoodsActivity;
import com.belvaren.tongliaozx.module.news.activity.MyGoverActivity;
import com.belvaren.tongliaozx.module.personal.acticity.AboutActivity;
import com.belvaren.tongliaozx.module.personal.acticity.AccountSetActivity;
import com.belvaren.tongliaozx.module.personal.acticity.CollectionActivity;
import com.belvaren.tongliaozx.module.personal.acticity.HistoryActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LevelActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.personal.acticity.MessageActivity;
import com.belvaren.tongliaozx.module.personal.acticity.MyCommActivity;
import com.belvaren.tongliaozx.module.personal.acticity.MyShareActivity;
import com.belvaren.tongliaozx.module.personal.acticity.UserSuggestActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.WenDaWodeActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.services.ClearCacheService;
import com.belvaren.tongliaozx.shortvideo.activity.UgcListActivity;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.GlideCatchUtil;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.MyHuodongActivity;
import com.belvaren.tongliaozx.wmsj.VolunteerActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人中心
 */
public class WodeFragment extends BaseFragment {


    /**
     * Broadcast actions LoginQuitBR listens for: ACTION_USER refills the header for the cached
     * user, and both quit actions reset it to the logged-out state.
     */
    public static final String ACTION_QUIT = "com.belvaren.cms.quit";//退出登录广播
    public static final String ACTION_USER = "com.belvaren.cms.user";//登录成功后的广播
    public static final String ACTION_QUIT_LOGIN = "com.belvaren.cms.quit.login";
    @BindView(R.id.photo_usercenter_main)
    ImageView photo_usercenter_main;
    @BindView(R.id.name_1_usercenter_main)
    TextView name_1_usercenter_main;
    Unbinder unbinder;

    /**
     * Created and registered in onActivityCreated, unregistered in onDestroyView; it is an inner
     * class so onReceive can reach this fragment's views and spu.
     */
    LoginQuitBR br;
    // The requests that fill bound views; cleared when the view goes, reused when it is rebuilt.
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.desc_usercenter_main)
    TextView desc_usercenter_main;
    @BindView(R.id.qiandao_user_main)
    TextView qiandao_user_main;//签到

    @BindView(R.id.dingyue_usercenter_main)
    RelativeLayout dingyue_usercenter_main;
    @BindView(R.id.iv_night)
    ImageView iv_night;
    @BindView(R.id.tv_night)
    TextView tv_night;
    @BindView(R.id.togglebutton_huyan)
    ToggleButton toggleButton_huyan;

    /**
     * Volunteer rows: checkWmsjUser sets which of these three rows are visible and the text of
     * user_sj_info_tv, and setQuit hides the activity and order rows.
     */
    @BindView(R.id.user_sj_info_usercenter_main)
    RelativeLayout user_sj_info_usercenter_main;
    @BindView(R.id.user_sj_info_tv)
    TextView user_sj_info_tv;
    @BindView(R.id.huodong_sj_info_usercenter_main)
    RelativeLayout huodong_sj_info_usercenter_main;//我的志愿者活动
    @BindView(R.id.diandan_sj_info_usercenter_main)
    RelativeLayout diandan_sj_info_usercenter_main;//我的志愿点单

    @BindView(R.id.jifen_shop_activity)
    RelativeLayout jifen_shop_activity;

    @BindView(R.id.my_goods_activity)
    RelativeLayout my_goods_activity;
    @BindView(R.id.togglebtn)
    ToggleButton togglebtn;
    private AlertDialog.Builder mDeleteDialog;
    /**
     * Delivers the delayed message that deleteCache posts after the user confirms clearing the
     * cache, so the success dialog appears about two seconds after ClearCacheService is started.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 111 is the only message id this handler acts on, and it matches the id sent from
            // deleteCache; any other message is ignored.
            if (msg.what == 111) {
                deleteSuccess();
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });
    /**
     * Local copy of the persisted night flag, read from spu in onActivityCreated; both night-mode
     * click cases flip it and then pass it to setIsNight, which persists it again.
     */
    private boolean isnight;
    /**
     * Permission set requested before opening the QR scanner; only the camera is needed.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Request code passed with the CaptureActivity launch, so the scan result comes back under
     * this value.
     */
    public static final int REQUEST_CODE = 100;


    /**
     * 删除成功对话框
     */
    private void deleteSuccess() {
        // The dialog fires two seconds after the confirm click, so the host activity may already
        // be finishing; building a dialog on it then is skipped.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("删除成功");
            builder.setNegativeButton("确定", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
            // Logs the Glide cache size after the clear, with a fixed suffix appended to the
            // number.
            LogUtils.e(GlideCatchUtil.getInstance().getCacheSize() + "0000000");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered on the host activity here, again each time the view is
        // rebuilt, and unregistered in onDestroyView. These two calls must stay paired or the
        // receiver leaks or the unregister throws.
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_QUIT);
        intentFilter.addAction(ACTION_USER);
        intentFilter.addAction(ACTION_QUIT_LOGIN);
        activity.registerReceiver(br, intentFilter);
        // Reads the stored night flag and reapplies it, so icon, label and brightness match the
        // saved mode; setIsNight also writes the flag back and posts a DayNightEvent.
        isnight = spu.getIsNight();
        setIsNight(isnight);
        // Non-dark status bar font gives light status bar icons for this screen's header.
        mImmersionBar
                .statusBarDarkFont(false)
                .init();
        // Keeps the eye-care toggle in step with the restored night flag, since setIsNight does
        // not touch this button.
        toggleButton_huyan.setChecked(isnight);


        // Only a cached user gets the logged-in header; otherwise the layout's default logged-out
        // views stay as they are.
        if (spu.getUser() != null) {
            setLogin();
        }

    }

    public static WodeFragment newInstance() {
        return new WodeFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_usercenter_main;
    }

    @Override
    public void initView() {

        // Push counts as enabled when no preference has been stored yet (null) or it is "1"; any
        // other stored value, such as "0", shows the switch off.
        if (spu.getpush() == null || spu.getpush().equals("1")) {
            togglebtn.setChecked(true);
        } else {
            togglebtn.setChecked(false);
        }
        // Each change is saved to spu and passed to JPush: off stores "0" and stops push, on
        // stores "1" and resumes it.
        togglebtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                // Setting the same checked value the button already has does not fire the listener
                // again, so these calls do not recurse.
                togglebtn.setChecked(false);
                TUtils.toast("关闭推送");
                spu.setpush("0");
                JPushInterface.stopPush(activity);
            } else {
                togglebtn.setChecked(true);
                spu.setpush("1");
                JPushInterface.resumePush(activity);
            }
        });
    }

    @Override
    public void initData() {
        // Level and sign-in state need a uid, so both requests run only for a cached user.
        if (spu.getUser() != null) {
            initlevel();
            isQianDao();
        }
    }

    @OnClick({R.id.qiandao_user_main})
    public void QianDao(View view) {
        // The sign-in button doubles as a login entry: with no cached user it opens login instead
        // of sending a sign-in request.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        } else {
            QianDao();
        }
    }

    @OnClick({R.id.set_my, R.id.topright_setiv})
    public void Set(View view) {
        // Both the settings row and the top-right icon open the same system settings screen.
        switch (view.getId()) {
            case R.id.set_my:
                PageCtrl.start2SystemSetActivity(activity);
                break;
            case R.id.topright_setiv:
                PageCtrl.start2SystemSetActivity(activity);
                break;
        }
    }


    /**
     * 点击事件
     */
    @OnClick({
            R.id.saoyisao_usercenter_main,
            R.id.user_center_detail,
            R.id.photo_usercenter_main,
            R.id.name_1_usercenter_main,
            R.id.login_usercenter_main,
            R.id.history_usercenter_main,
            R.id.my_ugc_activity,
            R.id.dingyue_usercenter_main,
            R.id.collection_usercenter_main,
            R.id.togglebutton_huyan,
            R.id.clear_cache,
            R.id.about_set_activity,
            R.id.fankui_set_activity,
            R.id.invite_usercenter_main,
            R.id.message_usercenter_main,

            R.id.gover_usercenter_main,

            R.id.rl_huati_id,
            R.id.rl_jifen_id,
            R.id.rl_baoliao_id,
            R.id.rl_yejian,
            R.id.rl_active_id,
            R.id.jifen_shop_activity,
            R.id.my_goods_activity,
            R.id.huodong_sj_info_usercenter_main,
            R.id.diandan_sj_info_usercenter_main,
            R.id.user_sj_info_usercenter_main,
    })
    public void Click(View v) {
        // One intent is filled by the matching case and launched once at the end. Cases that act
        // without opening a screen return early so nothing is launched.
        Intent intent = new Intent();
        // Set by every case that filled in the intent; unmatched ids leave it false, so no empty
        // intent is started.
        boolean isclick = false;
        switch (v.getId()) {
            case R.id.saoyisao_usercenter_main:
                // Scanning needs the camera permission first, so checkPermission starts the
                // scanner asynchronously and the method returns here.
                checkPermission();
                return;
            case R.id.jifen_shop_activity:
                if (spu.getUser() != null) {
                    intent.setClass(activity, JifenShopActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.my_goods_activity:
                if (spu.getUser() != null) {
                    intent.setClass(activity, MyGoodsActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.diandan_sj_info_usercenter_main:
                if (spu.getUser() != null) {
                    // The "type" extra tells MyHuodongActivity which list to show: 2 for this
                    // order row, 1 for the activity row below.
                    intent.putExtra("type", 2);
                    intent.setClass(activity, MyHuodongActivity.class);
                    isclick = true;
                } else {
                    // The volunteer rows send logged-out users to LoginActivity, while most other
                    // gated rows use LoginActivityNew.
                    intent.setClass(activity, LoginActivity.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.huodong_sj_info_usercenter_main:
                if (spu.getUser() != null) {
                    intent.putExtra("type", 1);
                    intent.setClass(activity, MyHuodongActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivity.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.user_sj_info_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, VolunteerActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivity.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.user_center_detail:
                if (spu.getUser() == null) {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, AccountSetActivity.class);
                    isclick = true;
                }
                break;
            case R.id.history_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, HistoryActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.my_ugc_activity:
                if (spu.getUser() != null) {
                    intent.setClass(activity, UgcListActivity.class);
                    // The user's uid is passed along so UgcListActivity can list that user's
                    // videos.
                    intent.putExtra("uid", spu.getUser().getUid());
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.dingyue_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, MessageActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.collection_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, CollectionActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.about_set_activity:
                intent.setClass(activity, AboutActivity.class);
                isclick = true;
                break;
            case R.id.fankui_set_activity:
                intent.setClass(activity, UserSuggestActivity.class);
                isclick = true;
                break;
            case R.id.invite_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, MyShareActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.message_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, MyCommActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.gover_usercenter_main:
                if (spu.getUser() != null) {
                    intent.setClass(activity, MyGoverActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.rl_huati_id:
                if (spu.getUser() != null) {
                    intent.setClass(activity, WenDaWodeActivity.class);
                    isclick = true;
                } else {
                    // These two rows only show a toast when logged out and return without opening
                    // any screen.
                    TUtils.toast("请登录");
                    return;
                }
                break;
            case R.id.rl_jifen_id:
                if (spu.getUser() != null) {
                    // LevelActivity receives the uid of the cached user as an extra.
                    intent.putExtra("uid", spu.getUser().getUid());
                    intent.setClass(activity, LevelActivity.class);
                    isclick = true;
                } else {
                    TUtils.toast("请登录");
                    return;
                }
                break;
            case R.id.rl_baoliao_id:
                if (spu.getUser() != null) {
                    intent.setClass(activity, BaoliaoActivity.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                }
                break;
            case R.id.togglebutton_huyan:
                if (!isnight) {
                    // Sets the toggle to the new night value explicitly, so the button matches
                    // isnight whatever its own click handling did.
                    toggleButton_huyan.setChecked(true);
                    isnight = true;
                    setIsNight(isnight);
                } else {
                    toggleButton_huyan.setChecked(false);
                    isnight = false;
                    setIsNight(isnight);
                }
                return;
            case R.id.rl_yejian:
                // The night row flips the same flag as the toggle, but leaves toggleButton_huyan's
                // checked state unchanged.
                if (!isnight) {
                    isnight = true;
                    setIsNight(isnight);
                } else {
                    isnight = false;
                    setIsNight(isnight);
                }
                return;

            case R.id.rl_active_id:
                intent.setClass(activity, HuodongActivity.class);
                isclick = true;
                break;

            case R.id.clear_cache:
                deleteCache();
                return;
            case R.id.login_usercenter_main:
            case R.id.photo_usercenter_main:
            case R.id.name_1_usercenter_main:
                if (spu.getUser() == null) {
                    intent.setClass(activity, LoginActivityNew.class);
                    isclick = true;
                } else {
                    intent.setClass(activity, AccountSetActivity.class);
                    isclick = true;
                }
                break;
            default:
                break;
        }
        // Launches the prepared intent and then applies the shared start animation on the host
        // activity.
        if (isclick) {
            startActivity(intent);
            AAnim.ActivityStartAnimation(activity);
        }
    }

    /**
     * 清除缓存对话框
     */
    private void deleteCache() {
        //初始化cookie管理器
        CookieSyncManager.createInstance(App.getContext());
        //清除cookie
        CookieManager.getInstance().removeAllCookie();
        //同步缓存
        CookieSyncManager.getInstance().sync();
        // Cookies are removed as soon as this method runs, before the user answers. Only starting
        // ClearCacheService and the later success message depend on the confirm button.
        mDeleteDialog = new AlertDialog.Builder(activity);
        // The positive button is labelled cancel and only dismisses; the negative button, labelled
        // confirm, runs the clear.
        mDeleteDialog.setTitle("确定清除缓存信息").setPositiveButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).setNegativeButton("确定", (dialog, which) -> {
            // The service does the clearing; the fixed 2000 ms delay below is what times the
            // success dialog, not a signal from the service.
            activity.startService(new Intent(activity, ClearCacheService.class));
            handler.sendEmptyMessageDelayed(111, 2000);
        }).show();
    }

    /**
     * 申请相机权限后打开扫一扫
     */
    private void checkPermission() {
        // RxPermissions emits one boolean for the request, true only when the requested permission
        // is granted.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONS)
                .subscribe(aBoolean -> {
                    LogUtils.i("granted-->" + aBoolean);
                    // On refusal the user only gets a toast; the scanner opens only after a grant.
                    if (!aBoolean) {
                        TUtils.toast("缺少照相权限");
                    } else {
                        startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
                    }
                });
    }

    private void setIsNight(boolean isselect) {
        if (isselect) {
            // The label shows the mode a tap switches to: with night on, the icon and text offer
            // day, and with night off they offer night.
            iv_night.setImageResource(R.drawable.rijian);
            tv_night.setText("日间");
        } else {
            iv_night.setImageResource(R.drawable.yejian);
            tv_night.setText("夜间");
        }
        // app 设置页
        spu.setIsNight(isselect);
        // 设置当前 activity
        spu.changeAppBrightness(activity, isselect);
        // Other listeners learn of the change through a DayNightEvent on the default EventBus,
        // carrying the new flag.
        DayNightEvent event = new DayNightEvent();
        event.setmFlagSelectNight(isselect);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, after the base class creates the view, because
        // onActivityCreated and initView use the bound fields right away.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Order matters: the bindings are released, pending requests cancelled so their callbacks
        // cannot touch released views, then the receiver registered in onActivityCreated is
        // removed.
        unbinder.unbind();
        subscriptions.clear();
        activity.unregisterReceiver(br);
    }

    /**
     * Maps login and logout broadcasts to header updates; actions other than the three registered
     * ones are not delivered, because the filter only lists those.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A login broadcast reloads avatar, nickname, level and sign-in state from the cached
            // user.
            if (action.equals(ACTION_USER)) {
                setLogin();
            } else if (action.equals(ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
                // After a quit-with-login broadcast, a new Handler on the receiving thread writes
                // one log line after 500 ms.
                new Handler().postDelayed(() -> LogUtils.i("r_login_layout.callOnClick()"), 500);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化登录视图
     */
    private void setLogin() {
        // Needs a cached user; callers only reach here when spu.getUser() is non-null or after a
        // login broadcast. home_mynew is passed to the loader along with the avatar path and
        // target view.
        GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), photo_usercenter_main, R.drawable.home_mynew);
        name_1_usercenter_main.setText(spu.getUser().getNickname());
        // isQianDao also starts checkWmsjUser, so a login refresh sends three requests: volunteer
        // status, sign-in state and level.
        isQianDao();
        initlevel();
    }

    /**
     * 初始化退出时的视图
     */
    private void setQuit() {
        // Resets the header to its logged-out texts and image; the volunteer entry row itself
        // keeps its current visibility while the other two are hidden.
        user_sj_info_tv.setText("申请志愿者");
        huodong_sj_info_usercenter_main.setVisibility(View.GONE);
        diandan_sj_info_usercenter_main.setVisibility(View.GONE);
        qiandao_user_main.setText("立即登录");
        // The sign-in button gets the unsigned background and now reads as a login prompt,
        // matching the login redirect in QianDao(View).
        qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.ll_no_qiandao));
        photo_usercenter_main.setImageResource(R.drawable.home_mynew);
        name_1_usercenter_main.setText("登录");
        desc_usercenter_main.setText("您还没有登录");
    }

    /**
     * 签到
     */
    private void QianDao() {

        Map<String, String> params = new HashMap<>();
        // Sign-in needs a uid; without a cached user it opens login and sends nothing.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
            return;
        }

        // The request runs on the IO scheduler and its result is handled on the main thread, since
        // the callback writes to views; the subscription is kept so onDestroyView can cancel it.
        subscriptions.add(Factory.provideHttpService().UserSign(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    // Success is the string code "200"; any other code shows the server message as
                    // a toast, and network errors are only logged.
                    if ("200".equals(entity.code)) {
                        qiandao_user_main.setText("已签到");
                        // Only text and colour change here; the signed background is applied by
                        // isQianDao when sign-in state is next loaded.
                        qiandao_user_main.setTextColor(Color.WHITE);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.toString());
                }));
    }


    /**
     * 初始化等级
     */
    private void initlevel() {
        // Assumes a cached user, as both callers guarantee; the uid is the only request parameter.
        String uid = spu.getUser().getUid();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        subscriptions.add(Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    // Level fields are read only when the payload and its userinfo are present; a
                    // "200" response without them leaves the header unchanged.
                    if ("200".equals(entity.code)) {
                        // 用户当前等级
                        if (entity.data != null && entity.data.getUserinfo() != null) {
                            // The level is also written back onto the cached user as e.g. "Lv3"
                            // for level 3, so later readers of spu see it.
                            spu.getUser().setUlevel("Lv" + entity.data.getUserinfo().getLevel());
                            desc_usercenter_main.setVisibility(View.VISIBLE);
                            // Shows level and alias together; level 3 with alias "X" gives "Lv3
                            // X".
                            desc_usercenter_main.setText("Lv" + entity.data.getUserinfo().getLevel() + " "
                                    + entity.data.getUserinfo().getAlias());
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                }));
    }

    /**
     * 查看登录用户是否已签到
     */
    private void isQianDao() {
        // Volunteer status is refreshed whenever sign-in state is, so both callers of isQianDao
        // also update the volunteer rows.
        checkWmsjUser();
        Map<String, String> params = new HashMap<>();
        // Without a cached user the request still goes out, with no uid parameter.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        subscriptions.add(Factory.provideHttpService().isSign(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    // On "200", an issign of "1" gives the signed style (dark grey text,
                    // bg_qiandaoed); any other value gives the unsigned style (white text,
                    // ll_no_qiandao).
                    if ("200".equals(entity.code)) {
                        // 是否已签到
                        if ("1".equals(entity.data.getIssign())) {
                            qiandao_user_main.setText("已签到");
                            qiandao_user_main.setTextColor(Color.parseColor("#444444"));
                            qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.bg_qiandaoed));
                        } else {
                            qiandao_user_main.setText("签到");
                            qiandao_user_main.setTextColor(Color.WHITE);
                            qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.ll_no_qiandao));
                        }
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                }));
    }

    /**
     * 检查志愿者用户信息
     */
    private void checkWmsjUser() {
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        // Uses the separate WMSJ service; along with the optional uid it always sends v = "2".
        params.put("v", "2");
        // As with the other requests, it is subscribed on IO, observed on the main thread and
        // tracked in subscriptions so it is cancelled with the view.
        subscriptions.add(Factory.provideHttpService_WMSJ().checkWmsjUser(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.isSuccess());
                    if (entity.isSuccess()) {
                        // Type codes set the volunteer rows: 1 shows only the apply row, 2 adds
                        // the order row, 3 shows volunteer data with the activity row, and 4 shows
                        // all three. Any other type changes nothing.
                        if ("1".equals(entity.getData().getType())) {
                            // 用户申请志愿者
                            user_sj_info_tv.setText("申请志愿者");
                            user_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                            huodong_sj_info_usercenter_main.setVisibility(View.GONE);
                            diandan_sj_info_usercenter_main.setVisibility(View.GONE);
                        } else if ("2".equals(entity.getData().getType())) {
                            // 用户申请志愿者-申请志愿点单
                            user_sj_info_tv.setText("申请志愿者");
                            user_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                            huodong_sj_info_usercenter_main.setVisibility(View.GONE);
                            diandan_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                        } else if ("3".equals(entity.getData().getType())) {
                            // 用户是志愿者
                            user_sj_info_tv.setText("我的志愿者资料");
                            user_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                            huodong_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                            diandan_sj_info_usercenter_main.setVisibility(View.GONE);
                        } else if ("4".equals(entity.getData().getType())) {
                            // 用户是志愿者-申请志愿点单
                            user_sj_info_tv.setText("我的志愿者资料");
                            user_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                            huodong_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                            diandan_sj_info_usercenter_main.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A failed result is only logged, and the volunteer rows keep their
                        // previous state.
                        LogUtils.e("msg:" + entity.getMsg());
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                }));
    }
}
