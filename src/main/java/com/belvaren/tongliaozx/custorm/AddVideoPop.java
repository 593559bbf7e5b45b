/*
 * Builds a popup window from a layout resource and can dim its activity while it shows. Builder
 * collects the settings; create() inflates the layout, applies size, animation and touch settings,
 * then passes the view to the ViewInterface for wiring. The dim level is stored on the popup.
 * showAtLocation applies it to the activity window's alpha and dismiss puts the alpha back to 1,
 * so these two calls work as a pair.
 */
package com.belvaren.tongliaozx.custorm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built with {@link Builder}: inflates a layout, hands it to a ViewInterface to wire its
 * children, and can dim the activity behind it while it shows.
 */
public class AddVideoPop extends PopupWindow {

    /**
     * Called once with the inflated content view so the caller can find and wire its children.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final Context context;
    /**
     * Window alpha used while showing; 1 means no dimming. It is set only by Builder.create.
     */
    private float backgroundLevel = 1f;

    private AddVideoPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed before the popup appears. showAsDropDown is not overridden, so it
        // shows without dimming.
        setWindowAlpha(backgroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Full opacity is restored on every dismiss, whether or not the window was dimmed.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context the alpha is left as it is.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was chosen, and create then leaves the popup's default.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        private boolean outsideTouchable = true;
        private float backgroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * Alpha of the activity window while the popup shows: 1 leaves it, 0.5 dims it by half.
         */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public AddVideoPop create() {
            AddVideoPop pop = new AddVideoPop(context);
            // Inflated without a parent, so the size comes from setWidthAndHeight and not from the
            // layout's root attributes. setView must have set the layout id before this call.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            pop.setContentView(view);
            pop.setWidth(width);
            pop.setHeight(height);
            if (animationStyle != -1) {
                pop.setAnimationStyle(animationStyle);
            }
            // A background is needed for outside touches to close the popup.
            pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pop.setOutsideTouchable(outsideTouchable);
            // Focus follows the outside-touch flag, so a popup that closes on outside touches also
            // takes focus and key events.
            pop.setFocusable(outsideTouchable);
            pop.backgroundLevel = backgroundLevel;
            // The listener runs last, after the content view and all settings are applied, so it
            // sees the final view.
            if (listener != null) {
                listener.getChildView(view, layoutResId);
            }
            return pop;
        }
    }
}
