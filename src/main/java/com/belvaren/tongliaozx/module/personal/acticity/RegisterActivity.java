/*
 * Registers an account by phone number, using an SMS code from SMSSDK with country code 86.
 * getCode requests a code and starts a 120-second countdown on the code button. register checks
 * the agreement box, the code and the password, then submits the code to SMSSDK. SDK callbacks and
 * timer ticks reach the handler as message codes: 333 tick, 445 code sent, 446 code failed, 444
 * code verified, 555 verification failed. On 444, submitregister posts the number and encrypted
 * password, and on success it stores the user, broadcasts ACTION_USER and finishes.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AESUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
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
 * 注册页
 */
public class RegisterActivity extends ToolBarActivity {

    private static final String TAG = "RegisterFragment";

    @BindView(R.id.account_et_register_fragment)
    EditText account_et_register_fragment;


    @BindView(R.id.pw_et_register_fragment)
    EditText pw_et_register_fragment;


    @BindView(R.id.code_et_register_fragment)
    EditText code_et_register_fragment;

    @BindView(R.id.code_tv_registre_fragment)
    TextView code_tv_registre_fragment;

    @BindView(R.id.btn_register_fragment)
    TextView btn_register_fragment;

    @BindView(R.id.checkbox_id)
    CheckBox checkbox_id;

    @BindView(R.id.user_argument)
    TextView user_argument;

    private String phoneNumber;

    private String pw;
    /**
     * Seconds shown on the code button; the 333 handler counts it down and resetTimer restores it
     * to 120.
     */
    int secondsLeft = 120;
    @BindView(R.id.top_view)
    View top_view;
    private Timer timer;

    public void getCode(View view) {

        // An empty number shows a toast, and a number that is not exactly 11 characters long is
        // ignored.
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        } else if (11 != phoneNumber.length()) {
        } else {
            code_tv_registre_fragment.setClickable(false);
            showDialog();
            SMSSDK.getVerificationCode("86", phoneNumber);
            // The countdown starts right away; the 445 message calls startTime again, which
            // restarts the timer but keeps the current secondsLeft.
            startTime();
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 注册
     *
     * @param v
     */
    public void register(View v) {
        // Checks run in a fixed order: agreement, code, then password. Only the first failure is
        // reported.
        if (!checkbox_id.isChecked()) {
            TUtils.toast("请先同意用户协议和隐私政策！");
            return;
        }
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String code = code_et_register_fragment.getText().toString().trim();
        if (code == null || "".equals(code)) {
            TUtils.toast("验证码不能为空!");
            return;
        }
        // The password is not trimmed, unlike the code. Length must be 6 to 12, so "abc12" (5) is
        // too short and a 13-character entry is too long.
        String pw = pw_et_register_fragment.getText().toString();
        if (pw == null || "".equals(pw)) {
            TUtils.toast("密码不能为空");
            return;
        } else if (pw.length() < 6) {
            TUtils.toast("密码太短");
            return;
        } else if (pw.length() > 12) {
            TUtils.toast("密码太长");
            return;
        }
        // Saved in the field because submitregister runs later, after the SMS code is verified.
        this.pw = pw;
        showDialog();
        SMSSDK.submitVerificationCode("86", phoneNumber, code);
        Log.e(TAG, "call: " + phoneNumber);
    }

    /**
     * 120秒倒计时
     */
    private void startTime() {
        // The number field is locked during the countdown so the number sent at submit matches the
        // one the code was sent to.
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
        // Cancelling any earlier timer keeps ticks at one per second when startTime is called
        // twice.
        if (timer != null) timer.cancel();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so it only posts 333 and leaves UI
                // changes to the handler.
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(task, 0, 1000); // 立即启动任务，每1s执行一次
    }

    /**
     * Sends the mobile number and the AES-encrypted password. On code "200" the user is stored in
     * SPUtil, ACTION_USER is broadcast so listening screens such as PersonPageActivity refresh,
     * and the activity finishes. Otherwise the server message is shown and the user stays on the
     * page.
     */
    private void submitregister() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        try {
            map.put("password", AESUtil.encrypt("AES_KEY_16_BYTES", pw).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(TAG, "call: " + phoneNumber);
        Factory.provideHttpService().register(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("register" + userEntity.code);
                        disMissDialog();
                        if ("200".equals(userEntity.code)) {
                            spu.setUser(userEntity.data);
                            Intent intent = new Intent();
                            intent.setAction(WodeFragment.ACTION_USER);
                            activity.sendBroadcast(intent);
                            TUtils.toast("注册成功");
                            activity.finish();
                        } else {
                            TUtils.toast(userEntity.message);
                            return;
                        }
                        activity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                        disMissDialog();
                        TUtils.toast("注册失败，请检查网络后重试");
                    }
                });

    }

    @Override
    public void initData() {
        user_argument.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        user_argument.getPaint().setAntiAlias(true);//抗锯齿
        // The SDK handler stays registered until onDestroy calls unregisterAllEventHandler.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->" + event + ",reselt->" + result);

                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码监听
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(446);
                    }

                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码监听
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
     * Runs SDK results and timer ticks on the thread that created the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {


            if (333 == msg.what) {
                try {
                    // Shows the value, then decrements it. Starting at 120, the button shows 120
                    // down to 0, and the tick after "0秒" makes it -1, which triggers resetTimer.
                    code_tv_registre_fragment.setText(secondsLeft + "秒");
                    secondsLeft -= 1;
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (444 == msg.what) {
                disMissDialog();
                LogUtils.i("验证成功");
                submitregister();
            } else if (555 == msg.what) {

                // A failed verification clears the code and then, through resetTimer, the number
                // and password too, so the user starts over.
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                resetTimer();
            } else if (445 == msg.what) {
                disMissDialog();
                TUtils.toast("验证码获取成功");
                startTime();
            } else if (446 == msg.what) {
                disMissDialog();
                TUtils.toast("获取验证码失败");
                resetTimer();
            }
            return false;
        }
    });

    public void goBack(View v) {
        finish();
    }

    public void userAgree(View v) {
        switch (v.getId()) {
            case R.id.user_argument:
                //用户协议
                PageCtrl.start2WebviewActivity(activity, "https://static.app-portal.example/files/app/html/News/202006/11/9910574.html", "用户协议和隐私政策");
                break;
        }

    }

    /**
     * Does nothing if no countdown was ever started. Otherwise it stops ticking, unlocks the
     * inputs and buttons, clears all three fields, and restores the 120-second count.
     */
    private void resetTimer() {
        if (null == timer) return;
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
        secondsLeft = 120;
    }

    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
