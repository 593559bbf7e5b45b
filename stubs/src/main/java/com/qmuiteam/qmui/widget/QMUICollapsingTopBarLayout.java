// Stand-in for QMUI (com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout): a collapsing header inside
// an AppBarLayout. It keeps its QMUITopBar pinned at the top while the header scrolls away (its
// minimum height is the bar's, so an exitUntilCollapsed header stops there), and fades a scrim of the
// theme's primary colour in behind the bar once the header is nearly collapsed, and out again when it
// opens; each step of that fade goes to the scrim update listener.
package com.qmuiteam.qmui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QMUICollapsingTopBarLayout extends FrameLayout {

    private static final int SCRIM_MS = 600;

    private final int mScrimColor;
    private int mScrimAlpha;
    private boolean mScrimShown;
    private ValueAnimator mScrimAnimator;
    private ValueAnimator.AnimatorUpdateListener mScrimUpdateListener;

    private final AppBarLayout.OnOffsetChangedListener mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            QMUITopBar bar = findTopBar(QMUICollapsingTopBarLayout.this);
            if (bar != null) {
                // Pinned: the bar keeps its place on screen while this layout moves up.
                bar.setTranslationY(Math.max(0, -verticalOffset - barTop(bar)));
            }
            int visible = getHeight() + verticalOffset;
            setScrimShown(visible < 2 * Math.max(getMinimumHeight(), 1));
        }
    };

    public QMUICollapsingTopBarLayout(Context context) {
        this(context, null);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // The scrim colour comes only from the theme's colorPrimary or a fixed fallback. Styled
        // attributes set in the layout XML, such as a content scrim, are not read here, unlike
        // QMUI, which takes its scrim from them.
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            mScrimColor = value.data;
        } else {
            mScrimColor = 0xff3f51b5;
        }
    }

    public void setScrimUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        mScrimUpdateListener = listener;
    }

    private void setScrimShown(boolean shown) {
        if (shown == mScrimShown) {
            return;
        }
        mScrimShown = shown;
        if (mScrimAnimator != null) {
            mScrimAnimator.cancel();
        }
        mScrimAnimator = ValueAnimator.ofInt(mScrimAlpha, shown ? 255 : 0);
        mScrimAnimator.setDuration(SCRIM_MS);
        mScrimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrimAlpha = (Integer) animation.getAnimatedValue();
                QMUITopBar bar = findTopBar(QMUICollapsingTopBarLayout.this);
                if (bar != null) {
                    // The scrim is painted as the bar's own background colour, which replaces any
                    // background the bar had, rather than being drawn as a separate layer behind
                    // it as in QMUI.
                    bar.setBackgroundColor((mScrimAlpha << 24) | (mScrimColor & 0xffffff));
                }
            }
        });
        if (mScrimUpdateListener != null) {
            mScrimAnimator.addUpdateListener(mScrimUpdateListener);
        }
        mScrimAnimator.start();
    }

    private static QMUITopBar findTopBar(View view) {
        if (view instanceof QMUITopBar) {
            return (QMUITopBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                QMUITopBar bar = findTopBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** The bar's top inside this layout. */
    private int barTop(View bar) {
        int top = 0;
        for (View v = bar; v != this && v != null; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).addOnOffsetChangedListener(mOffsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(mOffsetListener);
        }
        if (mScrimAnimator != null) {
            mScrimAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        QMUITopBar bar = findTopBar(this);
        if (bar != null && getMinimumHeight() != bar.getHeight()) {
            setMinimumHeight(bar.getHeight());
        }
    }
}
