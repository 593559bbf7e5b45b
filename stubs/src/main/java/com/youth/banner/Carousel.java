// The turning pager that the Youth Banner and XBanner stand-ins share: pages made by the banner,
// turned to the next every delay time, round and round, pausing while touched, and a dot per page
// (when there are two or more) that marks the current one.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class Carousel extends FrameLayout {

    /** The dots; the banner places them. */
    protected final LinearLayout mDots;
    private final ViewPager mPager;
    private int mCount;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1) {
                int next = (mPager.getCurrentItem() + 1) % mCount;
                mPager.setCurrentItem(next, next != 0);
            }
            scheduleTurn();
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = makePage(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    protected Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
    }

    /** The page at position, with its tap handled; the carousel adds it. */
    protected abstract View makePage(ViewGroup container, int position);

    /** Milliseconds each page stays before the next. */
    protected abstract int delayTime();

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Shows count pages from the first one and starts turning them. */
    protected void begin(int count) {
        mCount = count;
        mAdapter.notifyDataSetChanged();
        mDots.removeAllViews();
        for (int i = 0; count > 1 && i < count; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDots.addView(new View(getContext()), lp);
        }
        mPager.setCurrentItem(0, false);
        showPage(0);
        scheduleTurn();
    }

    /** Makes the pages again. */
    protected void remakePages() {
        mAdapter.notifyDataSetChanged();
    }

    /** Marks the current page's dot. */
    protected void showPage(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x88ffffff);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private void scheduleTurn() {
        removeCallbacks(mTurnPage);
        if (mCount > 1 && isAttachedToWindow()) {
            postDelayed(mTurnPage, delayTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
