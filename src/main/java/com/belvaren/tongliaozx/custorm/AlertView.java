/*
 * Builds a modal alert in code and lays it over the activity's content view instead of opening a
 * dialog window. The constructor assembles a full-screen scrim that holds a white rounded panel
 * with a title, a message, an extension slot and a button row. show() attaches it with an in
 * animation, and dismiss() plays the out animation before removing it. The showing and dismissing
 * flags keep the calls from stacking: a second show is ignored, and a dismiss during the out
 * animation does nothing. Removal always ends in removeNow, which clears both flags and tells the
 * dismiss listener.
 */
package com.belvaren.tongliaozx.custorm;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.module.version.AlertAnimateUtil;
import com.belvaren.tongliaozx.module.version.OnDismissListener;
import com.belvaren.tongliaozx.module.version.OnItemClickListener;

/**
 * Centered alert laid over the activity's content: title, optional message, optional extra view
 * and a row of buttons. The cancel button reports position -1 and the destructive (confirm)
 * button position 0; any button press then closes the alert.
 */
public class AlertView {

    public static final int CANCEL_POSITION = -1;

    private final Activity activity;
    private final OnItemClickListener onItemClickListener;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout extContainer;
    private OnDismissListener onDismissListener;
    private boolean cancelable = true;
    private boolean showing;
    private boolean dismissing;

    public AlertView(String title, String msg, String cancel, String destructive,
                     Activity activity, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        float density = activity.getResources().getDisplayMetrics().density;
        // Base spacing of 16 dp in pixels. At density 2 it is 32 px, which gives the title 16 px
        // of bottom padding and the buttons 24 px of vertical padding.
        int pad = (int) (16 * density);

        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        // Taps on the scrim around the panel land here, and they close the alert unless
        // setCancelable(false) was called.
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        contentContainer = new LinearLayout(activity);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // The panel is clickable so that taps on it are consumed there and never reach the scrim's
        // close listener.
        contentContainer.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        contentContainer.setBackground(bg);
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A 40 dp margin on each side keeps the panel narrower than the screen while it fills the
        // remaining width.
        clp.leftMargin = clp.rightMargin = (int) (40 * density);
        rootView.addView(contentContainer, clp);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, 17, Color.parseColor("#222222"));
            titleView.setPadding(pad, pad, pad, pad / 2);
            contentContainer.addView(titleView);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView msgView = text(msg, 14, Color.parseColor("#666666"));
            msgView.setPadding(pad, 0, pad, pad);
            contentContainer.addView(msgView);
        }
        // The extension slot is always added, even when empty, so addExtView can fill it later in
        // its fixed place above the divider.
        extContainer = new LinearLayout(activity);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(extContainer);

        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#e8e8e8"));
        contentContainer.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(buttons);
        // Cancel is added first, so it sits to the left of the destructive button. With neither
        // label the row stays empty, and the alert closes only through the scrim or a dismiss()
        // call.
        if (!TextUtils.isEmpty(cancel)) {
            addButton(buttons, cancel, Color.parseColor("#666666"), CANCEL_POSITION, pad);
        }
        if (!TextUtils.isEmpty(destructive)) {
            addButton(buttons, destructive, Color.parseColor("#df3031"), 0, pad);
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void addButton(LinearLayout row, String label, int color, final int position, int pad) {
        TextView button = text(label, 16, color);
        button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener hears the press before the close starts, and the alert closes
                    // whatever the listener does.
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        // Zero width with weight 1 splits the row evenly among the buttons.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Adds a view between the message and the buttons.
     */
    public AlertView addExtView(View extView) {
        extContainer.addView(extView);
        return this;
    }

    /**
     * Whether a touch outside the panel closes the alert.
     */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        // Adding rootView again would fail because it already has a parent.
        if (showing) {
            return;
        }
        // The alert is attached to the activity's content frame, so it covers whatever the
        // activity set as its content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        int in = AlertAnimateUtil.getAnimationResource(Gravity.CENTER, true);
        // -1 means no animation is defined for this gravity, so the alert appears at once.
        if (in != -1) {
            contentContainer.startAnimation(AnimationUtils.loadAnimation(activity, in));
        }
    }

    /**
     * Plays the out animation, then removes the alert and tells the dismiss listener. Further
     * calls while it closes do nothing.
     */
    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        int out = AlertAnimateUtil.getAnimationResource(Gravity.CENTER, false);
        // Without an out animation the alert is removed straight away, still through removeNow.
        if (out == -1) {
            removeNow();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, out);
        contentContainer.startAnimation(animation);
        // Removed once the animation's time is up, whether or not a frame was drawn meanwhile.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeNow();
            }
        }, animation.getDuration());
    }

    private void removeNow() {
        // The parent is checked for null so that removal still goes on if rootView was detached
        // elsewhere.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Both flags are reset, so the same AlertView can be shown again after it closes.
        showing = false;
        dismissing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
