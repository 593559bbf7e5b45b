/*
 * Shows a horizontally scrolling RecyclerView of column tabs whose adapter reports taps back here
 * through OnRecycleItemListener. A tap marks the tab selected. A type "1" tab passes its tid to
 * the owner's ColumsItemClick and is centred, and any other tab opens its link page. setClicked
 * selects and centres from code, and both centring paths share itemwidth.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.module.news.adapter.NewsColumsViewAdapterNew;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.List;

public class TopViewNewsColumnsNew implements NewsColumsViewAdapterNew.OnRecycleItemListener {
    private View rootView;
    private RecyclerView horizontalListView;
    private RelativeLayout topnanningmore;
    private NewsColumsViewAdapterNew topadapter;
    /**
     * Kept in a field because both centring paths ask it for child views and scroll through it.
     */
    private LinearLayoutManager layoutManager;
    private Handler viewHandler = new Handler();
    private Activity mActivity;
    private List<ChildsBean> list;
    private ColumsItemClick columsItemClick;
    /**
     * Tab width measured in setClicked or on a tab tap. It stays 0 until one has run.
     */
    private int itemwidth ;
    public TopViewNewsColumnsNew(Activity activity, List<ChildsBean> list1, ColumsItemClick itemClick) {
        columsItemClick = itemClick;
        list = list1;
        mActivity = activity;
        initView(activity);
    }

    public static TopViewNewsColumnsNew instance(Activity activity, List<ChildsBean> list, ColumsItemClick clicklistener) {
        return new TopViewNewsColumnsNew(activity, list, clicklistener);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_nanning_new, null);
        horizontalListView = (RecyclerView) rootView.findViewById(R.id.city_horizontallv);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalListView.setLayoutManager(layoutManager);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NewsColumsViewAdapterNew(mActivity, list, this);
        horizontalListView.setAdapter(topadapter);
        viewHandler.removeCallbacksAndMessages(null);
    }

    //刷新数据
    public void refreshData(List<ChildsBean> newList) {
        // Clears before adding, so newList must differ from the held list, which the adapter also
        // reads.
        list.clear();
        list.addAll(newList);
        topadapter.notifyDataSetChanged();
    }

    public interface ColumsItemClick {
        void onItemClick(String tid);
    }

    //选中一项
    public void setClicked(int position) {
        //设置状态为点击状态
        topadapter.setSelectedPosition(position);
        //刷新数据
        topadapter.notifyDataSetChanged();
        // The width comes from the first visible tab, not the target, so centring is exact only
        // when tabs share one width. With no visible child, the last measured width, or 0, is
        // used.
        View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        if (view != null) {
            itemwidth=view.getWidth();
        }
        int w = ((WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The offset places the tab's start edge from the strip's start. On a 1080 px display with
        // a 200 px tab it is 540 - 100 = 440, so the tab spans 440 to 640 around 540.
        layoutManager.scrollToPositionWithOffset(position,w/2-itemwidth/2);
    }

    @Override
    public void OnRecycleItemClick(View view, Object data, int position) {
        topadapter.setSelectedPosition(position);
        topadapter.notifyDataSetChanged();
        ChildsBean theChildsBean = list.get(position);
        if ("1".equals(theChildsBean.getType())) {
            // The owner's callback runs before the scroll, and columsItemClick is not checked for
            // null.
            columsItemClick.onItemClick(theChildsBean.getTid());
            int w = ((WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            // findViewByPosition returns null for a tab that is not laid out, and then the earlier
            // width stays.
            View tab = layoutManager.findViewByPosition(position);
            if (tab != null) {
                itemwidth = tab.getWidth();
            }
            // The tapped tab's measured width puts its centre at the screen centre.
            layoutManager.scrollToPositionWithOffset(position,w/2-itemwidth/2);
        } else {
            // Tabs of other types open their link and leave the strip where it is.
            PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
        }
    }
}
