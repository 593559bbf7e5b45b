/*
 * A settings screen. It shows the version, cache size, push toggle and text-size choice, and it
 * handles clicks for the wifi dialogs, cache clearing, navigation to other screens, account
 * cancellation and logout. Preferences are read and written through spu. Cache clearing wipes
 * cookies and WebView caches for both the system and the Tencent X5 WebView, then starts
 * ClearCacheService. After 2 seconds, handler message 111 shows a success dialog and refreshes the
 * size. Cancelling the account asks the server first, while logout clears the user, ShareSDK
 * logins and push tags locally. Both then broadcast a quit action and finish.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.event.ChangeVideoStartEvent;
import com.belvaren.tongliaozx.model.event.LoginOrQuitEvent;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.personal.dialog.WifiDialog;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.services.ClearCacheService;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.GlideCatchUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemSetActivity extends ToolBarActivity_primarytop {

    @Override
    public int setMyContentView() {
        return R.layout.activity_system_set;
    }


    TextView local_versionname;

    TextView tv_iv_type;

    TextView tv_wifi_type;

    boolean ISSELECT;

    TextView tv_cache_size;

    ToggleButton togglebtn;

    ToggleButton togglebtn_net;

    private boolean isflag;

    Button unlogin;

    TextView big_textsize;
    TextView little_textsize;
    TextView normal_textsize;
    Button cancelAccountBtn;


    private AlertDialog.Builder mDeleteDialog;

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper.
     * Message 111 is posted by deleteCache after a 2000 ms delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    deleteSuccess();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("设置");
        local_versionname.setText(App.getVerName(activity));
        // The cancel-account and logout buttons are made visible only when a user is stored.
        // Otherwise they keep the visibility set by the layout.
        if (spu.getUser() != null) {
            cancelAccountBtn.setVisibility(View.VISIBLE);
            unlogin.setVisibility(View.VISIBLE);
        }
        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
        tagglebtn();
        int textSize = spu.getNewsDetailTextSize();
        // initTextsize greys all three labels first, so only the stored size ends up highlighted.
        // A value matching no CODE size leaves all three grey.
        initTextsize();
        switch (textSize) {
            case CODE.textSize_big:
                big_textsize.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case CODE.textSize_normal:
                normal_textsize.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case CODE.textSize_small:
                little_textsize.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    private void tagglebtn() {
        // This sets the toggle from getpush, where null or "1" means checked. The next line then
        // overrides it, so the final state comes from getNewsPush.
        if (spu.getpush() != null && !spu.getpush().equals("1")) {
            togglebtn.setChecked(false);
        } else {
            togglebtn.setChecked(true);
        }
        togglebtn.setChecked(spu.getNewsPush());
        // The listener is attached after the initial setChecked calls, so restoring the state does
        // not fire JPush calls or toasts.
        togglebtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both preference keys are written together, and JPush is stopped or resumed to match.
            if (!isChecked) {
                spu.setpush("0");
                spu.setNewsPush(false);
                togglebtn.setChecked(false);
                JPushInterface.stopPush(activity);
                TUtils.toast("关闭推送");

            } else {
                spu.setpush("1");
                spu.setNewsPush(true);
                togglebtn.setChecked(true);
                JPushInterface.resumePush(activity);
                TUtils.toast("开启推送");

            }
        });
    }

    /**
     * Both wifi rows open the same WifiDialog, with 0 or 1 as its last argument.
     */
    public void ClickNoactivity(View view) {
        switch (view.getId()) {
            case R.id.fwifi_set_activity:
                new WifiDialog(activity, R.style.location_style, 0).show();
                break;
            case R.id.fwifivideo_set_activity:
                WifiDialog wifiDialog = new WifiDialog(activity, R.style.location_style, 1);
                wifiDialog.show();
                break;
            case R.id.cache_set_activity:
                deleteCache();
                break;
            default:
                break;
        }

    }

    /**
     * Runs on the main thread for each ChangeVideoStartEvent and refreshes the wifi label and
     * image toggle from spu. A null value leaves its view untouched, and a show-image value other
     * than "0" or "1" leaves the toggle as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeVideoStartEvent changeVideoStartEvent) {
        if (spu.getWifi() != null) {
            if (spu.getWifi().equals("1")) {
                tv_wifi_type.setText("每次提醒");
            } else {
                tv_wifi_type.setText("提醒一次");
            }
        }
        if (spu.getShowImage() != null) {
            if (spu.getShowImage().equals("0")) {
                togglebtn_net.setChecked(false);
            } else if (spu.getShowImage().equals("1")) {
                togglebtn_net.setChecked(true);
            }
        }
    }


    /**
     * Greys every label first, then saves the clicked size and highlights only its label.
     */
    public void ChangeTextSize(View view) {
        initTextsize();
        switch (view.getId()) {
            case R.id.big_textsize:
                spu.setNewsDetailTextSize(CODE.textSize_big);
                big_textsize.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.normal_textsize:
                spu.setNewsDetailTextSize(CODE.textSize_normal);
                normal_textsize.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.little_textsize:
                spu.setNewsDetailTextSize(CODE.textSize_small);
                little_textsize.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    public void initTextsize() {
        big_textsize.setTextColor(getResources().getColor(R.color.color_999999));
        normal_textsize.setTextColor(getResources().getColor(R.color.color_999999));
        little_textsize.setTextColor(getResources().getColor(R.color.color_999999));

    }


    private void deleteCache() {
        mDeleteDialog = new AlertDialog.Builder(activity);
        // The positive button, labelled 取消, only dismisses. Clearing runs from the negative
        // button, labelled 确定.
        mDeleteDialog.setTitle("确定清除缓存信息").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The sync manager is created before the CookieManager is used, which older
                // Android versions need.
                CookieSyncManager.createInstance(App.getInstance());  //Create a singleton CookieSyncManager within a context
                CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
                cookieManager.removeAllCookie();// Removes all cookies.
                // The same cookie reset is repeated for the Tencent X5 WebView, which keeps its
                // own cookie store.
                com.tencent.smtt.sdk.CookieSyncManager.createInstance(App.getInstance());
                com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();

                App.getInstance().deleteDatabase("webview.db");
                App.getInstance().deleteDatabase("webviewCache.db");
                // A throwaway WebView is built only to call clearCache(true), which also deletes
                // the disk cache files.
                WebView webView = new WebView(App.getInstance());
                webView.clearCache(true);
                com.tencent.smtt.sdk.WebView x5WebView = new com.tencent.smtt.sdk.WebView(App.getInstance());
                x5WebView.clearCache(true);

                // Further cleanup is handed to ClearCacheService. The success dialog is timed by a
                // fixed 2-second delay, not by the service finishing.
                activity.startService(new Intent(activity, ClearCacheService.class));
                handler.sendEmptyMessageDelayed(111, 2000);
            }
        }).show();


    }

    private void deleteSuccess() {
        // Skipped when the activity is finishing, because a dialog then has no live window to
        // attach to.
        if (!activity.isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("删除成功");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            // Reads the size again so the label shows what remains after clearing.
            tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
            LogUtils.e(GlideCatchUtil.getInstance().getCacheSize() + "0000000");
        }
    }

    /**
     * Each recognised row sets the intent's target. The user row goes to AccountSetActivity when a
     * user is stored and to LoginActivityNew otherwise.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.user_set_activity:
                isflag = true;
                if (spu.getUser() != null) {
                    intent.setClass(activity, AccountSetActivity.class);
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                }
                break;
            case R.id.fankui_set_activity:
                isflag = true;
                intent.setClass(activity, UserSuggestActivity.class);

                break;
            case R.id.mianze_set_activity:
                isflag = true;
                intent.setClass(activity, MianZeActivity.class);
                break;
            case R.id.maingy_set_activity:
                isflag = true;
                intent.setClass(activity, GongyueActivity.class);
                break;
            case R.id.about_set_activity:
                isflag = true;
                intent.setClass(activity, AboutActivity.class);
                break;
        }
        // The intent is started, with the start animation, only once isflag has been set by a
        // matching case.
        if (isflag) {
            activity.startActivity(intent);
            AAnim.ActivityStartAnimation(activity);
        }

    }


    /**
     * Not cancelable, so the dialog closes only through one of its two buttons.
     */
    public void cancelAccount() {
        new AlertDialog.Builder(activity)
                .setMessage("确定注销账号")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> removeAccountInfo(dialog))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Third-party logins and the local user are cleared only on success. On error the failure is
     * logged and shown in a toast, and the dialog stays open. With no stored user, the uid is left
     * out.
     */
    private void removeAccountInfo(DialogInterface dialog) {
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null){
            params.put("uid", spu.getUser().getUid());
        }
        // The request runs on an io thread, and the callbacks run on the main thread because they
        // show toasts and finish the activity.
        Factory.provideHttpService()
                .removeAccount(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            // Any emitted item counts as success, because the reply's content is
                            // not checked. Local and third-party state is cleared before the quit
                            // broadcast and finish.
                            removeThirdAccount();
                            TUtils.toast("注销成功");
                            spu.setUser(null);
                            activity.sendBroadcast(new Intent(WodeFragment.ACTION_QUIT));
                            dialog.dismiss();
                            activity.finish();
                        },
                        throwable -> {
                            LogUtils.e(throwable.getMessage());
                            TUtils.toast("注销失败");
                        }
                );
    }

    /**
     * For each ShareSDK platform with a valid authorisation, SSOSetting(true) is set and the
     * stored account is removed.
     */
    private void removeThirdAccount() {
        if (ShareSDK.getPlatformList() != null) {
            for (Platform platform : ShareSDK.getPlatformList()) {
                if (platform.isAuthValid()) {
                    platform.SSOSetting(true);
                    platform.removeAccount(true);
                }
            }
        }
    }

    /**
     * Clears third-party logins and the stored user. It then resets the JPush tags and alias,
     * posts LoginOrQuitEvent, broadcasts a quit action and finishes. view may be null when it is
     * called from code.
     */
    public void UnLogin(View view) {
        if (ShareSDK.getPlatformList() != null) {
            for (Platform platform : ShareSDK.getPlatformList()) {
                if (platform.isAuthValid()) {
                    platform.SSOSetting(true);
                    platform.removeAccount(true);
                }
            }
        }
        //登出,然后重置极光标签
        spu.setUser(null);
        // The tag set is replaced by the single tag "游客". The sequence number 1 is passed to both
        // JPush calls.
        Set<String> set = new HashSet<>();
        set.add("游客");
        JPushInterface.setTags(activity, 1, set);
        JPushInterface.deleteAlias(activity, 1);
        LoginOrQuitEvent event = new LoginOrQuitEvent();
        EventBus.getDefault().post(event);
        Intent intent = new Intent();
        // A null view means a call from code rather than a click, and then the action
        // "com.belvaren.cms.quit.login" is sent instead.
        if (view != null) {
            intent.setAction(WodeFragment.ACTION_QUIT);
        } else {
            intent.setAction(WodeFragment.ACTION_QUIT_LOGIN);
        }
        activity.sendBroadcast(intent);
        activity.finish();

    }


}
