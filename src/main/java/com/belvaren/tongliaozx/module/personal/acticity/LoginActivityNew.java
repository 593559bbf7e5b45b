/*
 * Runs two login flows that end in the same success steps. Account login goes from doclick to
 * login, which checks the input and the agreement box, encrypts the password and posts it on an io
 * thread, handling the reply on the main thread. Third-party login goes from ThirdLogin to a
 * ShareSDK listener that posts message codes to handler; code 888 reads the platform's profile and
 * calls thirdLogin for the server request. The progress dialog shown in ThirdLogin is dismissed by
 * handler's cancel and error codes or by thirdLogin's reply callbacks.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.usercenter.ThirdLoginBean;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AESUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Login screen with account/password login and QQ, WeChat and Weibo login through ShareSDK. Both
 * paths store the returned user, register JPush tags, broadcast "com.belvaren.cms.user" and then
 * close.
 */
public class LoginActivityNew extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_login_new;
    }

    /**
     * These fields are filled by LoginActivityNew_ViewBinding in the same package, so they stay
     * package-visible and are null again after unbind.
     */
    EditText account_et_login_fragment;
    EditText pw_et_login_fragment;
    TextView btn_login;
    View top_view;
    TextView user_argument;
    CheckBox checkbox_id;

    @Override
    public void initView() {
        super.initView();
        // Tapping the agreement text opens the user agreement and privacy policy page in the app's
        // web view screen.
        user_argument.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 PageCtrl.start2WebviewActivity(activity,
                                                         "https://static.portal.example/files/app/html/News/202006/11/9910574.html",
                                                         "用户协议和隐私政策");
                                             }
                                         });
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Click target for the close, login, forgotten-password and register views, chosen by view id;
     * any other id does nothing.
     */
    public void doclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.closelogin:
                finish();
                break;
            case R.id.btn_login_fragment:
                String account = account_et_login_fragment.getText().toString().trim();
                String pw = pw_et_login_fragment.getText().toString().trim();
                // Only the password is checked here, and the empty-account check comes later in
                // login, so when both fields are blank the password prompt is shown first.
                if (TextUtils.isEmpty(pw)) {
                    TUtils.toast("请输入密码");
                    return;
                }
                login(account, pw);
                break;
            case R.id.forget_tv_login_fragment:
                intent = new Intent(activity, FindbackActivity.class);
                startActivity(intent);
                break;
            case R.id.register_tv_login_fragment:
                intent = new Intent(activity, RegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The Handler takes the looper of the thread that builds the activity, the main thread, so
     * ShareSDK callbacks posted here are handled where toasts, the dialog and request setup may
     * run, whatever thread they arrive on. Codes: 888 carries a Platform with a fetched profile,
     * 889 is an error, 890 a cancel. Returning false lets the default handleMessage run
     * afterwards.
     */
    private Handler handler = new Handler((Message msg) -> {
        switch (msg.what) {
            case 888:
                final Platform p = (Platform) msg.obj;
                // The platform's local store holds the profile fetched by showUser; its five
                // values become the ThirdLoginBean sent to the server.
                PlatformDb db = p.getDb();
                String gender = db.getUserGender();
                String icon = db.getUserIcon();
                String userid = db.getUserId();
                String nickname = db.getUserName();
                String third = db.getPlatformNname();
                LogUtils.i("gender:" + gender + " usericon:" + icon +
                        " userid:" + userid + " username:" + nickname + " userplatform:" + third
                );
                ThirdLoginBean thirdLoginBean = new ThirdLoginBean(userid, gender, nickname, icon, third);
                // The dialog stays up here; thirdLogin hides it when the server answers.
                thirdLogin(thirdLoginBean);
                break;
            case 100:
                final Platform weixin = (Platform) msg.obj;
                break;
            case 890:
                TUtils.toast("登录取消");
                disMissDialog();
                break;
            case 889:
                TUtils.toast("登录失败");
                disMissDialog();
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * Handler for the QQ, WeChat and Weibo buttons. It shows the dialog, picks the platform by
     * view id, drops any stored authorization and then asks for the user profile. The view id must
     * be one of the three buttons, since the switch has no default and platform is used right
     * after it.
     */
    public void ThirdLogin(View view) {
        TUtils.toast("登录中");
        showDialog();
        Platform platform = null;
        switch (view.getId()) {
            case R.id.login_qq_login_fragment:
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isAuthValid()) {
                    // removeAccount(true) clears the stored authorization, so showUser below asks
                    // the user to authorize again instead of reusing an earlier account.
                    platform.removeAccount(true);
                }
                break;
            case R.id.login_weixin_login_fragment:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
            case R.id.login_weibo_login_fragment:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
        }
        // The listener is attached on every tap, so each attempt reports through a listener tied
        // to this activity's handler.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only Platform.ACTION_USER_INFOR is forwarded. Any other completion posts nothing.
                if (Platform.ACTION_USER_INFOR == action) {
                    Message msg = handler.obtainMessage();
                    msg.what = 888;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                    LogUtils.i("weixin888-->" + platform.toString());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Clearing the account on error and on cancel means the next attempt starts
                // unauthorized; the handler message then hides the dialog.
                platform.removeAccount(true);
                LogUtils.i("weixin889-->" + throwable.toString());
                handler.sendEmptyMessage(889);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.removeAccount(true);
                LogUtils.i("weixin890-->" + platform.toString());
                handler.sendEmptyMessage(890);
            }
        });
        platform.SSOSetting(false);
        // showUser(null) requests the current account's profile, authorizing first when needed; a
        // successful fetch arrives in onComplete with ACTION_USER_INFOR.
        platform.showUser(null);
    }

    /**
     * Checks the account and the agreement box, then sends the username and the AES-encrypted
     * password through ParamUtils to the login endpoint. Unlike thirdLogin, this path neither
     * shows nor hides the dialog.
     */
    private void login(String name, String pw) {
        if (name == null || name.length() <= 0) {
            TUtils.toast("请输入账号");
            return;
        }
        // No request goes out until the agreement box is ticked.
        if (!checkbox_id.isChecked()) {
            TUtils.toast("请先同意用户协议和隐私政策");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        try {
            // The encrypted value is trimmed before it is sent. If encryption throws, the stack
            // trace is printed and the request is sent with only the username entry.
            map.put("password", AESUtil.encrypt("AES_KEY_16_CHARS", pw).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on an io thread, and both callbacks run on the main thread, where they
        // touch views and finish the activity.
        Factory.provideHttpService().login(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UserEntity>() {
                            @Override
                            public void call(UserEntity userEntity) {
                                // Only the code "200" counts as success; any other code shows the
                                // server's message and leaves the screen open.
                                if ("200".equals(userEntity.code)) {
                                    // Disabling the button stops a second tap from sending again
                                    // while the activity is closing.
                                    btn_login.setClickable(false);
                                    TUtils.toast("登录成功");
                                    // The user must be stored first, because setJpushTagandAlias
                                    // reads it back from spu.
                                    spu.setUser(userEntity.data);
                                    setJpushTagandAlias();
                                    LogUtils.e("login_success" + userEntity.data.getUid());
                                    Intent intent = new Intent();
                                    intent.setAction(WodeFragment.ACTION_USER);
                                    activity.sendBroadcast(intent);
                                    finish();
                                } else {
                                    TUtils.toast(userEntity.message);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are logged and reported to the user.
                                LogUtils.e(throwable.toString());
                                TUtils.toast("登录遇到问题，请重试！");

                            }
                        }
                );
    }

    /**
     * With a stored user, JPush gets the uid as the only tag and as the alias, e.g. uid "42" gives
     * tags {"42"} and alias "42". With no stored user it sets the single guest tag and deletes the
     * alias. Every call passes sequence 1.
     */
    private void setJpushTagandAlias() {
        if (spu.getUser() != null) {
            HashSet<String> set = new HashSet();
            set.add(spu.getUser().getUid());
            JPushInterface.setTags(activity, 1, set);
            JPushInterface.setAlias(activity, 1, spu.getUser().getUid());
        } else {
            HashSet<String> set = new HashSet();
            set.add("游客");
            JPushInterface.setTags(activity, 1, set);
            JPushInterface.deleteAlias(activity, 1);
        }
    }

    /**
     * Sends the third-party profile plus InterfaceJsonfile.SITEID to the thirdLogin endpoint.
     * Success follows the same steps as login, and both the reply callback and the failure
     * callback dismiss the dialog shown in ThirdLogin.
     */
    private void thirdLogin(ThirdLoginBean thirdLoginBean) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", thirdLoginBean.getUserid());
        map.put("gender", thirdLoginBean.getGender());
        map.put("nickname", thirdLoginBean.getNickname());
        map.put("photo", thirdLoginBean.getPhoto());
        map.put("third", thirdLoginBean.getThird());
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                               @Override
                               public void call(UserEntity userEntity) {
                                   if ("200".equals(userEntity.code)) {
                                       TUtils.toast("登录成功");
                                       spu.setUser(userEntity.data);
                                       setJpushTagandAlias();
                                       Intent intent = new Intent();
                                       intent.setAction(WodeFragment.ACTION_USER);
                                       activity.sendBroadcast(intent);
                                       finish();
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
                        }
                );
    }
}
