// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), a
// pull-to-refresh container. It holds one content view and an optional header (setRefreshHeader or a
// RefreshHeader child). Pulling the content down past the header's height and letting go starts a
// refresh (OnRefreshListener.onRefresh) until finishRefresh. Pulling up at the end of the content, or
// scrolling a RecyclerView content to its end, starts a load (OnLoadmoreListener.onLoadmore) until
// finishLoadmore; setLoadmoreFinished(true) stops loads. A disabled layout (setEnabled(false)) takes no
// pulls and starts no loads.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Pulls the content view by mSpinner, which follows the finger at half its speed once past the
 * touch slop, and slides the header down with it. drag() turns the offset into a state, and
 * release() turns that state into a refresh, a load or an animated return to 0. Every state change
 * goes through setState, which tells the header. This stub has no footer and no default header:
 * without a header the trigger falls back to 60dp and nothing shows above the content, where the
 * library supplies a header of its own.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_MS = 250;
    /** How far past the header's height the content can be pulled, as a multiple of that height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * The header gets this empty kernel in onInitialized, so it cannot call back into the layout,
     * unlike the library's kernel, through which a header can move the content and change the
     * state.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final int mTouchSlop;
    private final int mDefaultTrigger;

    private View mContent;
    private RefreshHeader mHeader;
    private int mHeaderHeight;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoadmoreFinished;
    private RefreshState mState = RefreshState.None;

    /** Current offset of the content: above 0 pulled down, below 0 pulled up. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private float mDownY;
    private boolean mDragging;
    /** true while the finger pulls down (refresh), false while it pulls up (load). */
    private boolean mDragDown;
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mEndWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && mState == RefreshState.None) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = DensityUtil.dp2px(60);
    }

    // <editor-fold desc="API">

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = 0;
        if (header != null) {
            addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    /** true: there is nothing more to load, so no further load starts. */
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (finished && mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        int delay = mHeader != null ? mHeader.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) {
                    animateSpinner(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }
        }, Math.max(0, delay));
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    /** Ends the load under way; a failed one (false) also just ends, and a later pull tries again. */
    public void finishLoadmore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    // </editor-fold>

    // <editor-fold desc="Refresh and load">

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int height = triggerHeight();
        animateSpinner(height, null);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height, maxDragHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private boolean canLoadmore() {
        return isEnabled() && mLoadmoreListener != null && !mLoadmoreFinished;
    }

    private void startLoadmore() {
        if (!canLoadmore()) {
            return;
        }
        setState(RefreshState.Loading);
        // A load shows no footer in this stub: the content goes back to 0 while loading, where the
        // library keeps it pulled up over its footer until the load ends.
        animateSpinner(0, null);
        mLoadmoreListener.onLoadmore(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private int triggerHeight() {
        return mHeaderHeight > 0 ? mHeaderHeight : mDefaultTrigger;
    }

    private int maxDragHeight() {
        return (int) (triggerHeight() * MAX_DRAG_RATE);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            // The header always slides with the content, since this stub never reads
            // getSpinnerStyle, while the library places the header by that style.
            mHeader.getView().setTranslationY(Math.max(spinner, 0));
            int height = triggerHeight();
            int extend = maxDragHeight() - height;
            if (spinner >= 0) {
                float percent = spinner / (float) height;
                if (dragging) {
                    mHeader.onPullingDown(percent, spinner, height, extend);
                } else {
                    mHeader.onReleasing(percent, spinner, height, extend);
                }
            }
        }
    }

    private void animateSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // </editor-fold>

    // <editor-fold desc="Touch">

    /** The view that scrolls inside the content: the content itself or its first scrolling descendant. */
    private View scrollingView(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView || view instanceof android.support.v4.view.ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        if (mContent == null) {
            return false;
        }
        View target = scrollingView(mContent);
        return (target != null ? target : mContent).canScrollVertically(direction);
    }

    /** As the library, a drag under way is taken here, ahead of a touch listener set on the layout. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDragging && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None && isEnabled()) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && !contentCanScroll(-1)) {
                        mDragging = true;
                        mDragDown = true;
                        mDownY += mTouchSlop;
                    } else if (dy < -mTouchSlop && canLoadmore() && !contentCanScroll(1)) {
                        mDragging = true;
                        mDragDown = false;
                        mDownY -= mTouchSlop;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return onInterceptTouchEvent(event);
                }
                drag(event.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void drag(float dy) {
        int offset = (int) (dy * DRAG_RATE);
        int max = maxDragHeight();
        if (mDragDown) {
            offset = Math.max(Math.min(offset, max), 0);
            moveSpinner(offset, true);
            setState(offset >= triggerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.max(Math.min(offset, 0), -max);
            moveSpinner(offset, true);
            setState(-offset >= triggerHeight() / 2 ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    // </editor-fold>

    // <editor-fold desc="Layout">

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && (mHeader == null || child != mHeader.getView()) && !(child instanceof RefreshHeader)) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = mContent != null ? scrollingView(mContent) : null;
        if (target instanceof RecyclerView) {
            mWatchedList = (RecyclerView) target;
            mWatchedList.addOnScrollListener(mEndWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mEndWatcher);
            mWatchedList = null;
        }
        if (mAnimator != null) {
            // Jump to where the content was going, so the state it leads to is reached.
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (mHeader != null) {
            int headerHeight = mHeader.getView().getMeasuredHeight();
            if (headerHeight != mHeaderHeight) {
                mHeaderHeight = headerHeight;
                mHeader.onInitialized(mKernel, triggerHeight(), maxDragHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View headerView = mHeader != null ? mHeader.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == headerView) {
                top = getPaddingTop() - child.getMeasuredHeight();
            } else if (child != mContent) {
                // Any other child, such as a footer that the library would lay out below the
                // content, gets no space in this stub.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // </editor-fold>
}
