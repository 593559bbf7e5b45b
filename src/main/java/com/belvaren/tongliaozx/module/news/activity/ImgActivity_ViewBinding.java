/*
 * Assigns ImgActivity's touchImgId and llRootId from the ids touch_img_id and ll_root_id under a
 * root view, with no click listeners. unbind nulls both fields and throws IllegalStateException on
 * a second call.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.TouchImageView;

public class ImgActivity_ViewBinding implements Unbinder {
    private ImgActivity target;

    public ImgActivity_ViewBinding(ImgActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ImgActivity_ViewBinding(ImgActivity target, View source) {
        this.target = target;

        target.touchImgId = Utils.findRequiredViewAsType(source, R.id.touch_img_id, "field 'touchImgId'", TouchImageView.class);
        target.llRootId = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'llRootId'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.touchImgId = null;
        target.llRootId = null;
    }
}
