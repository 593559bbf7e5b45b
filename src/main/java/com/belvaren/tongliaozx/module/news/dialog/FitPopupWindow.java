/*
 * Shows a popup centred across the screen next to an anchor view. setView stores the content and
 * the anchor, and must come first, because show does nothing without both or while the popup is
 * already visible. show measures the content to choose a spot below or above the anchor, then dims
 * the activity window to 0.7 alpha. dismiss restores full alpha.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup that places itself at the anchor: horizontally centered on the screen, below the anchor
 * when the content fits under it, otherwise above it. The activity is dimmed while it shows.
 */
public class FitPopupWindow extends PopupWindow {

    private final Activity activity;
    private View anchorView;

    public FitPopupWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
        // Focusable and outside-touchable with a background drawable, so a touch outside or the
        // back key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets the content and the view it is shown next to.
     */
    public void setView(View contentView, View anchorView) {
        // Detaches content from any earlier parent, because a view can only have one parent when
        // it becomes the popup's content.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        this.anchorView = anchorView;
    }

    public void show() {
        if (anchorView == null || getContentView() == null || isShowing()) {
            return;
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A width that is not positive, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), falls back
        // to the screen width for both measuring and centring.
        int width = getWidth() > 0 ? getWidth() : screenWidth;
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentHeight = content.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = (screenWidth - width) / 2;
        int below = location[1] + anchorView.getHeight();
        // Example: screen height 1920, anchor top 1500, anchor height 100, content 400. Then below
        // = 1600, and 1600 + 400 exceeds 1920, so y = 1500 - 400 = 1100 and the popup goes above.
        // Content taller than the space above is pinned at y 0.
        int y = below + contentHeight <= screenHeight ? below : Math.max(0, location[1] - contentHeight);
        setBackgroundAlpha(0.7f);
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the 0.7 dimming applied in show.
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
