/*
 * Connects GongyueActivity's back button, WebView and title fields to views in its layout, failing
 * right away if any view is missing. unbind nulls those fields and throws if it is called a second
 * time.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class GongyueActivity_ViewBinding implements Unbinder {
    private GongyueActivity target;

    public GongyueActivity_ViewBinding(GongyueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GongyueActivity_ViewBinding(GongyueActivity target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
        // The shared toolbar title view is bound as tv_title; click handling for ll_back is set by
        // the activity itself.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        GongyueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.webView = null;
        target.tv_title = null;
    }
}
