/*
 * Builds the news screen from a list of channel records, creating one page fragment per channel
 * and wiring the pages into a pager with a scrollable tab strip. Channels come from the local
 * database rows marked as chosen, in sortOrder. Only when that query yields nothing are they
 * fetched from the server, and both paths end in setFragments. After that, EventBus events reorder
 * the pages or jump to a page, and a broadcast receiver refreshes the adapter. Several channel
 * positions and a tid-to-index map are written into static fields of InterfaceJsonfile while the
 * pages are built.
 */
package com.belvaren.tongliaozx.module.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.event.ChannelSortedList;
import com.belvaren.tongliaozx.model.event.Goto717Event;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.model.news.NewsChannelEntity;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.tongliaozx.module.news.fragment.NewsColumnsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsDYHFragmentNew;
import com.belvaren.tongliaozx.module.news.fragment.NewsHtmlFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragmentTLQ;
import com.belvaren.tongliaozx.module.news.fragment.News_LeaderAndNews_Fragment;
import com.belvaren.tongliaozx.module.news.fragment.ZhengWuFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GrayManager;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZixunFragment extends BaseFragment {
	RelativeLayout newsTablepageLl;
	LinearLayout ll_head_id;
	ViewPager newsPager;
	QMUITabSegment tabs;

	Unbinder unbinder1;


	/**
	 * Stays null until setFragments runs, which is why the receiver and both event handlers check
	 * it before use.
	 */
	private NewsFragmentPagerAdapter adapter;

	ImageShowBR br;
	/**
	 * Refreshes the pager adapter on either the SHOW or the UNSHOW broadcast from MainActivity.
	 * Broadcasts that arrive before the channels are loaded are ignored.
	 */
	public class ImageShowBR extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction() ;
			if(adapter != null){
				if(action.equals(MainActivity.SHOW)){
					adapter.notifyDataSetChanged();
				}else if(action.equals(MainActivity.UNSHOW)){
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public static ZixunFragment newInstance() {
		return new ZixunFragment();
	}


	/**
	 * Makes only the selected tab bold, shows unselected tabs in black and the selected one in the
	 * primary color, and turns off the indicator. It then binds the strip to newsPager, so it is
	 * called last in setFragments, after the pager has its adapter and fragments.
	 */
	private void initTab() {
		QMUITabSegment.TypefaceProvider mTypefaceProvider = new QMUITabSegment.TypefaceProvider() {
			@Override
			public Typeface getTypeface() {
				return null;
			}

			@Override
			public boolean isNormalTabBold() {
				return false;
			}

			@Override
			public boolean isSelectedTabBold() {
				return true;
			}
		};

		tabs.setTypefaceProvider(mTypefaceProvider);
		tabs.setDefaultNormalColor(Color.parseColor("#000000"));
		tabs.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
		tabs.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.x36));
		tabs.setHasIndicator(false);
		tabs.setMode(QMUITabSegment.MODE_SCROLLABLE);
		tabs.setupWithViewPager(newsPager, true, true);
	}

	/**
	 * 创建视图
	 */
	@Override
	public int setMyContentView() {
		return R.layout.fragment_news_main_new;
	}

	/**
	 * 视图中的控件，监听，适配器操作
	 */
	@Override
	public void initView() {
		// Registers this fragment for the ChannelSortedList and Goto717Event handlers below;
		// onDestroyView undoes this.
		EventBus.getDefault().register(this);
	}

	/**
	 * 请求接口，处理数据
	 */
	@Override
	public void initData() {
		br = new ImageShowBR();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MainActivity.SHOW);  //注册广播，show
		filter.addAction(MainActivity.UNSHOW);  //注册广播, unshow
		// The receiver is registered on the host activity and removed in onDestroyView.
		activity.registerReceiver(br, filter);

		// Reads only channels flagged ischoice = 1, ordered by sortOrder, so the saved tab order
		// is restored.
		List<NewsChannelBean> saveChannel = DataSupport.where("ischoice=?"
				, "1").order("sortOrder").find(NewsChannelBean.class);

		// A null or empty result falls back to the network. If that request fails or returns no
		// data, no pager is set up and adapter stays null.
		if (saveChannel != null && saveChannel.size() != 0) {
			setFragments(saveChannel);
		} else {
			getChannelList();//获取本地失败，联网获取
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		// Gray mode value "2" grays the whole view on every start; any other value leaves it
		// unchanged.
		if ("2".equals(InterfaceJsonfile.getGrayMode())) {
			GrayManager manager = new GrayManager();
			manager.setLayerGrayType(getView(), true);
		}

	}

	/**
	 * Maps each channel to a page fragment by list index, then builds the adapter and the tabs.
	 * The checks run in order, so tid 173 wins over any type, types 2, 4, 5, 6 and 7 each pick
	 * their own fragment, and any other type gets a NewsItemFragment.
	 */
	private void setFragments(List<NewsChannelBean> saveChannel) {
		List<NewsBaseFragment> fragments = new ArrayList<>();
		for (int i = 0; i < saveChannel.size(); i++) {
			NewsChannelBean channelBean = saveChannel.get(i);
			Log.d("jingyide", "name =" + channelBean.getCnname() + "tid =" + channelBean.getTid());
			//缓存即将获得的频道的栏目位置
			if ("21".equals(channelBean.getTid())) {
				InterfaceJsonfile.zttjPosition = i;
			} else if ("17".equals(channelBean.getTid())) {
				InterfaceJsonfile.tvtjPosition = i;
			} else if ("通辽圈".equals(channelBean.getCnname())) {
				// The name checks are reached only when the tid is neither 21 nor 17, and at most
				// one of these position fields is set per channel.
				InterfaceJsonfile.tlqPosition = i;
			} else if ("直播".equals(channelBean.getCnname())) {
				InterfaceJsonfile.yzbPosition = i;
			}

			//保存当前频道栏目的索引，与TID对应
			InterfaceJsonfile.positionMap.put(channelBean.getTid(), i);


			LogUtils.d("==>" + channelBean.getCnname() + "--" + channelBean.getTid());
			// This is checked before any type, so a channel with tid 173 always gets
			// NewsItemFragmentTLQ with index 0, whatever its position or type.
			if ("173".equals(channelBean.getTid())) {//通辽圈
				NewsBaseFragment fragment = NewsItemFragmentTLQ.
						newInstance(0, channelBean);
				fragment.setTitle(channelBean.getCnname());
				fragments.add(fragment);
			} else if ("2".equals(channelBean.getType())) {
				NewsBaseFragment fragment = NewsHtmlFragment.
						newInstance(i, channelBean);
				fragment.setTitle(channelBean.getCnname());
				fragments.add(fragment);
			} else if ("4".equals(channelBean.getType())) {
				NewsBaseFragment fragment;
				// Within type 4, tid 138 uses the same fragment as type 6, and other type 4
				// channels get NewsColumnsItemFragment.
				if("138".equals(channelBean.getTid())){
					NewsDYHFragmentNew ndyhfn = NewsDYHFragmentNew.newInstance(i,
							channelBean);
					ndyhfn.setTitle(channelBean.getCnname());
					fragments.add(ndyhfn);
				}else{
					fragment = NewsColumnsItemFragment.
							newInstance(i, channelBean);
					fragment.setTitle(channelBean.getCnname());
					fragments.add(fragment);
				}
			} else if ("5".equals(channelBean.getType())) {
				// Unlike the other page fragments, this one is created without an index.
				NewsBaseFragment zhengWu = ZhengWuFragment.newInstance(channelBean);
				zhengWu.setTitle(channelBean.getCnname());
				fragments.add(zhengWu);
			}else if("6".equals(channelBean.getType())){//订阅号
				NewsDYHFragmentNew ndyhfn= NewsDYHFragmentNew.newInstance(i,
						channelBean);
				ndyhfn.setTitle(channelBean.getCnname());
				fragments.add(ndyhfn);
			} else if ("7".equals(channelBean.getType())){
				NewsBaseFragment fragment = News_LeaderAndNews_Fragment.newInstance(i, channelBean);
				fragment.setTitle(channelBean.getCnname());
				fragments.add(fragment);
			} else {
				NewsBaseFragment fragment;
				// Tid 17 passes an extra true flag. For example, a channel with type 1 and tid 17
				// at index 3 becomes NewsItemFragment.newInstance(3, bean, true).
				if ("17".equals(channelBean.getTid())) {
					fragment = NewsItemFragment.
							newInstance(i, channelBean, true);
				} else {
					fragment = NewsItemFragment.
							newInstance(i, channelBean);
				}
				fragment.setTitle(channelBean.getCnname());
				fragments.add(fragment);
			}
		}
		// The page container is made visible only when at least one fragment was built. The
		// adapter is still created when the list is empty.
		if (fragments.size() > 0) {
			newsTablepageLl.setVisibility(View.VISIBLE);
		}
		adapter = new NewsFragmentPagerAdapter(fm, activity);
		newsPager.setAdapter(adapter);
		adapter.setFragments(fragments);
		// The limit equals the page count, so swiping away never destroys a page. With 8 channels,
		// 8 pages stay alive on each side.
		newsPager.setOffscreenPageLimit(adapter.getCount ());
		newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Fires repeatedly during a drag, so init on the page at position and the
			// selected-position update run many times per swipe.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				((NewsBaseFragment) adapter.getItem(position)).init();
				adapter.setSelectedPosition(position);
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		initTab();
	}

	/**
	 * Requests the channel list on an io thread, drops responses whose code is not "200", and
	 * builds the pages on the main thread. The fetched list goes straight to setFragments and is
	 * not saved to the database here.
	 */
	private void getChannelList() {
		LogUtils.i("init", "getChannelJson");
		HashMap<String, String> requestParam1 = new HashMap<>();
		Observable<NewsChannelEntity> observable1 = Factory.provideHttpService_Java().newsChannellist(ParamUtils
				.getRequestParam(requestParam1))
				.subscribeOn(Schedulers.io())
				.filter(newsChannelEntity -> {
					LogUtils.e("code--" + newsChannelEntity.code);
					LogUtils.i("initserver-->2");
					// A non-200 code means nothing is emitted, so the success callback below never
					// builds pages for it.
					return "200".equals(newsChannelEntity.code);
				})
				.observeOn(AndroidSchedulers.mainThread());
		observable1.subscribe(newsChannelEntity -> {
			if (newsChannelEntity.data != null && newsChannelEntity.data.size() > 0) {
				List<NewsChannelBean> rawChannelList = newsChannelEntity.data;
				setFragments(rawChannelList);
			}
		}, throwable -> {
			// Errors are only logged, and the screen stays without pages.
			LogUtils.i("throwable-->" + throwable.toString());
		});


	}

	/**
	 * Opens the channel editor in MainActivity with the currently selected tab index. Does nothing
	 * when another activity hosts the fragment.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.news_button:
				if (getActivity() instanceof MainActivity) {
					((MainActivity) getActivity()).addEditChannelFragment(tabs.getSelectedIndex());
				}
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChannelSortedList channelList) {
		if (adapter == null) {
			return;
		}
		if (channelList.getSaveTitleList() != null) {
			adapter.sortChannel(channelList.getSaveTitleList());
		}
		newsPager.setOffscreenPageLimit(adapter.getCount());
		adapter.setSelectedPosition(channelList.getCurretPosition());
		newsPager.setCurrentItem(channelList.getCurretPosition(), true);
	}

	@Override
	public void onDestroyView() {
		Log.e("yong","fragment destroyview");
		EventBus.getDefault().unregister(this);
		activity.unregisterReceiver(br);
		unbinder1.unbind();
		super.onDestroyView();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds the view fields and the news_button click onto this fragment; the returned
		// Unbinder is released in onDestroyView.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder1 = ButterKnife.bind(this, view);
		return view;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Goto717Event event) {
		if (newsPager != null && adapter != null) {
			newsPager.setCurrentItem(1, true);
		}
	}

}
