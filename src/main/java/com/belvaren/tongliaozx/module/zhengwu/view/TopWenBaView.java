/*
 * Builds the header view for the question section by inflating a layout with two clickable rows.
 * The first row goes to PageCtrl.start2WenDaguangchangActivity and the second to
 * start2SendQuestionActivity, with no login check in this class. The constructor inflates and
 * wires everything, so getView can be used immediately.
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
 * 问吧
 *
 */

public class TopWenBaView {

    private LinearLayout ll_2_id;
    private LinearLayout ll_3_id;
    private SPUtil spu;

    public static TopWenBaView Instance(Activity context) {
        return new TopWenBaView(context);
    }

    public TopWenBaView(Activity context) {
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
        // With a null parent, the layout's root layout params are ignored until the caller
        // attaches the returned view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_news_wenba, null);
        ll_2_id = (LinearLayout) rootView.findViewById(R.id.ll_2_id);
        ll_3_id = (LinearLayout) rootView.findViewById(R.id.ll_3_id);
        ll_2_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2WenDaguangchangActivity(context);
            }
        });
        ll_3_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while opening the send-question page is caught and printed,
                // so a failed navigation leaves the user on this screen instead of crashing.
                try {
                    PageCtrl.start2SendQuestionActivity(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
