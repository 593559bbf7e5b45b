/*
 * Shows government columns as a horizontal RecyclerView row and keeps the selected column centred
 * on screen. The adapter reports taps back through OnRecycleItemClick. Columns of type "1" are
 * selected, reported to the caller's ColumsItemClick and scrolled to the centre, while other types
 * open a detail page with their link. The list given to the constructor is the adapter's data, and
 * refreshData rewrites it in place; setClicked lets the caller move the selection and centring
 * itself.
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
import com.belvaren.tongliaozx.module.shengzhengfu.adapter.ZhengfuColumsViewAdapter;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.List;

public class TopViewZhengfuColumns implements ZhengfuColumsViewAdapter.OnRecycleItemListener {
    private View rootView;
    private Activity mActivity;
    private ZhengfuColumsViewAdapter topadapter;
    /**
     * Same instance the adapter holds, so edits made to it in place are what the adapter displays.
     */
    private List<ChildsBean> list;
    private RecyclerView horizontalListView;
    private RelativeLayout topnanningmore;
    private Handler viewHandler = new Handler();
    private ColumsItemClick columsItemClick;
    private LinearLayoutManager layoutManager;
    /**
     * Last measured column width, used for centring; it starts at 0 and keeps its previous value
     * when no view can be measured.
     */
    private int itemwidth;

    public static TopViewZhengfuColumns instance(Activity activity, List<ChildsBean> list, ColumsItemClick itemClick) {
        return new TopViewZhengfuColumns(activity, list, itemClick);
    }


    public TopViewZhengfuColumns(Activity mActivity, List<ChildsBean> list, ColumsItemClick itemClick) {
        this.columsItemClick = itemClick;
        this.list = list;
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity mActivity) {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_nanning_new, null);
        horizontalListView = (RecyclerView) rootView.findViewById(R.id.city_horizontallv);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalListView.setLayoutManager(layoutManager);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new ZhengfuColumsViewAdapter(mActivity, list, this);
        horizontalListView.setAdapter(topadapter);
        viewHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Clears and refills the shared list instead of replacing it, since the adapter keeps a
     * reference to it; the caller's original list changes too. If listitem is that same list,
     * clear empties it and nothing is added back.
     */
    public void refreshData(List<ChildsBean> listitem) {
        list.clear();
        list.addAll(listitem);
        topadapter.notifyDataSetChanged();
    }

    /**
     * 设置点击
     *
     * @param position
     */
    public void setClicked(int position) {
        topadapter.setSelectedPosition(position);
        topadapter.notifyDataSetChanged();
        //水平滚动，使选中项居中
        View first = horizontalListView.getChildAt(0);
        // The first laid-out child's width stands in for the selected column's width; with no
        // children, the previous itemwidth is kept.
        if (first != null) {
            itemwidth = first.getWidth();
        }
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The offset puts the column's left edge where its centre lands mid-screen. For example, a
        // 1080 px screen and a 200 px item give 540 − 100 = 440 px from the left. The display
        // width is used, so the result is centred only when the row spans the full screen.
        layoutManager.scrollToPositionWithOffset(position, screenWidth / 2 - itemwidth / 2);
    }

    /**
     * ZhengfuColumsViewAdapter 点击事件实现
     *
     * @param view
     * @param data
     * @param position
     */
    @Override
    public void OnRecycleItemClick(View view, Object data, int position) {
        // The selection is highlighted before the type check, so columns of other types are also
        // marked selected even though they open a page instead.
        topadapter.setSelectedPosition(position);
        topadapter.notifyDataSetChanged();
        ChildsBean childsBean = list.get(position);
        if ("1".equals(childsBean.getType())) {
            columsItemClick.onItemClick(childsBean);
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            // The width comes from the tapped view itself; the view is null when that position is
            // not laid out, and then the last known width is used.
            View tab = layoutManager.findViewByPosition(position);
            if (tab != null) {
                itemwidth = tab.getWidth();
            }
            // The tapped item's measured width puts its centre at the screen centre.
            layoutManager.scrollToPositionWithOffset(position, screenWidth / 2 - itemwidth / 2);
        } else {
            // Other types leave this screen without scrolling the row.
            PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
        }
    }

    /**
     * 数据回调
     */
    public interface ColumsItemClick {
        void onItemClick(ChildsBean columsBean);
    }
}
