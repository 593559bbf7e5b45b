/*
 * Ties one date to two TextViews so that tapping either one can switch to that date. setTv1 and
 * setTv2 must be called before setDate, because setDate makes this object the click listener of
 * both views. A tap posts a DateEvent with the date on the default EventBus and shows a toast, but
 * only after setFlag(true); otherwise it only toasts the date with a refusal message.
 */
package com.belvaren.tongliaozx.model.newspager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.utils.TUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 1天的数据
 */

public class OneDay implements View.OnClickListener {

    private Context context;
    private java.lang.String date;
    private TextView tv1, tv2;
    /**
     * Starts false, so every click is refused until setFlag(true) is called.
     */
    private boolean flag = false;

    public OneDay(Context context) {
        this.context = context;
    }

    public TextView getTv1() {
        return tv1;
    }

    public void setTv1(TextView tv1) {
        this.tv1 = tv1;
    }

    public TextView getTv2() {
        return tv2;
    }

    public void setTv2(TextView tv2) {
        this.tv2 = tv2;
    }

    public java.lang.String getDate() {
        return date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDate(java.lang.String date) {
        this.date = date;
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(!flag){
            TUtils.toast(date+"没有报纸");
            return;
        }
        DateEvent dateEvent = new DateEvent();
        dateEvent.setDate(date);
        EventBus.getDefault().post(dateEvent);
        TUtils.toast("正在切换...");
    }
}
