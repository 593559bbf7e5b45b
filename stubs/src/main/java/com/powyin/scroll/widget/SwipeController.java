// Stand-in for the powyin scroll library (com.powyin.scroll.widget.SwipeController): what a pull-to-
// refresh header/footer provides to a powyin swipe view (its views, how far it may be over-pulled) and
// how it is told the state of the pull. The app's SwipeRefreshHelper classes implement it; no powyin
// view is used in the app, so only the interface stands in.
package com.powyin.scroll.widget;

import android.view.View;

public interface SwipeController {

    View getSwipeHead();

    View getSwipeFoot();

    /** How far beyond the head's height the content may be pulled, in pixels. */
    int getOverScrollHei();

    /** The pull's state; currentOffset is the current pull distance and swipeDis the refresh distance. */
    void onSwipeStatue(SwipeStatus status, int currentOffset, int swipeDis);

    enum SwipeStatus {
        /** Pulled, not yet far enough to refresh on release. */
        SWIPE_HEAD_OVER,
        /** Refreshing. */
        SWIPE_HEAD_LOADING,
        /** The refresh finished well. */
        SWIPE_HEAD_COMPLETE_OK
    }
}
