/*
 * A centered confirmation dialog, 92% of the screen wide with a dimmed background, offering cancel
 * and confirm labels. Either label first dismisses the dialog and then calls the matching
 * OnClickKnowListener method. View lookup, sizing and click wiring happen in init, which runs from
 * onCreate. The listener must be set before the user taps, because neither handler checks it for
 * null.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

public class PermisionDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private SPUtil spu;
    TextView tv_cancel_id;
    TextView tv_queding_id;
    private View view;
    private OnClickKnowListener listener;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * This constructor leaves spu unset.
     */
    public PermisionDialog(Context context) {
        super(context);
        activity = (Activity) context;

    }

    public PermisionDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The display width in pixels, used below to size the dialog.
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_permision, null);
        tv_queding_id = (TextView) view.findViewById(R.id.tv_queding_id);
        tv_cancel_id = (TextView) view.findViewById(R.id.tv_cancel_id);
        setContentView(view);


        /**
         *  获取Dialog对应的Window
         *
         */
        Window window = this.getWindow();
        //获取对应的LayoutParams
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置Dialog弹出
        window.setGravity(Gravity.CENTER);
        //设置Dialog的大小
        wl.width = (int) (width * 0.92);
        // Sets how dark the area behind the dialog is drawn, from 0 for no dimming to 1 for fully
        // dark.
        wl.dimAmount = 0.6f;
        window.setAttributes(wl);
        // Dismiss runs before the callback, so the listener can safely open other UI without this
        // dialog still showing.
        tv_cancel_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancelClick();
            }
        });
        tv_queding_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onNextClick();
            }
        });


    }


    public interface OnClickKnowListener {
        void onCancelClick();
        void onNextClick();


    }

    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.changename_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        public void changeName(String mbobileCode){

        }


}
