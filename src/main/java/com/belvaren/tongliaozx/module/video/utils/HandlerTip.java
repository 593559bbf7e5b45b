/*
 * Process-wide singleton around one Handler that runs a callback after a delay.
 */
package com.belvaren.tongliaozx.module.video.utils;

import android.os.Handler;

/**
 *  加载提示handler
 */
public class HandlerTip {
    private static HandlerTip instance = new HandlerTip();
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, and
     * delayed callbacks run on that thread.
     */
    private Handler handler = new Handler();


    public interface HandlerCallback {
        void postDelayed();
    }

    public static HandlerTip getInstance() {
        return instance;
    }

    /**
     * 对外提供Handler
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 对外提供延时加载的方法
     */
    public void postDelayed(int t, final HandlerCallback handlerCallback) {
        // The delay t is in milliseconds, and the callback runs once on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerCallback.postDelayed();
            }
        }, t);
    }
}
