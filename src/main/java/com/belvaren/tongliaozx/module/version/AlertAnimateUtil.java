/*
 * Maps a dialog gravity to its animation resource. BOTTOM gives slide-in and slide-out animations
 * and CENTER gives fade animations. Any other value, such as BOTTOM combined with
 * CENTER_HORIZONTAL, returns INVALID.
 */
package com.belvaren.tongliaozx.module.version;

import android.view.Gravity;

import com.belvaren.tongliaozx.R;

/**
 * 封装工具类
 */

public class AlertAnimateUtil {

    /**
     * Returned for unsupported gravities; callers must check for it before using the value as a
     * resource id.
     */
    private static final int INVALID = -1;

    /**
     * 获取动画资源文件
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ?  R.anim.news_slide_in_bottom: R.anim.news_slide_out_bottom;
           case Gravity.CENTER:
               return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center ;
            default:
                return INVALID;
        }
    }



}
