/*
 * Lets the logged-in user either see who invited them or enter an invitation code. initView asks
 * the server for the current state. Code "200" with flag "1" shows the inviter's avatar, name and
 * time and hides the input. Any other flag, code "209", or a request error shows the input and
 * submit button instead, and any other code leaves the views unchanged. dosubmit sends a non-empty
 * code, and on "200" the state is fetched again so the inviter panel can replace the input.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.usercenter.IsInvitedBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputCodeFragment extends BaseFragment {

	EditText inputcode;

	Button submit;
	RelativeLayout invitedrl;
	RelativeLayout invited_user;
	CircleImageView invited_img;
	TextView invited_name;
	TextView invited_time;

	public static InputCodeFragment newInstance() {
		return new InputCodeFragment();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		// The request is made here because its callbacks change views bound before initView runs.
		getInviteState();
	}

	/**
	 * 是否已经被邀请
	 */
	private void getInviteState() {
		Map<String, String> map = new HashMap<>();
		map.put("uid", spu.getUser().getUid());
		Factory.provideHttpService().isinvited(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(entity -> true).observeOn(AndroidSchedulers.mainThread())
				.subscribe(entity -> {
					LogUtils.e("code--" + entity.code);
					if ("200".equals(entity.code)) {
						IsInvitedBean b = entity.data;
						// Only the flag value "1" counts as invited; any other value shows the
						// input.
						if (b.getFlag().equals("1")) {
							showInvitedStatus(b);
						} else {
							showNotInvitedStatus();
						}
					} else if ("209".equals(entity.code)) {
						showNotInvitedStatus();
					}
				}, throwable -> {
					// A failed request falls back to the input form so the user can still submit a
					// code.
					showNotInvitedStatus();
					LogUtils.i("throwable--" + throwable.getMessage());
				});
	}

	private void showNotInvitedStatus() {
		inputcode.setVisibility(View.VISIBLE);
		submit.setVisibility(View.VISIBLE);
		invitedrl.setVisibility(View.GONE);
		invited_user.setVisibility(View.GONE);
	}

	private void showInvitedStatus(IsInvitedBean b) {
		inputcode.setVisibility(View.GONE);
		submit.setVisibility(View.GONE);
		invitedrl.setVisibility(View.VISIBLE);
		invited_user.setVisibility(View.VISIBLE);
		GlideLoadUtils.getInstance().glideLoad(activity, b.getAvatar_path(),
				invited_img, R.drawable.home_mynew);
		invited_name.setText(b.getUsername());
		invited_time.setText(b.getCreate_time());
	}

	/**
	 * A code that is empty after trimming only shows a toast; no request is sent.
	 */
	public void dosubmit() {
		String code = inputcode.getText().toString().trim();
		if (code.equals("")) {
			TUtils.toast("请输入邀请码再试");
		} else {
			getInvite(code);
		}

	}

	/**
	 * 接受他人的邀请
	 * 
	 * @param code 邀请码
	 */
	private void getInvite(final String code) {
		Map<String, String> map = new HashMap<>();
		map.put("uid", spu.getUser().getUid());
		map.put("code", code);
		Factory.provideHttpService().submitcode(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(entity -> true).observeOn(AndroidSchedulers.mainThread())
				.subscribe(entity -> {
					LogUtils.e("code--" + entity.code);
					// The server message is shown in both branches; only "200" triggers a fresh
					// state query.
					if ("200".equals(entity.code)) {
						TUtils.toast(entity.message);
						getInviteState();
					} else {
						TUtils.toast(entity.message);
					}
				}, throwable -> {
					TUtils.toast("网络错误，请重试");
					LogUtils.i("throwable--" + throwable.getMessage());
				});
	}

	@Override
	public int setMyContentView() {
		return R.layout.fragment_inputcode;
	}

}
