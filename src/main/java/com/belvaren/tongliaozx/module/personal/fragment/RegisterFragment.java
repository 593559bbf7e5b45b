/*
 * Drives phone-number registration: the user requests an SMS code through SMSSDK, enters the code
 * and a password, and the account is created on the server only after SMSSDK confirms the code.
 * SMSSDK results arrive in the event handler registered in onActivityCreated and are turned into
 * message codes on the handler, which updates the UI and moves the flow on. A java.util.Timer
 * posts a tick each second to the same handler to drive the 120-second resend countdown, and
 * resetTimer ends it and clears the form. The phone number and password are kept in fields between
 * register and submitregister because the server call happens later, from the verification-success
 * message.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AESUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment{

    EditText account_et_register_fragment;
    EditText code_et_register_fragment;
    TextView code_tv_registre_fragment;
    EditText pw_et_register_fragment;
    TextView btn_register_fragment;
    TextView user_argument;
    TextView user_argument2;
    /**
     * Countdown value shown on the code button; each tick shows it and then decrements, so a full
     * run displays 120 down to 0 (121 ticks) before it goes negative and triggers resetTimer,
     * which sets it back to 120.
     */
    int secondsLeft = 120;

    private static final String TAG = "RegisterFragment";


    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }

    private boolean ischecked = false;

    /**
     * Funnels timer ticks and SMSSDK callbacks onto the thread that created this Handler using
     * message codes: 333 tick, 445/446 code sent or not sent, 444/555 code verified or rejected.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (333 == msg.what) {
                try {
                    code_tv_registre_fragment.setText(secondsLeft + "秒");
                    secondsLeft--;
                    // Example: after the tick that shows "0秒", secondsLeft is -1, so the countdown
                    // ends here and the resend button is restored.
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (444 == msg.what) {
                //验证成功
                disMissDialog();
                LogUtils.i("验证成功");

                TUtils.toast("验证成功");
                // The server registration only starts once the SMS code is confirmed; register()
                // itself only submits the code to SMSSDK.
                submitregister();

            } else if (555 == msg.what) {  // 验证失败
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                // A rejected code also wipes every input field through resetTimer, so the user
                // must re-enter the number and password.
                resetTimer();
            } else if (445 == msg.what) {   // 发送成功
                disMissDialog();
                TUtils.toast("验证码获取成功");
                // startTime cancels the timer started in getCode and schedules a new one; the
                // ticks continue from the current secondsLeft rather than restarting at 120.
                startTime();
            } else if (446 == msg.what) {  // 发送失败
                disMissDialog();
                TUtils.toast("获取验证码失败");
                resetTimer();
            }
        }
    };
    private Timer timer;

    public void getCode(View view) { // 获取验证码
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        // An empty number only shows a toast; the next check then fails too, so nothing is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }

        // Only exactly 11 characters proceed, and any other non-empty length is ignored without a
        // message; the country code is fixed at 86.
        if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {

            code_tv_registre_fragment.setClickable(false);
            showDialog();
            SMSSDK.getVerificationCode("86", phoneNumber);
            // The countdown starts at once, before SMSSDK reports whether the code was sent; a
            // later 446 message stops it through resetTimer.
            startTime();

        }

    }


    public void register(View view) {


        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String code = code_et_register_fragment.getText().toString().trim();

        // Checks run in order: code present, password present, then password length 6 to 12
        // inclusive (for example, 5 or 13 characters are rejected).
        if (code != null && !"".equals(code)) {
            String pw1 = pw_et_register_fragment.getText().toString();
            if (null != pw1 && !"".equals(pw1)) {

                if (pw1.length() < 6) {
                    TUtils.toast("密码太短");
                    return;
                }

                if (pw1.length() > 12) {
                    TUtils.toast("密码太长");
                    return;
                }


                // Saved for submitregister, which runs later from the 444 message once SMSSDK
                // confirms the code.
                pw = pw1;
                showDialog();
                SMSSDK.submitVerificationCode("86", phoneNumber, code);

                Log.e(TAG, "call: " + phoneNumber);
            } else {
                TUtils.toast("密码不能为空");
            }

        } else {
            TUtils.toast("验证码不能为空!");
        }

    }


    /****
     * 验证码计时器
     */
    private void startTime() {
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
        // Cancelling any running timer first keeps a single task posting ticks, so repeated calls
        // do not speed up the countdown.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // No delay and a 1000 ms period: the first tick posts immediately and then once per
        // second, from the timer's own thread.
        timer.schedule(task, 0, 1000);

    }

    private String phoneNumber;
    private String pw;

    private void submitregister() {


        // The request body holds the mobile number plus the AES-encrypted password; if encryption
        // throws, the password key is left out and the request is still sent.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);

        try {
            params.put("password", AESUtil.encrypt("YOUR_AES_KEY_16B", pw).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.e(TAG, "call: " + phoneNumber);

        // The HTTP call runs on the io scheduler and the result is handled on the main thread; the
        // filter passes every response through and only logs its code.
        Factory.provideHttpService().register(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {  // 预过滤
                    @Override
                    public Boolean call(UserEntity entity) {
                        Log.e(TAG, "call: " + entity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {

                        LogUtils.e("register" + entity.code);
                        disMissDialog();
                        // Only the string code "200" counts as success: the returned user is
                        // stored, WodeFragment is notified with an ACTION_USER broadcast, and the
                        // host activity closes. Any other code shows the server's message.
                        if ("200".equals(entity.code)) {
                            spu.setUser(entity.data);

                            Intent intent = new Intent();
                            intent.setAction(WodeFragment.ACTION_USER);
                            activity.sendBroadcast(intent);
                            TUtils.toast("注册成功");
                            activity.finish();
                        } else {
                            TUtils.toast(entity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request end here; the dialog is closed so the screen is
                        // not left blocked.
                        Log.e(TAG, "call: " + throwable.getMessage());
                        disMissDialog();
                        TUtils.toast("注册失败，请检查网络后重试");
                    }
                });

    }


    private void resetTimer() {
        // Returns early when no timer was ever started, leaving the fields and counter untouched.
        if (timer == null) return;
        timer.cancel();
        code_tv_registre_fragment.setText("重新获取");
        account_et_register_fragment.setEnabled(true);
        btn_register_fragment.setEnabled(true);
        code_et_register_fragment.setEnabled(true);
        code_tv_registre_fragment.setClickable(true);
        btn_register_fragment.setClickable(true);
        account_et_register_fragment.setText("");
        code_et_register_fragment.setText("");
        pw_et_register_fragment.setText("");
        // Restores the starting value so the next startTime counts down from 120 again.
        secondsLeft = 120;
    }

    @Override
    public void initView() {
        // setFlags replaces all paint flags with the underline flag, which is why anti-aliasing is
        // switched back on right after, for both agreement links.
        user_argument.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_argument.getPaint().setAntiAlias(true);
        user_argument2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_argument2.getPaint().setAntiAlias(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Callbacks here are only translated into handler messages, and all UI work happens in the
        // handler; other events, and results that are neither complete nor error, are ignored.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->" + event + ",reselt->" + result);
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) { // 获取验证码
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 操作成功
                        handler.sendEmptyMessage(445);


                    } else if (result == SMSSDK.RESULT_ERROR) {
                        // 验证码获取失败
                        handler.sendEmptyMessage(446);

                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//验证操作
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 验证成功!!!
                        handler.sendEmptyMessage(444);


                    } else if (result == SMSSDK.RESULT_ERROR) {//验证失败
                        handler.sendEmptyMessage(555);

                    }
                }

            }
        });


    }

    public void goBack(View view) {

        // Runs the cleanup directly, cancelling the timer and dropping SMSSDK handlers before the
        // activity finishes.
        onDestroy();
        activity.finish();

    }

    @Override
    public void onDestroy() {

        if (null != timer) {
            timer.cancel();
        }
        // Drops the SMSSDK event handler registered in onActivityCreated.
        SMSSDK.unregisterAllEventHandler();

        super.onDestroy();

    }

    @Override
    public void initData() {

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests dark status-bar text and icons for this screen.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    public void userAgree(View view) {

    }

}
