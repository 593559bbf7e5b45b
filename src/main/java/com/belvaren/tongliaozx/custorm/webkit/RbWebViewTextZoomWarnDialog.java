/*
 * Modal notice inflated from a layout whose tv_know view closes the dialog when tapped.
 */
package com.belvaren.tongliaozx.custorm.webkit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;

public class RbWebViewTextZoomWarnDialog extends Dialog {

    TextView knowTextView;

    public RbWebViewTextZoomWarnDialog(Context context) {
        // Theme 0 selects the context's default dialog theme.
        super(context, 0);
        // Content must be set before findViewById, or the lookup returns null.
        setContentView(R.layout.dialog_webview_text_zoom_warn);
        knowTextView = (TextView) findViewById(R.id.tv_know);
        initViews();
    }

    private void initViews() {
        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
