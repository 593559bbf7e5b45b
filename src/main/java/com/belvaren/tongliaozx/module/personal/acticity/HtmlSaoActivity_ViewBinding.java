/*
 * Finds the WebView, text view and back button of HtmlSaoActivity by id and assigns them to its
 * fields. unbind sets those fields to null again.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class HtmlSaoActivity_ViewBinding implements Unbinder{
    private HtmlSaoActivity target;

    @UiThread
    public HtmlSaoActivity_ViewBinding(HtmlSaoActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlSaoActivity_ViewBinding(HtmlSaoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the field
        // name text is used only in that error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HtmlSaoActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView= null;
        target.tv_id = null;
        target.ll_back = null;

    }
}
