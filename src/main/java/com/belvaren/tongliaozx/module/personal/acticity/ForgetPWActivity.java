/*
 * Lets a user reset a forgotten password on one screen, in two stages: request and check an SMS
 * code through SMSSDK, then send a new password to the server. SMSSDK callbacks and a one-second
 * Timer both post numbered messages to handler, which makes every UI change. 445 starts the
 * countdown, 446 and 555 reset it, 444 switches to the password panel and 333 ticks the countdown.
 * The toolbar's right button calls Verify, which branches on isflag; only verifyCorrect sets it.
 * Text watchers and focus changes keep each field's clear icon in step with ishow.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivityWhite;
import com.belvaren.tongliaozx.custorm.CircleImageView;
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

/**
 * 找回密码
 */
public class ForgetPWActivity extends ToolBarActivityWhite implements View.OnFocusChangeListener {

    private static final String TAG = "ForgetPWActivity";
    TextView title_stilte_layout;
    EditText phone_et_findpw_fragment;
    EditText code_et_findpw_fragment;
    volatile TextView tv_findpw_fragment;
    LinearLayout fpb_ll_veify;
    LinearLayout reset_ll_findpw;
    EditText pw_1_findpw;
    EditText pw_2_findpw;
    TextView right_stitle_layout;

    CircleImageView closed01;

    CircleImageView closed02;

    CircleImageView closed03;

    CircleImageView closed04;

    /**
     * One flag per input field (phone, code, password, confirm password), true while that field
     * holds text, so onFocusChange can bring the matching clear icon back when the field regains
     * focus.
     */
    boolean[] ishow = {false, false, false, false};

    /**
     * Only one countdown timer is kept; startTime cancels any previous one before making a new
     * one, so two timers never tick the same counter.
     */
    private Timer timer;
    /**
     * Seconds shown on the resend button; counted down by each 333 message and set back to 60 by
     * resetTimer.
     */
    private int secondsLeft = 60;
    /**
     * Phone number captured in getCode and reused by the code-submit stage of Verify, which does
     * not read the field again.
     */
    private String phoneNumber;
    private String code;
    private CustomProgressDialog dialog;
    /**
     * False during the code stage and true after a successful code check; it decides which branch
     * Verify runs.
     */
    private boolean isflag = false;
    int type;

    @Override
    public int setMyContentView() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The right toolbar button starts as "next step" and is relabelled by verifyCorrect, so
        // the views must already be bound when super.onCreate returns.
        right_stitle_layout.setVisibility(View.VISIBLE);
        right_stitle_layout.setText("下一步");
    }

    private void init() {
        title_stilte_layout.setText("找回密码");
        // SMSSDK results are not handled here; each outcome becomes an empty message so that
        // handleMessage makes all the UI changes. Messages are 445 or 446 for requesting a code
        // and 444 or 555 for submitting one.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                // Any other event, or any result other than complete or error, is ignored and
                // posts nothing.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        //调用成功
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        //调用失败
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        //调用成功
                        handler.sendEmptyMessage(444);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(555);
                    }
                }
            }
        });
    }

    /**
     * 校验成功
     */
    private void verifyCorrect() {
        right_stitle_layout.setText("完成");
        // From here on, the right button's Verify runs the password branch instead of resubmitting
        // the code.
        isflag = true;
        fpb_ll_veify.setVisibility(View.GONE);
        reset_ll_findpw.setVisibility(View.VISIBLE);
    }

    /**
     * 开启倒计时任务
     */
    private void startTime() {
        // The phone field stays locked while the countdown runs, so the number checked later
        // matches the one the code was sent to.
        phone_et_findpw_fragment.setEnabled(false);
        tv_findpw_fragment.setClickable(false);

        if (timer != null) {
            timer.cancel();
        }
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.color_bdbdbd));
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // A delay of 0 makes the first tick fire at once. TimerTask runs on the Timer's own
        // thread, which is why it only posts 333 to handler instead of touching views.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Used on countdown expiry, on a failed code request and on a wrong code. It unlocks the phone
     * field and the resend button and restores the 60-second start.
     */
    private void resetTimer() {
        disMissDialog();
        if (timer != null) {
            timer.cancel();
        }
        tv_findpw_fragment.setText("重新获取");
        tv_findpw_fragment.setClickable(true);
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.color_df3031));
        phone_et_findpw_fragment.setEnabled(true);
        secondsLeft = 60;
    }

    /**
     * Clears the field that belongs to the tapped clear icon and hides the icon; the text watcher
     * then sets the matching ishow flag to false.
     */
    public void Closed(View view) {
        switch (view.getId()) {
            case R.id.closed01:
                phone_et_findpw_fragment.setText("");
                closed01.setVisibility(View.GONE);
                break;
            case R.id.closed02:
                code_et_findpw_fragment.setText("");
                closed02.setVisibility(View.GONE);
                break;
            case R.id.closed03:
                pw_1_findpw.setText("");
                closed03.setVisibility(View.GONE);
                break;
            case R.id.closed04:
                pw_2_findpw.setText("");
                closed04.setVisibility(View.GONE);
                break;
        }
    }

    //获取验证码
    public void getCode(View view) {
        // The number is trimmed before checking, so " 13800000000 " counts as 11 digits.
        phoneNumber = phone_et_findpw_fragment.getText().toString().trim();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            TUtils.toast("请输入手机号！");
            return;
        }
        // Only the length is checked, not the characters; the request below always uses country
        // code 86.
        if (phoneNumber.length() != 11) {
            TUtils.toast("手机号位数不对!");
            return;
        }

        // Disabled now so repeat taps cannot send a second request before the result arrives; 445
        // keeps it disabled through startTime, and 446 re-enables it through resetTimer.
        tv_findpw_fragment.setClickable(false);
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    public void Verify(View view) {
        // Stage one sends the typed code to SMSSDK and waits for 444 or 555. Stage two checks the
        // new passwords locally and then calls findPwd.
        if (!isflag) {
            String inputCode = code_et_findpw_fragment.getText().toString().trim();
            if (inputCode == null || "".equals(inputCode)) {
                TUtils.toast("请输入验证码！");
                return;
            }
            // Uses phoneNumber from the last getCode call; the progress dialog shown next is
            // closed by a later 333 tick or by resetTimer.
            SMSSDK.submitVerificationCode("86", phoneNumber, inputCode);
            showDialog();
        } else {
            // The phone is read again here. The field was unlocked by resetTimer only on expiry or
            // failure, so normally it still holds the verified number.
            phoneNumber = phone_et_findpw_fragment.getText().toString().trim();
            String password = pw_1_findpw.getText().toString().trim();
            String repassword = pw_2_findpw.getText().toString().trim();
            if (password == null || "".equals(password)) {
                TUtils.toast("请输入密码");
                return;
            }
            // Lengths are measured after trim: a 5-character password stops here, and 6 to 12
            // characters pass both checks.
            if (password.length() < 6) {
                TUtils.toast("密码不能太短");
                return;
            }
            if (password.length() > 12) {
                TUtils.toast("密码不能太长");
                return;
            }
            if (repassword == null || "".equals(repassword)) {
                TUtils.toast("请输入确认密码");
                return;
            }
            // On a mismatch both password fields are cleared, so the user retypes both rather than
            // fixing one.
            if (!password.equals(repassword)) {
                TUtils.toast("俩次密码不一致！");
                pw_1_findpw.setText("");
                pw_2_findpw.setText("");
                return;
            }
            // Sends the confirmation value, which equals the password at this point.
            showDialog();
            findPwd(phoneNumber, repassword);
        }
    }

    @Override
    public void initView() {
        // All four watchers follow the same rule: empty text hides that field's clear icon and
        // clears its ishow flag, and any text shows the icon and sets the flag.
        phone_et_findpw_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    closed01.setVisibility(View.GONE);
                    ishow[0] = false;
                } else {
                    closed01.setVisibility(View.VISIBLE);
                    ishow[0] = true;
                }
            }
        });
        code_et_findpw_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    closed02.setVisibility(View.GONE);
                    ishow[1] = false;
                } else {
                    closed02.setVisibility(View.VISIBLE);
                    ishow[1] = true;
                }

            }
        });
        pw_1_findpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    closed03.setVisibility(View.GONE);
                    ishow[2] = false;
                } else {
                    closed03.setVisibility(View.VISIBLE);
                    ishow[2] = true;
                }
            }
        });
        pw_2_findpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    closed04.setVisibility(View.GONE);
                    ishow[3] = false;
                } else {
                    closed04.setVisibility(View.VISIBLE);
                    ishow[3] = true;
                }
            }
        });
    }

    /**
     * Posts the phone and new password to changePassWord. The network call runs on an IO thread
     * and the result is handled on the main thread. The screen closes only on server code "200";
     * on any other code it shows the server message and stays open.
     */
    private void findPwd(String phone, String password) {
        Map map = new HashMap<>();
        map.put("mobile", phone);
        try {
            // The password goes out AES-encrypted through AESUtil, with surrounding whitespace
            // trimmed from the cipher text.
            map.put("password", AESUtil.encrypt("YOUR_AES_KEY", password).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Factory.provideHttpService()
                .changePassWord(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity entity) {
                        disMissDialog();
                        LogUtils.e("code--" + entity.code);
                        TUtils.toast(entity.message);
                        if ("200".equals(entity.code)) {
                            activity.finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures dismiss the dialog and show a generic retry
                        // toast; the user stays on the password panel.
                        Log.e(TAG, "throwable: " + throwable.getMessage());
                        disMissDialog();
                        TUtils.toast("网络异常，请重试");

                    }
                });
    }


    /**
     * Runs on the thread that creates the activity. It is the single place where timer ticks and
     * SMSSDK results reach the views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    try {
                        // The label is set before the decrement. With 60, the first tick shows 60
                        // and leaves 59; the tick that shows 0 leaves -1 and resets, so 61 ticks
                        // span about 60 seconds.
                        tv_findpw_fragment.setText(secondsLeft + "秒后重发");
                        secondsLeft--;
                        if (secondsLeft < 0) {
                            resetTimer();
                        }
                        // Each tick also closes any progress dialog, such as the one opened by a
                        // code submission.
                        disMissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // A failed code request re-enables the resend button and the phone field through
                // resetTimer.
                case 446:
                    TUtils.toast("验证码获取失败");
                    resetTimer();
                    break;
                case 445:
                    TUtils.toast("验证码获取成功");
                    startTime();
                    break;
                case 444:
                    verifyCorrect();
                    TUtils.toast("验证成功");
                    break;
                // A wrong code clears the code field and stops the countdown, so the user can
                // request a new code at once.
                case 555:
                    TUtils.toast("验证码错误");
                    code_et_findpw_fragment.setText("");
                    resetTimer();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancels the timer so no more 333 ticks are posted after the screen is gone, then
        // detaches every SMSSDK event handler, including the one registered in init.
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Only the code and phone fields are given this focus listener here.
        code_et_findpw_fragment.setOnFocusChangeListener(this);
        phone_et_findpw_fragment.setOnFocusChangeListener(this);
    }

    /**
     * On focus gain a field's clear icon returns only if its ishow flag says the field has text;
     * on focus loss the icon is hidden whatever the text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.code_et_findpw_fragment:
                if (hasFocus) {
                    if (ishow[1]) {
                        closed02.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed02 != null) {
                        closed02.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.phone_et_findpw_fragment:
                if (hasFocus) {
                    if (ishow[0]) {
                        closed01.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed01 != null) {
                        closed01.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.pw_1_findpw:
                if (hasFocus) {
                    if (ishow[2]) {
                        closed03.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed03 != null) {
                        closed03.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.pw_2_findpw:
                if (hasFocus) {
                    if (ishow[3]) {
                        closed04.setVisibility(View.VISIBLE);
                    }
                } else if (closed04 != null) {
                    closed04.setVisibility(View.GONE);
                }
                break;
        }
    }
}
