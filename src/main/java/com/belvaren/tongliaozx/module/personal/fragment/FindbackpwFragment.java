/*
 * Resets a forgotten password in three stages: request an SMS code for an 11-digit phone number,
 * check the code and new passwords and submit the code to SMSSDK, then send the phone number and
 * encrypted password to the server once SMSSDK accepts the code. The SMSSDK callback registered in
 * onActivityCreated only posts message codes to handler, which makes every UI change. A Timer
 * posts a tick each second to drive a 60-second resend countdown, and resetTimer stops it and
 * unlocks the inputs. getCode stores phoneNumber and Verify stores pw1, and the success branch
 * reads both, so getCode must run before Verify.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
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
import rx.schedulers.Schedulers;

public class FindbackpwFragment extends BaseFragment {
	private static final String TAG = "FindbackpwFragment";
	EditText phone_et_findpw_fragment;
	EditText code_et_findpw_fragment;
	volatile TextView tv_findpw_fragment;
	EditText pw_1_findpw;
	EditText pw_2_findpw;
	/**
	 * Seconds shown on the resend button; decremented on each WHAT_TIMER tick and restored to 60
	 * by resetTimer.
	 */
	private int secondsLeft = 60;
	/**
	 * At most one countdown runs, because startTime cancels any previous timer before creating a
	 * new one.
	 */
	private Timer timer;
	private String phoneNumber;

	/**
	 * New password saved by Verify after it passes the checks; findPwd sends it once the code is
	 * verified.
	 */
	private String pw1;

	private String pw2;

	private CustomProgressDialog dialog;
	private String code;

	private boolean isflag = false;

	/**
	 * Message code for one countdown tick; the other codes carry SMSSDK outcomes into handler.
	 */
	private static final int WHAT_TIMER = 333;
	private static final int WHAT_GETCODESUCC = 445;// 验证码获取成功
	private static final int WHAT_GETCODEFAIL = 446;// 验证码获取失败
	private static final int WHAT_VERIFYFAIL = 555;// 验证码错误
	private static final int WHAT_VERIFYSUCC = 444;// 验证码正确

	/**
	 * Runs the same cleanup as onDestroy (stops the timer, unregisters SMS handlers) before
	 * finishing the host activity.
	 */
	public void goBack(View view) {
		onDestroy();
		activity.finish();
	}

	int type;

	@Override
	public int setMyContentView() {
		return R.layout.fragment_findpw;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = this.getArguments();
		// The callback changes no views itself; it maps each result to a message code for handler.
		// Other events, and results that are neither complete nor error, are ignored.
		SMSSDK.registerEventHandler(new EventHandler() {
			public void afterEvent(int event, int result, Object data) {
				if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					if (result == SMSSDK.RESULT_COMPLETE) {
						// 回调完成
						handler.sendEmptyMessage(WHAT_GETCODESUCC);
					} else if (result == SMSSDK.RESULT_ERROR) {
						LogUtils.i("data-->" + data.toString());
						handler.sendEmptyMessage(WHAT_GETCODEFAIL);
					}
				} else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					if (result == SMSSDK.RESULT_COMPLETE) {
						// 回调完成
						handler.sendEmptyMessage(WHAT_VERIFYSUCC);

					} else if (result == SMSSDK.RESULT_ERROR) {
						handler.sendEmptyMessage(WHAT_VERIFYFAIL);
					}
				}
			}
		});
	}

	/**
	 * Created with the no-argument constructor, so messages run on the looper of the thread that
	 * builds the fragment; all view updates here go through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_TIMER:
				try {
					// The text is set before the decrement, so the button shows 60 down to 0.
					// After the tick that shows 0, secondsLeft becomes -1 and resetTimer runs: 61
					// ticks in all.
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

			case WHAT_GETCODESUCC:
				TUtils.toast("验证码获取成功");
				// The countdown starts only after SMSSDK confirms that the code was sent.
				startTime();
				break;
			case WHAT_GETCODEFAIL:
				TUtils.toast("验证码获取失败");
				resetTimer();
				break;
			case WHAT_VERIFYFAIL:
				TUtils.toast("验证码错误");
				// A rejected code clears the code field and resets the timer, which also dismisses
				// the progress dialog shown by Verify.
				code_et_findpw_fragment.setText("");
				resetTimer();
				break;
			case WHAT_VERIFYSUCC:
				TUtils.toast("验证成功");
				findPwd(phoneNumber, pw1);
				break;
			}
		}
	};

	/**
	 * Locks the phone field and resend button, so the number cannot change while its code is
	 * pending.
	 */
	private void startTime() {
		phone_et_findpw_fragment.setEnabled(false);
		tv_findpw_fragment.setClickable(false);
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		final TimerTask timertask = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(WHAT_TIMER);
			}
		};
		// Zero delay and a 1000 ms period, so the first tick fires at once.
		timer.schedule(timertask, 0L, 1000L);
	}

	/**
	 * Also dismisses the progress dialog, so the failure branches need no separate dismiss.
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
	 * Only the trimmed length is checked (exactly 11 characters), not whether the characters are
	 * digits. The button stays unclickable until an SMSSDK result arrives, and the country code is
	 * fixed at 86.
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
	 * Checks run in this order and stop at the first failure: code not empty, password 6 to 12
	 * characters after trimming, confirmation not empty, both passwords equal. A mismatch clears
	 * both password fields.
	 */
	public void Verify(View view) {
		String code = code_et_findpw_fragment.getText().toString().trim();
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
		if (!pw1.equals(pw2)) {
			TUtils.toast("俩次密码不一致！");
			pw_1_findpw.setText("");
			pw_2_findpw.setText("");
			return;
		}
		// 验证通过后由 handler 调用 findPwd
		SMSSDK.submitVerificationCode("86", phoneNumber, code);
		// The dialog is dismissed by resetTimer when the code is rejected, or by findPwd's
		// callbacks when it is accepted.
		showDialog();
	}

	/**
	 * 找回密码
	 * 
	 * @param phoneNumber 手机号
	 * @param pw 新密码
	 */
	private void findPwd(String phoneNumber, String pw) {

		Map<String, String> map = new HashMap<>();
		map.put("mobile", phoneNumber);
        try {
            // If encryption throws, the stack trace is printed and the request is still sent
            // without a password entry.
            map.put("password", AESUtil.encrypt("AES_KEY_16_CHARS", pw).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its result is handled on the main thread.
        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(entity -> {
					LogUtils.e("success--" + entity);
					disMissDialog();
					TUtils.toast(entity.message);
					// The server's message is always shown, but only code "200" closes the screen.
					if ("200".equals(entity.code)) {
						activity.finish();
					}
				}, throwable -> {
					Log.e(TAG, "throwable: " + throwable.toString());
					disMissDialog();
					TUtils.toast("找回密码失败，请稍后重试");
				});
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.statusBarDarkFont(true).init();
	}

	/**
	 * unregisterAllEventHandler removes every SMSSDK event handler, not only the one this fragment
	 * registered.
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
