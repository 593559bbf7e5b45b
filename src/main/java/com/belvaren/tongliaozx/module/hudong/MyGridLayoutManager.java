/*
 * Turns off vertical scrolling of a RecyclerView grid on request while keeping GridLayoutManager's
 * layout. A flag set through setScrollEnabled is checked each time the RecyclerView asks whether
 * it may scroll vertically.
 */
package com.belvaren.tongliaozx.module.hudong;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the grid scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置RecyclerView 是否可以滚动
     *
     * @param isScrollEnabled
     */
    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    /**
     * Returns false whenever the flag is off, so the RecyclerView ignores vertical drags and
     * flings; with the flag on, it answers as GridLayoutManager does for its orientation.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
