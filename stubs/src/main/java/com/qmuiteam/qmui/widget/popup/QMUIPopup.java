// Stand-in for QMUI (com.qmuiteam.qmui.widget.popup.QMUIPopup): a popup window holding the caller's
// content view, shown next to an anchor view and closed by dismiss() or a tap outside. The preferred
// direction puts it above (0) or below (1) the anchor, or beside it on its left (any other value),
// centred on the anchor's other axis and kept on screen.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class QMUIPopup {

    private static final int DIRECTION_TOP = 0;
    private static final int DIRECTION_BOTTOM = 1;

    private final Context mContext;
    private final PopupWindow mWindow;
    private final FrameLayout mRoot;
    private int mDirection = DIRECTION_TOP;

    public QMUIPopup(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mWindow = new PopupWindow(context);
        mWindow.setContentView(mRoot);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Layout params for the content view, of the given size in pixels. */
    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        mRoot.removeAllViews();
        mRoot.addView(view);
    }

    /** The popup appears without animation, whichever style is asked for. */
    public void setAnimStyle(int animStyle) {
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    public void show(View anchor) {
        mRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mRoot.getMeasuredWidth();
        int height = mRoot.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int x;
        int y;
        if (mDirection == DIRECTION_TOP || mDirection == DIRECTION_BOTTOM) {
            x = location[0] + (anchor.getWidth() - width) / 2;
            y = mDirection == DIRECTION_TOP ? location[1] - height : location[1] + anchor.getHeight();
        } else {
            x = location[0] - width;
            y = location[1] + (anchor.getHeight() - height) / 2;
        }
        x = Math.max(0, Math.min(x, screenWidth - width));
        y = Math.max(0, y);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
