// Stand-in for ImmersionBar: a status-bar helper. init() applies what was asked to the window of
// the activity: the status-bar colour (a colour resource, darkened toward black by statusBarAlpha;
// without one, the window's own colour), dark or light status-bar icons, and resizing for the soft
// keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private Window window;
    private final int windowStatusBarColor;
    private Integer statusBarColor;
    private float statusBarAlpha;
    private boolean darkFont;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
        windowStatusBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? window.getStatusBarColor() : Color.BLACK;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("fragment is not attached to an activity");
        }
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarAlpha(float alpha) {
        this.statusBarAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** Kept for the KitKat-era translucent navigation bar, which this stand-in does not draw. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        // Unlike ImmersionBar, which by default lays the content out under a transparent status
        // bar, this stub sets no layout flag, so the content stays below the bar and the bar keeps
        // the window's own colour unless a colour was asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = statusBarColor != null ? statusBarColor : windowStatusBarColor;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(darken(color, statusBarAlpha));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Lets go of the activity; the window keeps what init() set. */
    public void destroy() {
        activity = null;
        window = null;
    }

    private static int darken(int color, float amount) {
        float keep = 1f - amount;
        int alpha = Color.alpha(color) + Math.round((255 - Color.alpha(color)) * amount);
        return Color.argb(alpha, Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }
}
