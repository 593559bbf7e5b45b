/*
 * Keeps one child per adapter item and moves all of them by a single horizontal offset, mScrollX,
 * which stays between 0 and the content width minus the view width. Any adapter change sets
 * mDataChanged. The next onLayout then rebuilds every child in fillItems, and positionItems places
 * them shifted by the offset. A drag moves the offset directly, while a fling runs mScroller and
 * computeScroll feeds each frame back through scrollToX. When the height is not fixed, onMeasure
 * takes it from the first item.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A list laid out left to right that scrolls and flings sideways, for short rows such as column
 * tabs. Every item view of the adapter is kept (short lists only); taps are reported through
 * the item-click listener, and setSelection scrolls an item to the left edge.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Views from the last fill, in adapter order. Each is handed back as convertView for the same
     * position on the next fill. The list is cleared when the adapter is replaced or invalidated.
     */
    private final List<View> mItems = new ArrayList<>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Pixels scrolled from the start; 0 puts the first item at the left padding.
     */
    private int mScrollX = 0;
    /**
     * Child widths plus left and right padding, taken from the last fillItems. maxScroll is based
     * on it.
     */
    private int mContentWidth = 0;
    /**
     * Position that setSelection could not apply yet and that the next onLayout will apply, or -1
     * for none.
     */
    private int mPendingSelection = -1;
    /**
     * Starts true so the first layout builds the children.
     */
    private boolean mDataChanged = true;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mItems.clear();
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling on touch so a drag starts from where the content is.
                // Returning true keeps the rest of the gesture coming to the detector.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the sideways drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left. Example: with mScrollX at 100
                // and a 30-pixel move to the left, the offset becomes 130 and the content moves
                // left.
                scrollToX(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the content moves against the finger. The fling is
                // bounded to 0..maxScroll(), and the invalidate starts the computeScroll frames.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    // Children are added in adapter order, so the child index i is also the
                    // adapter position used for getItemId.
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        OnItemClickListener listener = getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(HorizontalListView.this, child, i, mAdapter.getItemId(i));
                        }
                        // A tap on a child is consumed even when no listener is set.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the previous adapter so its changes no longer trigger a relayout here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mItems.clear();
        removeAllViewsInLayout();
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so the item at position starts at the left edge (as far as the content allows).
     */
    @Override
    public void setSelection(int position) {
        // Scrolls at once only when a child exists for position and matches current data;
        // otherwise the position waits for onLayout. getLeft already includes the current offset,
        // so adding mScrollX gives the content position. Example: left 40 with mScrollX 200
        // scrolls to 240.
        if (getChildCount() > position && position >= 0 && !mDataChanged) {
            mScroller.forceFinished(true);
            scrollToX(getChildAt(position).getLeft() + mScrollX);
        } else {
            mPendingSelection = position;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is kept as measured by super. Otherwise the height is the first item's
        // height plus vertical padding, capped by an AT_MOST size. The width stays as super
        // measured it.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // Reuses the first kept view when there is one, so measuring does not build an extra
            // item.
            View first = mAdapter.getView(0, mItems.isEmpty() ? null : mItems.get(0), this);
            measureItem(first, heightMeasureSpec);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureItem(View child, int heightSpec) {
        LayoutParams params = child.getLayoutParams();
        // Items without layout params get a WRAP_CONTENT width.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // With an exact height, each item gets that height minus vertical padding. Example: 120
        // with 10 top and 10 bottom padding gives 100. Otherwise the item picks its own height.
        int childHeightSpec = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Only a positive fixed width is enforced; MATCH_PARENT or WRAP_CONTENT let the item take
        // its natural width.
        int childWidthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // Rebuilds when the data or the view's bounds changed, measuring items against the full
        // laid-out height.
        if (mDataChanged || changed) {
            fillItems(MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            mDataChanged = false;
        }
        // Lays items out at offset 0 first so that getLeft is the content position, then clamps
        // the offset. A pending position without a child stays pending.
        if (mPendingSelection >= 0 && mPendingSelection < getChildCount()) {
            int target = mPendingSelection;
            mPendingSelection = -1;
            mScrollX = 0;
            positionItems();
            mScrollX = clamp(getChildAt(target).getLeft());
        }
        // Clamped again because a refill or resize can shrink maxScroll below the old offset.
        mScrollX = clamp(mScrollX);
        positionItems();
    }

    /**
     * Asks the adapter for every item (reusing the previous view of the same position) and
     * measures it to the list's height.
     */
    private void fillItems(int heightSpec) {
        // Every child is rebuilt and kept, so the cost grows with the adapter's item count.
        removeAllViewsInLayout();
        List<View> views = new ArrayList<>();
        mContentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View convert = i < mItems.size() ? mItems.get(i) : null;
            View child = mAdapter.getView(i, convert, this);
            measureItem(child, heightSpec);
            // addViewInLayout adds the child without asking for another layout, which matters
            // because this runs inside onLayout.
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            views.add(child);
            mContentWidth += child.getMeasuredWidth();
        }
        mItems.clear();
        mItems.addAll(views);
    }

    private void positionItems() {
        // Items are placed edge to edge with no spacing, starting at the left padding minus the
        // offset.
        int x = getPaddingLeft() - mScrollX;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    private int maxScroll() {
        // Example: content 900 and view width 600 give 300. Content narrower than the view gives
        // 0, so it cannot scroll.
        return Math.max(0, mContentWidth - getWidth());
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    private void scrollToX(int x) {
        int clamped = clamp(x);
        // Lays items out again only when the clamped offset changes, so dragging past either end
        // does nothing.
        if (clamped != mScrollX) {
            mScrollX = clamped;
            positionItems();
        }
    }

    @Override
    public void computeScroll() {
        // True while a fling runs; each frame posts the next until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, so they can show pressed states, and the gesture detector
        // sees every event as well. The event counts as handled if either of them took it.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }
}
