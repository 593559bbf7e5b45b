/*
 * Runs the login screen. The login button reads the account and password fields and sends them to
 * the login service. The WeChat, QQ and Weibo rows start a ShareSDK authorization instead; its
 * callbacks post messages to handler, which builds a ThirdLoginBean and sends it to the
 * third-party login service. Both requests run on RxJava's io scheduler and deliver their results
 * on the main thread. On code "200" each request stores the returned user through the inherited
 * spu, finishes the host activity and broadcasts WodeFragment.ACTION_USER; any other code shows
 * the server message as a toast. The view fields and click methods are wired by
 * LoginFragment_ViewBinding.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.usercenter.ThirdLoginBean;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AESUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginFragment extends BaseFragment implements
        View.OnFocusChangeListener {
    /**
     * Message codes for handler. Of these, this class itself posts only msg_login_ing,
     * msg_login_error_1 and msg_login_error_2, all from the ShareSDK listener in ThirdLogin.
     */
    private static final int msg_login_succed = 444;
    private static final int msg_login_error = 555;
    private static final int msg_send_success = 445;
    private static final int msg_send_error = 446;
    private static final int msg_login_waixin = 100;
    private static final int msg_login_ing = 888;
    private static final int msg_login_error_2 = 889;//登录失败
    private static final int msg_login_error_1 = 890;// 登录取消
    LinearLayout ll_login;
    EditText account_et_login_fragment;
    EditText pw_et_login_fragment;
    LinearLayout login_weixin_login_fragment;
    /**
     * Account that the msg_login_succed case passes to login, together with an empty password.
     */
    String phoneNumber;
    LinearLayout login_qq_login_fragment;
    LinearLayout login_weibo_login_fragment;
    TextView btn_login;
    ImageView closed;
    RelativeLayout login_fl;
    private boolean ischecked = false;
    private int t = 60;
    boolean isflag = true;
    /**
     * Starts false, so login encrypts the password and adds it to the request. When true, only the
     * username is sent.
     */
    boolean isCodeLogin = false;
    boolean[] ishow = new boolean[]{false, false, false, false};
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
     * ShareSDK callbacks post here, so toasts, dialog dismissal and the third-party request start
     * on that thread and not on the callback's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msg_login_ing:
                    // msg.obj is the Platform whose user-info request completed. Its PlatformDb
                    // holds the authorized profile, which is copied into the bean in the order id,
                    // gender, name, icon, platform name.
                    Platform pl = (Platform) msg.obj;
                    PlatformDb db = pl.getDb();
                    String gender = db.getUserGender();
                    String usericon = db.getUserIcon();
                    String userid = db.getUserId();
                    String userName = db.getUserName();
                    String userplatform = db.getPlatformNname();
                    LogUtils.i(" gender:" + gender
                            + " usericon:" + usericon + " userid:" + userid
                            + " username:" + userName + " userplatform:"
                            + userplatform);
                    ThirdLoginBean bean = new ThirdLoginBean(userid, gender,
                            userName, usericon, userplatform);
                    thirdLogin(bean);
                    break;
                // Cancel and error both close the dialog that ThirdLogin opened. The listener has
                // already removed the platform account before posting either message.
                case msg_login_error_1:
                    disMissDialog();
                    TUtils.toast("登录取消");
                    break;
                case msg_login_error_2:
                    disMissDialog();
                    TUtils.toast("登录失败");
                    break;
                case msg_login_succed:
                    TUtils.toast("验证成功");
                    login(phoneNumber, "");
                    break;
                case msg_login_error:
                    TUtils.toast("验证码错误");
                    break;
                case msg_send_success:
                    TUtils.toast("验证码获取成功");
                    break;
                case msg_login_waixin:
                    Platform plflay = (Platform) msg.obj;
                    break;
                case msg_send_error:
                    TUtils.toast("验证码获取失败");
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Sends the bean's fields to the third-party login endpoint under the keys userid, gender,
     * nickname, photo and third, plus siteid, all wrapped by ParamUtils.getRequestParam. The
     * progress dialog that ThirdLogin opened is dismissed on the success path and on the error
     * path.
     */
    private void thirdLogin(ThirdLoginBean bean) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", bean.getUserid());
        map.put("gender", bean.getGender());
        map.put("nickname", bean.getNickname());
        map.put("photo", bean.getPhoto());
        map.put("third", bean.getThird());
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.e("userid--" + bean.getUserid());
        LogUtils.e("userid--" + bean.getGender());
        LogUtils.e("userid--" + bean.getNickname());
        LogUtils.e("userid--" + bean.getPhoto());
        LogUtils.e("userid--" + bean.getThird());
        Factory.provideHttpService()
                .thirdLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                               @Override
                               public void call(UserEntity userEntity) {
                                   LogUtils.e("login_success" + userEntity.data.getStatus());
                                   LogUtils.e("login_success" + userEntity.data.getAvatar_path());
                                   LogUtils.e("login_success" + userEntity.data.getNickname());
                                   LogUtils.e("login_success" + userEntity.data.getUid());
                                   LogUtils.e("login_success" + userEntity.data.getBindid());

                                   // Success means the code string equals "200". The user is saved
                                   // through spu, and listeners for ACTION_USER are notified by
                                   // broadcast so they can reload it.
                                   if ("200".equals(userEntity.code)) {
                                       TUtils.toast("登录成功");
                                       spu.setUser(userEntity.data);
                                       if (userEntity.num != 0) {
                                           activity.finish();
                                       } else {
                                           activity.finish();
                                       }
                                       Intent intent = new Intent();
                                       intent.setAction(WodeFragment.ACTION_USER);
                                       activity.sendBroadcast(intent);
                                   } else {
                                       TUtils.toast(userEntity.message);
                                   }
                                   disMissDialog();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("登录遇到问题，请重试！");
                                disMissDialog();
                            }
                        });
    }

    public LoginFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_login;
    }

    /**
     * Dims the three third-party rows to half opacity. ThirdLogin restores the tapped row to full
     * opacity.
     */
    private void initViewAlpha() {
        login_weixin_login_fragment.setAlpha(0.5f);
        login_qq_login_fragment.setAlpha(0.5f);
        login_weibo_login_fragment.setAlpha(0.5f);
    }

    /**
     * Keeps scrollToView above the soft keyboard by scrolling root on each layout pass. Example:
     * with a root view height of 1920 and a visible bottom of 1100, the hidden height is 820,
     * which is over 100, so the keyboard counts as shown. If scrollToView's top is at y 1000 and
     * its height is 150, root scrolls by 1000 + 150 - 1100 = 50.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
                        // 若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            // 计算root滚动高度，使scrollToView在可见区域
                            int srollHeight = (location[1] + scrollToView
                                    .getHeight()) - rect.bottom;
                            // If scrollToView already ends above rect.bottom, the result is
                            // negative and root is scrolled the other way.
                            root.scrollTo(0, srollHeight);
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * Makes this fragment the focus listener for both text fields. onFocusChange only logs the new
     * state.
     */
    @Override
    public void initView() {
        account_et_login_fragment.setOnFocusChangeListener(this);
        pw_et_login_fragment.setOnFocusChangeListener(this);
    }

    /**
     * Sets a dark status-bar font on the inherited mImmersionBar, then init applies the bar
     * settings.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {


    }

    /**
     * Bound to the close icon; it finishes the host activity.
     */
    public void goback(View view) {
        switch (view.getId()) {
            case R.id.closed:
                activity.finish();
                break;
        }
    }

    /**
     * Handles the login button and the forgot-password and register links. The login path trims
     * both fields and rejects an empty password here; an empty account is rejected inside login.
     * The two links cast activity to LoginActivity, so the fragment must be hosted by that
     * activity or the cast throws ClassCastException.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login_fragment:
                String account = account_et_login_fragment.getText()
                        .toString().trim();
                String password = pw_et_login_fragment.getText().toString().trim();
                if (password == null
                        || password.length() <= 0) {
                    TUtils.toast("请输入密码");
                    return;
                }
                login(account, password);
                break;
            case R.id.forget_tv_login_fragment:
                ((LoginActivity) activity).toFindbackpwdFm();
                break;
            case R.id.register_tv_login_fragment:
                ((LoginActivity) activity).toRegisterFm();
                break;
        }
    }

    /**
     * Bound to the three platform rows. It opens the dialog first, then picks the platform by view
     * id and drops any still-valid stored authorization. It registers a listener that only
     * forwards results to handler, and then requests the user's profile. thirdLogin starts only
     * when the user-info action completes.
     */
    public void ThirdLogin(View view) {
        TUtils.toast("登录中");
        showDialog();
        Platform platform;
        switch (view.getId()) {
            case R.id.login_weixin_login_fragment:
                login_weixin_login_fragment.setAlpha(1.0f);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                // Removing a valid stored account makes every tap ask the user to authorize again,
                // instead of reusing the earlier session.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
            case R.id.login_qq_login_fragment:
                login_qq_login_fragment.setAlpha(1.0f);
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
            case R.id.login_weibo_login_fragment:
                login_weibo_login_fragment.setAlpha(1.0f);
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
            default:
                platform = null;
                break;
        }
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                platform.removeAccount(true);
                LogUtils.i("weixin889-->" + throwable.toString());
                handler.sendEmptyMessage(msg_login_error_2);
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                // user info request finished
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = handler.obtainMessage();
                    msg.what = msg_login_ing;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                    LogUtils.i("weixin888-->" + platform.toString());
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                platform.removeAccount(true);
                LogUtils.i("weixin890-->" + platform.toString());
                handler.sendEmptyMessage(msg_login_error_1);
            }

        });
        platform.SSOSetting(false);
        // The result of this profile request arrives in onComplete with the action
        // ACTION_USER_INFOR.
        platform.showUser(null);
    }

    /**
     * A null or empty username only shows a toast. The password is encrypted with AESUtil and
     * trimmed before it goes into the map. If encryption throws, the exception is printed and the
     * request is sent without a password key.
     */
    private void login(String username, String password) {
        if (username != null && username.length() > 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("username", username);
            if (!isCodeLogin) {
                try {
                    map.put("password",
                            AESUtil.encrypt("YOUR_AES_KEY_16B", password).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Factory.provideHttpService()
                    .login(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<UserEntity, Boolean>() {
                        @Override
                        public Boolean call(UserEntity userEntity) {
                            LogUtils.i("200--login" + userEntity.code);

                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserEntity>() {
                                   @Override
                                   public void call(UserEntity userEntity) {
                                       LogUtils.e("status-----" + userEntity.data.getStatus());

                                       // On "200" the login button is made unclickable so it
                                       // cannot resend the request while the activity finishes.
                                       // The user is then saved and ACTION_USER broadcast, as in
                                       // thirdLogin.
                                       if ("200".equals(userEntity.code)) {
                                           btn_login.setClickable(false);
                                           if (userEntity.num != 0) {
                                               activity.finish();
                                           } else {
                                               activity.finish();
                                           }
                                           TUtils.toast("登录成功");
                                           LogUtils.e("login_success" + userEntity);
                                           spu.setUser(userEntity.data);
                                           LogUtils.e("login_success" + userEntity.data.getUid());

                                           Intent intent = new Intent();
                                           intent.setAction(WodeFragment.ACTION_USER);
                                           activity.sendBroadcast(intent);
                                       } else {
                                           TUtils.toast(userEntity.message);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    TUtils.toast("登录遇到问题，请重试！");
                                }
                            });
        } else {
            TUtils.toast("请输入账号");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every id falls through to break, so neither field gets special handling beyond the log line.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogUtils.e("boolean-----" + hasFocus);
        switch (view.getId()) {
            case R.id.account_et_login_fragment:
            case R.id.pw_et_login_fragment:
            default:
                break;
        }
    }
}
