/*
 * Resets a forgotten password in two stages. First an SMS verification code is requested for an
 * 11-digit phone number. Then that code is submitted along with a new password, and the password
 * goes to the server only after the SMS service accepts the code. The SMS callbacks registered in
 * initData become numbered messages for the main-thread Handler, which drives the toasts, the
 * 60-second resend countdown and the final request. The phone number and password are kept in
 * fields between steps, because the Handler, not the click method, makes the server call.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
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
import rx.schedulers.Schedulers;

public class FindbackActivity extends ToolBarActivity {

    EditText phone_et_findpw_fragment;

    EditText code_et_findpw_fragment;

    volatile TextView tv_findpw_fragment;
    EditText pw_1_findpw;
    EditText pw_2_findpw;
    View top_view;
    int type;
    private Timer timer;
    private static final String TAG = "FindbackpwFragment";
    /**
     * Countdown value shown on the resend button; it returns to 60 whenever the timer is reset.
     */
    private int secondsLeft = 60;
    private boolean isflag = false;
    private CustomProgressDialog dialog;
    private String phoneNumber;
    private String code;
    private String pw1;
    private String pw2;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_findpw;
    }

    /**
     * Created as a field, so it runs on the main thread's looper and lets SMS callbacks and timer
     * ticks update views. Codes: 444 code accepted, 333 countdown tick, 445 code sent, 446 sending
     * failed, 555 wrong code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 444:
                    TUtils.toast("验证成功");
                    findPwd(phoneNumber, pw1);
                    break;

                case 333:
                    // 倒计时每秒刷新
                    try {
                        // Example: the first tick shows 60 and leaves 59. The tick that shows 0
                        // leaves -1, which resets the button, so the countdown spans 61 ticks one
                        // second apart.
                        tv_findpw_fragment.setText(secondsLeft + "秒后重发");
                        secondsLeft--;
                        if (secondsLeft < 0) {
                            resetTimer();
                        }
                        disMissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 445:
                    TUtils.toast("验证码获取成功");
                    startTime();
                    break;
                case 446:
                    TUtils.toast("验证码获取失败");
                    resetTimer();
                    break;
                case 555:
                    TUtils.toast("验证码错误");
                    code_et_findpw_fragment.setText("");
                    resetTimer();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void initView() {

        top_view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        // Maps get-code and submit-code results onto Handler messages; other events and results
        // are ignored.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        LogUtils.i("data-->" + data.toString());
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

    public void goBack(View view) {
        finish();
    }


    /**
     * Locks the phone field and the resend button. Any earlier timer is cancelled first so that
     * two timers never tick together. The first tick fires at once, then once per second.
     */
    private void startTime() {
        phone_et_findpw_fragment.setEnabled(false);
        tv_findpw_fragment.setClickable(false);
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
        timer.schedule(task, 0, 1000);
    }

    /**
     * Stops the countdown, re-enables the button and phone field, and sets secondsLeft back so the
     * next countdown starts from 60.
     */
    private void resetTimer() {
        disMissDialog();
        if (timer != null) {
            timer.cancel();
        }
        tv_findpw_fragment.setText("重新获取");
        tv_findpw_fragment.setClickable(true);
        phone_et_findpw_fragment.setEnabled(true);
        secondsLeft = 60;
    }

    /**
     * Rejects empty or non-11-digit input, then disables the button until the SMS callback starts
     * the countdown or resets it. Uses country code 86.
     */
    public void getCode(View view) {

        phoneNumber = phone_et_findpw_fragment.getText().toString().trim();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            TUtils.toast("请输入手机号！");
            return;
        }
        if (phoneNumber.length() != 11) {
            TUtils.toast("手机号位数不对!");
            return;
        }
        tv_findpw_fragment.setClickable(false);
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    /**
     * Checks the code, then the trimmed new password (6 to 12 characters), then the confirmation.
     * A mismatch clears both password fields. The password is not sent here: the submit result
     * comes back through the Handler, and only message 444 calls findPwd.
     */
    public void Verify(View view) {

        code = code_et_findpw_fragment.getText().toString().trim();
        if (code == null || "".equals(code)) {
            TUtils.toast("请输入验证码！");
            return;
        }

        pw1 = pw_1_findpw.getText().toString().trim();
        pw2 = pw_2_findpw.getText().toString().trim();

        if (pw1 == null || "".equals(pw1)) {
            TUtils.toast("请输入密码");
            return;
        }
        if (pw1.length() < 6) {
            TUtils.toast("密码不能太短");
            return;
        }
        if (pw1.length() > 12) {
            TUtils.toast("密码不能太长");
            return;
        }
        if (pw2 == null || "".equals(pw2)) {
            TUtils.toast("请输入确认密码");
            return;
        }
        if (pw1.equals(pw2)) {
            // 验证码校验通过后在回调中重置密码
            SMSSDK.submitVerificationCode("86", phoneNumber, code);
            showDialog();
        } else {
            TUtils.toast("俩次密码不一致！");
            pw_1_findpw.setText("");
            pw_2_findpw.setText("");
        }

    }


    /**
     * Sends the mobile number and the AES-encrypted password. The server's message is shown either
     * way, and a "200" reply closes the screen.
     */
    private void findPwd(String mobile, String password) {


        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        try {
            map.put("password", AESUtil.encrypt("AES_KEY_16_BYTES", password).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity resultEntity) {

                        disMissDialog();
                        TUtils.toast(resultEntity.message);
                        if ("200".equals(resultEntity.code)) {
                            activity.finish();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {


                        disMissDialog();
                        TUtils.toast("网络异常，请重试");
                        Log.e(TAG, "throwable: " + throwable.toString());
                    }
                });

    }


    /**
     * Cancels the countdown and unregisters the SMS handlers so that no further ticks or SMS
     * results are posted for this activity.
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
