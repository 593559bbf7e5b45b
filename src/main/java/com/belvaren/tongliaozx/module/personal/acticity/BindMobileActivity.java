/*
 * Binds a phone number to an account in two steps, using the SMS SDK to send and then check a
 * verification code. getCode requests a code and starts a one-second countdown. register checks
 * the form and submits the entered code. The SDK callback posts numbered messages to a main-thread
 * Handler, and that Handler runs all UI changes: 333 is a countdown tick, 445/446 mean the code
 * request succeeded or failed, and 444/555 mean the check passed or failed. Only message 444 leads
 * to submitregister, which sends the bind request and, on success, stores the user and closes the
 * screen. phoneNumber, pw, secondsLeft and timer carry state between these steps.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivityWhite;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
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

/**
 * 绑定手机号
 */

public class BindMobileActivity extends ToolBarActivityWhite {
    private static final String TAG = "BindMobileActivity";

    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }

    EditText account_et_register_fragment;
    EditText code_et_register_fragment;
    volatile TextView code_tv_registre_fragment;
    EditText pw_et_register_fragment;
    Button btn_register_fragment;
    TextView tv_title;
    private CustomProgressDialog dialog;
    private String phoneNumber;
    /**
     * At most one live Timer is kept: startTime cancels the previous one before making another,
     * and after cancel the field keeps pointing to the cancelled timer rather than becoming null.
     */
    private Timer timer;
    /**
     * Countdown shown on the code button; each 333 tick lowers it by one, and only resetTimer sets
     * it back to 120.
     */
    int secondsLeft = 120;
    /**
     * Holds the password accepted by register until message 444 leads submitregister to encrypt
     * and send it.
     */
    private String pw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_title.setText("绑定手机号");
        // The SDK calls afterEvent off the UI thread, so this handler only translates the event
        // and result into a message number; results other than complete or error post nothing, and
        // no UI change happens.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->" + event + ",reselt->" + result);
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(444);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(555);
                    }

                }
            }
        });

    }

    /**
     * Reads the phone field into phoneNumber and, for an 11-character value, locks the code
     * button, shows the progress dialog, asks the SDK for a code and starts the countdown at once,
     * before the SDK reports back.
     */
    public void getCode(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();// 账号手机号码等于注册时填写的手机号码
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }
        // An empty field shows a toast and stops; a non-empty value of the wrong length, such as a
        // 10-digit "1380013800", stops silently with no message.
        if (TextUtils.isEmpty(phoneNumber) || 11 != phoneNumber.length()) {
            return;
        }
        code_tv_registre_fragment.setClickable(false);
        showDialog();
        SMSSDK.getVerificationCode("86", phoneNumber);
        startTime();
    }

    /**
     * Checks the form in a fixed order (code, password present, password length), stops at the
     * first failure with a toast, and otherwise submits the code for checking.
     */
    public void register(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String code = code_et_register_fragment.getText().toString().trim();
        if (code == null || "".equals(code)) {
            TUtils.toast("验证码不能为空!");
            return;
        }
        String password = pw_et_register_fragment.getText().toString();
        if (password == null || "".equals(password)) {
            TUtils.toast("密码不能为空");
            return;
        }
        // Lengths 6 to 12 inclusive are accepted: a 5-character password gets the "too short"
        // toast and a 13-character one gets "too long"; unlike the other fields, the password is
        // not trimmed, so spaces count toward the length.
        if (password.length() < 6) {
            TUtils.toast("密码太短");
            return;
        }
        if (password.length() > 12) {
            TUtils.toast("密码太长");
            return;
        }
        pw = password;
        showDialog();
        LogUtils.e("phone->" + phoneNumber + "--sms-->" + code);
        // Only the SMS code is checked here; the bind request itself goes out later from message
        // 444.
        SMSSDK.submitVerificationCode("86", phoneNumber, code);
        Log.e(TAG, "call: " + phoneNumber);
    }

    /**
     * Created during activity construction, so it runs on the main thread; it is the one place
     * where the SDK results and the timer ticks change the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starting from 120, the button shows 120, 119, ... 0 over 121 ticks; after the 0 is
            // shown secondsLeft becomes -1 and resetTimer ends the countdown.
            if (333 == msg.what) {
                try {
                    code_tv_registre_fragment.setText(secondsLeft + "秒");
                    secondsLeft--;
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    // Every tick also dismisses the progress dialog, so the dialog shown by
                    // getCode closes at the first tick even if the SDK has not answered yet.
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (444 == msg.what) {
                disMissDialog();
                LogUtils.i("验证成功");
                TUtils.toast("验证成功");
                submitregister();

            } else if (555 == msg.what) {
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                resetTimer();
            } else if (445 == msg.what) {
                disMissDialog();
                TUtils.toast("验证码获取成功");
                // startTime replaces the timer but does not reset secondsLeft, so the countdown
                // carries on from its current value; for example, after two ticks it restarts at
                // 118.
                startTime();
            } else if (446 == msg.what) {
                disMissDialog();
                TUtils.toast("获取验证码失败");
                resetTimer();
            }
        }
    };

    /**
     * Locks the phone field and the code button while the countdown runs; only resetTimer unlocks
     * them.
     */
    private void startTime() {
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);

        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
        if (timer != null )timer.cancel();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // The first tick runs at once and then one runs every 1000 ms; ticks run on the Timer's
        // own thread, which is why the task only posts message 333.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Sends the bindid from the launching Intent, the verified phone number and the AES-encrypted
     * password to the register endpoint, and handles the reply on the main thread.
     */
    private void submitregister() {
        String bindid = getIntent().getStringExtra("bindid");
        Map<String, String> map = new HashMap<>();
        map.put("bindid", bindid);
        map.put("mobile", phoneNumber);
        // If encryption throws, the exception is only printed and the request goes out with no
        // password entry in the map.
        try {
            map.put("password", AESUtil.encrypt("YOUR_AES_KEY_HERE", pw).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Factory.provideHttpService().register(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity bean) {
                        Log.e(TAG, "call: " + bean.code);
                        if ("200".equals(bean.code)) {
                            return true;
                        } else {
                            disMissDialog();
                            TUtils.toast(bean.message);
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<UserEntity>() {
                               @Override
                               public void call(UserEntity bean) {
                                   LogUtils.e("register" + bean.code);
                                   disMissDialog();
                                   if ("200".equals(bean.code)) {
                                       spu.setUser(bean.data);
                                       Intent intent = new Intent();
                                       intent.setAction(WodeFragment.ACTION_USER);
                                       activity.sendBroadcast(intent);
                                       TUtils.toast("注册成功");
                                       activity.finish();
                                   } else {
                                       TUtils.toast(bean.message);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "call: " + throwable.getMessage());
                                disMissDialog();
                                TUtils.toast("注册失败");
                            }
                        });
    }

    /**
     * Does nothing if no countdown was ever started; otherwise it stops the timer and restores the
     * button, clears all three inputs and resets secondsLeft to 120, ready for a fresh request.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        code_tv_registre_fragment.setText("重新获取");
        code_tv_registre_fragment.setBackgroundResource(R.drawable.btn_login);
        account_et_register_fragment.setEnabled(true);
        btn_register_fragment.setEnabled(true);
        code_et_register_fragment.setEnabled(true);

        code_tv_registre_fragment.setClickable(true);
        btn_register_fragment.setClickable(true);
        account_et_register_fragment.setText("");
        code_et_register_fragment.setText("");
        pw_et_register_fragment.setText("");
        secondsLeft = 120;
    }

    /**
     * When a user is already stored this simply finishes; otherwise it goes through onBackPressed.
     */
    public void goBack(View v) {
        if (spu.getUser() != null) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Stops the countdown so that no more ticks reach the handler, and removes the SDK callbacks
     * so they stop posting to this activity.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
