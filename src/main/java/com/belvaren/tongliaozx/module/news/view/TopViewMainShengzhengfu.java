/*
 * Inflates a block with five LinearLayout tiles and registers itself as the click listener of
 * each, so every tile tap arrives in onClick, which switches on the tapped view's id. The owner
 * obtains it through instance or a constructor and adds getView to its own layout.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;

public class TopViewMainShengzhengfu implements View.OnClickListener {

    private View rootView;
    private LinearLayout ll_id_1;
    private LinearLayout ll_id_2;
    private LinearLayout ll_id_3;
    private LinearLayout ll_id_4;
    private LinearLayout ll_id_5;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private String tid;
    private Activity mActivity;

    public static TopViewMainShengzhengfu instance(Activity activity, String tid) {
        return new TopViewMainShengzhengfu(activity, tid);
    }
    public TopViewMainShengzhengfu(Activity activity, String tid) {
        this.tid = tid;
        mActivity = activity;
        initView(activity);
    }
    public TopViewMainShengzhengfu(Activity activity) {
        mActivity = activity;
        initView(activity);
    }
    public View getView() {
        return rootView;
    }
    private void initView(Activity activity) {
        // The activity passed in serves only for inflation. Each lookup expects a LinearLayout
        // under that id, and a missing id would make the matching setOnClickListener call below
        // throw.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_main_shengzhengfu, null);

        ll_id_1 = (LinearLayout) rootView.findViewById(R.id.ll_id_1);
        ll_id_2 = (LinearLayout) rootView.findViewById(R.id.ll_id_2);
        ll_id_3 = (LinearLayout) rootView.findViewById(R.id.ll_id_3);
        ll_id_4 = (LinearLayout) rootView.findViewById(R.id.ll_id_4);
        ll_id_5 = (LinearLayout) rootView.findViewById(R.id.ll_id_5);

        ll_id_1.setOnClickListener(this);
        ll_id_2.setOnClickListener(this);
        ll_id_3.setOnClickListener(this);
        ll_id_4.setOnClickListener(this);
        ll_id_5.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_id_1:

                break;
            case R.id.ll_id_2:

                break;
            case R.id.ll_id_3:

                break;
            case R.id.ll_id_4:

                break;
            case R.id.ll_id_5:

                break;
        }
    }
}
