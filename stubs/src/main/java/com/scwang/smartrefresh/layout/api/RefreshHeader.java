// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshHeader): what the
// app's headers (ClassHeader_index, ClassHeader_other, CircleHeader_yong) implement. SmartRefreshLayout
// calls these as the user pulls, releases, refreshes and finishes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    /** The view shown above the content. */
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the header is measured: its height and the farthest the content can be pulled. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** While the finger pulls: percent is offset / height. */
    void onPullingDown(float percent, int offset, int height, int extendHeight);

    /** While the content moves back or to the refreshing place after the finger is lifted. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /** The refresh starts: the header stays open until onFinish. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh is over; returns how many milliseconds the header stays open before closing. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
