package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images with Glide, the given picture showing while loading and on failure. Loads for an
 * activity that is finishing or gone are skipped, since Glide refuses them.
 */
public class GlideLoadUtils {
    private static GlideLoadUtils instance;

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, Object url, ImageView imageView, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                LogUtils.i("GlideLoadUtils", "activity gone, load skipped");
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }
}
