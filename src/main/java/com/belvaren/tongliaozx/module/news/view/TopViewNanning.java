/*
 * Shows a horizontal strip of service entries backed by a NanningTopViewAdapter, and opens a
 * service's link page when one is tapped. The adapter and this class hold the same list object, so
 * refreshData rewrites that list in place and the tap handler's index matches the row shown.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.nanning.FuWuBean;
import com.belvaren.tongliaozx.module.nanning.adapter.NanningTopViewAdapter;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.List;

public class TopViewNanning {

    private View rootView;
    private HorizontalListView horizontalListView;
    private RelativeLayout topnanningmore;
    private NanningTopViewAdapter topadapter;
    private Handler viewHandler = new Handler();
    private Activity mActivity;
    private List<FuWuBean> list;

    public TopViewNanning(Activity activity, List<FuWuBean> list) {
        this.list = list;
        mActivity = activity;
        initView(activity);
    }

    public static TopViewNanning instance(Activity activity, List<FuWuBean> list) {
        return new TopViewNanning(activity, list);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NanningTopViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list: with three entries, a tap on the second reads
                // list.get(1) and passes its link on.
                PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
            }
        });
        // Clears anything queued on viewHandler; nothing in the code here posts to it.
        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Requires the list given to the constructor to be non-null and mutable. Old rows are cleared
     * before new ones are added, so passing the very list already held leaves it empty.
     */
    public void refreshData(List<FuWuBean> list) {
        this.list.clear();
        this.list.addAll(list);
        topadapter.notifyDataSetChanged();
    }
}
