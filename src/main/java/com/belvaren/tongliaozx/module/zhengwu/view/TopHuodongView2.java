/*
 * Builds the header view for the activity section by inflating a layout with two clickable rows.
 * The first row opens the publish page with no login check. The second row opens the user's own
 * activities when someone is logged in, and the login screen otherwise. The constructor does all
 * the wiring, so callers can take the root from getView straight away.
 */
package com.belvaren.tongliaozx.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;

/**
 * 活动
 *
 */

public class TopHuodongView2 {

    private LinearLayout ll_2_id;
    private LinearLayout ll_3_id;
    /**
     * Shared preferences helper, read only inside the second row's click handler, so the login
     * check uses the state at click time rather than at construction.
     */
    private SPUtil spu;

    public static TopHuodongView2 Instance(Activity context) {
        return new TopHuodongView2(context);
    }

    public TopHuodongView2(Activity context) {
        this.mActivity = context;
        spu = SPUtil.getInstance();
        initView(context);
    }

    public View getView() {
        return rootView;
    }

    private View rootView;
    private Activity mActivity;

    private void initView(final Activity context) {
        // Inflated with a null parent, so the layout's root layout params are ignored until the
        // caller adds the view to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_news_huodong, null);
        ll_2_id = (LinearLayout) rootView.findViewById(R.id.ll_2_id);
        ll_3_id = (LinearLayout) rootView.findViewById(R.id.ll_3_id);
        ll_2_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2FabuHuodongActivity(context);
            }
        });
        ll_3_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu.getUser() != null) {
                    PageCtrl.start2MyHuodongActivity(context);
                } else {
                    PageCtrl.start2LoginActivity(context);
                }
            }
        });
    }
}
