/*
 * Connects MianZeActivity to its layout. The constructor finds the back-button row, the web view
 * and the title text by id in the given root view and stores them in the activity's fields. unbind
 * later sets those fields to null.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class MianZeActivity_ViewBinding implements Unbinder {
    private MianZeActivity target;

    /**
     * Searches the window's decor view, so the content view must already be set. Otherwise the
     * required lookups fail.
     */
    public MianZeActivity_ViewBinding(MianZeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MianZeActivity_ViewBinding(MianZeActivity target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MianZeActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.webView = null;
        target.tv_title = null;
    }
}
