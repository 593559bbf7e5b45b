/*
 * Shows a horizontal tab strip of child columns, backed by a NewsColumsViewAdapter over a list
 * shared with this class, and tracks which tab is selected. A tap marks the tab selected. A type
 * "1" tab then hands its tid to the owner's ColumsItemClick, and any other tab opens its link
 * page. setClicked selects a tab from code, and refreshData swaps the contents in place.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.module.news.adapter.NewsColumsViewAdapter;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.List;

public class TopViewNewsColumns {

    private View rootView;
    private HorizontalListView horizontalListView;
    private NewsColumsViewAdapter topadapter;
    private Handler viewHandler = new Handler();
    private Activity mActivity;
    private List<ChildsBean> list;
    private ColumsItemClick columsItemClick;

    public TopViewNewsColumns(Activity activity, List<ChildsBean> tlist, ColumsItemClick clicklistener) {
        // The listener is called on type "1" taps with no null check, so it must be non-null
        // before such a tap.
        columsItemClick = clicklistener;
        list = tlist;
        mActivity = activity;
        initView(activity);
    }

    public static TopViewNewsColumns instance(Activity activity, List<ChildsBean> list, ColumsItemClick clicklistener) {
        return new TopViewNewsColumns(activity, list, clicklistener);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topadapter = new NewsColumsViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                topadapter.setSelectedPosition(position);
                topadapter.notifyDataSetChanged();
                ChildsBean theChildsBean = list.get(position);
                // Calling equals on the literal keeps a null type from throwing; a null type takes
                // the link branch.
                if ("1".equals(theChildsBean.getType())) {
                    columsItemClick.onItemClick(theChildsBean.getTid());
                } else {
                    PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
                }
            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

    //刷新数据
    public void refreshData(List<ChildsBean> newList) {
        // Clears before adding, so newList must not be the same object as the held list.
        list.clear();
        list.addAll(newList);
        topadapter.notifyDataSetChanged();
    }

    public interface ColumsItemClick {
        /**
         * Receives the tid of a tapped tab whose type is "1".
         */
        void onItemClick(String tid);
    }

    //选中一项
    public void setClicked(final int position) {
        //设置状态为点击状态
        topadapter.setSelectedPosition(position);
        //刷新数据
        topadapter.notifyDataSetChanged();
        //布置延迟滚动
        horizontalListView.postDelayed(new Runnable() {
            // Runs 1000 ms later on the strip's own view, so the selection and redraw are
            // requested at once and the scroll follows after the delay.
            @Override
            public void run() {
                horizontalListView.setSelection(position);
            }
        }, 1000);
    }

    public void scrollToPosition(int position) {
    }

}
