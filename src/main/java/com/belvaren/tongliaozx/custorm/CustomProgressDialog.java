/*
 * Builds a small loading dialog in code: a vertical panel with a spinner and a message on a
 * translucent dark rounded background. The window's own background is made transparent, so only
 * the panel is visible.
 */
package com.belvaren.tongliaozx.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with "加载中..." on a small dark rounded panel, without dimming the
 * screen behind it.
 */
public class CustomProgressDialog extends Dialog {

    private final TextView messageView;

    public CustomProgressDialog(Context context) {
        super(context);
        // This must run before setContentView, because a window feature can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#cc000000"));
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        panel.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(13);
        messageView.setPadding(0, pad / 2, 0, 0);
        messageView.setText("加载中...");
        panel.addView(messageView);
        setContentView(panel);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // Touches outside never close it; only the back key may, and only when createDialog made
        // it cancelable.
        setCanceledOnTouchOutside(false);
    }

    /**
     * A new loading dialog; cancelable tells whether the back key closes it.
     */
    public static CustomProgressDialog createDialog(Context context, boolean cancelable) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public void setMessage(String message) {
        // Replaces the text under the spinner; CustomProgressInDexDialog uses this to set its own
        // text.
        messageView.setText(message);
    }
}
