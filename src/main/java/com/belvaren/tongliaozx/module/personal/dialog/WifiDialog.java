/*
 * Shows a two-choice bottom dialog in one of two modes. In type 0 it sets whether images are
 * loaded on non-Wi-Fi networks. In type 1 it sets how often video playback without Wi-Fi triggers
 * a reminder. A choice is written to SPUtil. In settings mode a MainActivity.SHOW or UNSHOW
 * broadcast is also sent. Every dismiss posts a ChangeVideoStartEvent.
 */
package com.belvaren.tongliaozx.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.event.ChangeVideoStartEvent;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class WifiDialog extends Dialog implements View.OnClickListener {

    TextView tv_1, tv_title, tv_2, cancel;
    TextView tv_3;
    private View view;
    private Activity activity;
    /**
     * 0 means the settings page and any other value means the video reminder; this chooses the
     * texts and which preference a choice writes.
     */
    private int type;
    private SPUtil spu;

    public WifiDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    public WifiDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type = type;
        // Builds the views at construction. onCreate calls init again, which inflates a fresh
        // layout that replaces the content view and the view fields.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_wifi, null);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_title = view.findViewById(R.id.wifi_title);
        cancel = view.findViewById(R.id.cancel);

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        attributes.width = width;
        window.setAttributes(attributes);
        //填充数据
        if (type == 0) { //0代表设置页
            tv_title.setText("非Wifi网络流量");
            tv_1.setText("最佳效果(下载大图)");
            tv_2.setText("极省流量(不下载图)");
        } else { //1代表视频播放的非wifi下的提醒
            tv_title.setText("非Wifi网络播放提醒");
            tv_1.setText("每次提醒");
            tv_2.setText("提醒一次");
        }

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_1:
                // First option: in video mode wifi becomes "1" and the notify flag is set; in
                // settings mode showImage becomes "0" and the broadcast action is SHOW.
                if (type == 1) {// 当前是视频
                    spu.setWifi("1");
                    spu.setIsNeedNotity(true);
                } else { //当前是设置页
                    spu.setShowImage("0");
                    intent.setAction(MainActivity.SHOW);
                }
                this.dismiss();
                break;
            case R.id.tv_2:
                // Second option: in video mode wifi becomes "0"; in settings mode showImage
                // becomes "1" and the action is UNSHOW.
                if (type == 1) {// 当前是视频
                    spu.setWifi("0");
                } else { //当前是设置页
                    spu.setShowImage("1");
                    intent.setAction(MainActivity.UNSHOW);
                }
                this.dismiss();
                break;

            case R.id.cancel:
                this.dismiss();
                break;


        }
        // Sent after every click, including cancel and video-mode choices, in which case the
        // intent carries no action.
        activity.sendBroadcast(intent);
    }

    /**
     * Every close, including cancel and closes from outside onClick, posts a ChangeVideoStartEvent
     * with videoChange set to true.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ChangeVideoStartEvent event = new ChangeVideoStartEvent();
        event.setVideoChange(true);
        EventBus.getDefault().post(event);
    }
}
