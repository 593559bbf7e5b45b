/*
 * Shows the current user's invited friends as a paged list with pull-to-refresh and load-more,
 * under a TopInvite header that shows the user's invitation code and total count. Page and
 * mFlagRefresh are shared by every load: onRefresh resets Page to 1 and sets the flag, and
 * onLoadMoreRequested increments Page. getInviteList replaces the list while the flag is set and
 * appends otherwise. The callback uses the adapter, header and refresh layout created in initView,
 * so initView must run first.
 */
package com.belvaren.tongliaozx.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.tongliaozx.model.usercenter.MyInviteBean;
import com.belvaren.tongliaozx.module.personal.TopInvite;
import com.belvaren.tongliaozx.module.personal.adapter.MyInviteAdapter;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的邀请
 */
public class InviteFragment extends BaseFragment implements OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener {

	SmartRefreshLayout swipe_layout;

	RecyclerView myinvitelistview;
	/**
	 * True while the next response is for page 1 (the first load or a pull-to-refresh); it starts
	 * true so the first load replaces the list.
	 */
	private boolean mFlagRefresh = true;
	/**
	 * A page with fewer than 15 items ends load-more.
	 */
	private static final int PageSize = 15;
	private int Page = 1;

	MyInviteAdapter adapter;
	List<MyInviteBean> list;

	TopInvite topInvite;

	public static InviteFragment newInstance() {
		return new InviteFragment();
	}



	@Override
	public void initData() {
		getInviteList();
	}

	@Override
	public void initView() {
		initadapter();
		// The header receives the user's invitation code before it is added as the adapter's
		// header view.
		topInvite.showLoginStatus(spu.getUser().getInvitcode());
		adapter.addHeaderView(topInvite.getView());
	}

	private void initadapter() {
		topInvite = TopInvite.instance(activity);
		list = new ArrayList<>();
		adapter = new MyInviteAdapter(list, activity);
		adapter.setOnLoadMoreListener(this, myinvitelistview);
		myinvitelistview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		myinvitelistview.setAdapter(adapter);
		swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
		swipe_layout.setOnRefreshListener(this);

	}

	@Override
	public int setMyContentView() {
		return R.layout.fragment_invitepage;
	}

	/**
	 * 获取我的邀请好友列表
	 */
	private void getInviteList() {
		Map<String, String> map = new HashMap<>();
		map.put("uid", spu.getUser().getUid());
		map.put("page", "" + Page);
		map.put("pagesize", PageSize + "");
		Factory.provideHttpService().myinvite(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(entity -> true).observeOn(AndroidSchedulers.mainThread())
				.subscribe(entity -> {
					LogUtils.e("code--" + entity.code);
					// The refresh spinner stops for any server response, before the code is
					// examined.
					if (mFlagRefresh) {
						swipe_layout.finishRefresh();
					}
					if ("200".equals(entity.code)) {
						// If the total is empty, the count shows 0 and load-more ends. If data is
						// also null, a refresh clears the list and returns. If data exists, its
						// list is still shown below.
						if (entity.data != null
								&& !TextUtils.isEmpty(entity.data.getTotal())) {
							topInvite
									.setDownLoadnum("我共邀请了" + entity.data.getTotal()
											+ "位好友");
						} else {
							topInvite.setDownLoadnum("我共邀请了0位好友");
							adapter.loadMoreEnd();
							if (entity.data == null) {
								if (mFlagRefresh) {
									adapter.setNewData(null);
									mFlagRefresh = false;
								}
								return;
							}
						}
						if (mFlagRefresh) {
							adapter.setNewData(entity.data.getList());
							mFlagRefresh = false;
						} else {
							adapter.addData(entity.data.getList());
							adapter.loadMoreComplete();
						}
						// For example, 15 items leave load-more open and 7 items end it.
						if (entity.data.getList().size() < PageSize) {
							adapter.loadMoreEnd();
						}
					} else if ("209".equals(entity.code)) {
						if (mFlagRefresh) {
							topInvite.setDownLoadnum("我共邀请了0位好友");
							adapter.setNewData(null);
							mFlagRefresh = false;
						}
						adapter.loadMoreEnd();
					} else if (!mFlagRefresh) {
						Page -= 1;
						adapter.loadMoreFail();
					}
				}, throwable -> {
					// An error on a refresh resets the count and stops the spinner while Page
					// stays at 1. An error on a load-more steps Page back. Both report
					// loadMoreFail.
					if (mFlagRefresh) {
						topInvite.setDownLoadnum("我共邀请了0位好友");
						swipe_layout.finishRefresh();
					} else {
						Page -= 1;
					}
					adapter.loadMoreFail();
					LogUtils.i("throwable--" + throwable.getMessage());
				});
	}

	@Override
	public void onLoadMoreRequested() {
		// Page is incremented before the request, and failure paths decrement it again.
		Page += 1;
		getInviteList();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		Page = 1;
		mFlagRefresh = true;
		getInviteList();
	}

}
