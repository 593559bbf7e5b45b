/*
 * Loads images for the photo-picker library through Glide, both into an ImageView and as a
 * detached Bitmap download. display builds one Glide request with placeholder, error image, fixed
 * size and no animation, and tells the DisplayDelegate only when the image arrives. download
 * fetches a Bitmap and reports both success and failure to the DownloadDelegate. pause and resume
 * stop and restart requests for a given activity, for example while a list is scrolling.
 */
package com.belvaren.tongliaozx.module.news.bga;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * 描述：使用Glide作为图片加载框架
 */
public class BGAGlideImageLoader3 extends BGAImageLoader {

    /**
     * Both the listener and the delegate receive finalPath, the value returned by getPath, not the
     * raw path argument. Failures are never reported to the delegate here.
     */
    @Override
    public void display(final ImageView imageView, final String path, int loadingResId, int failResId, int width, int height, final DisplayDelegate delegate) {
        final String finalPath = getPath(path);
        Glide.with(getActivity(imageView)).load(finalPath)
                .apply(new RequestOptions()
                        .placeholder(loadingResId)
                        .error(failResId)
                        .override(width, height)
                        .dontAnimate())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and put the failResId error drawable
                        // into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (delegate != null) {
                            delegate.onSuccess(imageView, finalPath);
                        }
                        // Returning false lets Glide still set the drawable into the ImageView.
                        // Returning true would mark the load as handled, and the view would keep
                        // showing the placeholder.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void download(final String mUrl, final DownloadDelegate delegate) {
        final String finalPath = getPath(mUrl);
        // Uses the application context, so the download is not tied to any activity's lifecycle.
        // Both success and failure are reported to the delegate.
        Glide.with(BGABaseAdapterUtil.getApp())
                .asBitmap()
                .load(finalPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        if (delegate != null) {
                            delegate.onSuccess(finalPath, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (delegate != null) {
                            delegate.onFailed(finalPath);
                        }
                    }
                });
    }

    @Override
    public void pause(Activity activity) {
        // Pauses only this activity's request manager.
        Glide.with(activity).pauseRequests();// 暂停请求图片
    }

    @Override
    public void resume(Activity activity) {
        // The recursive resume also restarts requests in the request managers of child fragments,
        // so it reaches further than pause does.
        Glide.with(activity).resumeRequestsRecursive();// 恢复请求图片
    }
}
