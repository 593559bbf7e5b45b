package com.belvaren.tongliaozx.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belvaren.tongliaozx.utils.LogUtils;
import com.bumptech.glide.Glide;

/**
 * Empties Glide's image cache: the files on this worker thread, the memory cache on the main
 * thread (Glide allows it only there).
 */
public class ClearCacheService extends IntentService {

    public ClearCacheService() {
        super("ClearCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Glide.get(this).clearDiskCache();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearMemory();
            }
        });
        LogUtils.i("ClearCacheService", "image cache cleared");
    }
}
