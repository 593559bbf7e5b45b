// Stand-in for QMUI (com.qmuiteam.qmui.widget.QMUITabSegment): a row of text tabs tied to a ViewPager.
// setupWithViewPager takes the tabs from the pager adapter's page titles (and, with autoRefresh, again
// whenever the adapter or its data changes; notifyDataChanged does it on request). Tapping a tab turns
// the pager to that page; turning the pager selects its tab. The selected tab has the selected colour
// (and the typeface provider's bold choice) and, with an indicator, a line under (or over) it that
// follows the pager's scrolling. MODE_FIXED shares the width between the tabs; MODE_SCROLLABLE lets
// them scroll sideways.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final TabStrip mStrip;
    private int mNormalColor = 0xff666666;
    private int mSelectedColor = 0xff108ee9;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mMode = MODE_FIXED;
    private int mTabTextSize;
    private TypefaceProvider mTypefaceProvider;

    private int mSelectedIndex = -1;
    /** Where the indicator stands while the pager scrolls: page plus fraction towards the next. */
    private float mIndicatorPosition;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private boolean mUseAdapterTitle;
    private boolean mAutoRefresh;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataChanged();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mIndicatorPosition = position + positionOffset;
            mStrip.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            if (mAutoRefresh) {
                observe(newAdapter);
                notifyDataChanged();
            }
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        mStrip = new TabStrip(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        applyMode();
    }

    // <editor-fold desc="Settings">

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateTabs();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateTabs();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mStrip.invalidate();
    }

    /** true: the indicator runs along the top of the tabs; false: along the bottom. */
    public void setIndicatorPosition(boolean top) {
        mIndicatorTop = top;
        mStrip.invalidate();
    }

    /** true: the indicator is as wide as the tab's text; false: as the whole tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        mStrip.invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        applyMode();
    }

    /** Text size in pixels. */
    public void setTabTextSize(int size) {
        mTabTextSize = size;
        updateTabs();
    }

    public void setTypefaceProvider(TypefaceProvider provider) {
        mTypefaceProvider = provider;
        updateTabs();
    }

    private void applyMode() {
        setFillViewport(mMode == MODE_FIXED);
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    // </editor-fold>

    // <editor-fold desc="Pager">

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle, boolean autoRefresh) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        mUseAdapterTitle = useAdapterTitle;
        mAutoRefresh = autoRefresh;
        observe(null);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
            if (autoRefresh) {
                observe(viewPager.getAdapter());
            }
        }
        notifyDataChanged();
    }

    private void observe(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mAdapterObserver);
        }
    }

    /** Rebuilds the tabs from the pager's adapter and selects the pager's current page. */
    public void notifyDataChanged() {
        mStrip.removeAllViews();
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            // With useAdapterTitle false, this stub makes every tab blank. QMUI instead keeps the
            // tabs added through addTab and only rebuilds tabs from the page titles when
            // useAdapterTitle is true.
            CharSequence title = mUseAdapterTitle ? adapter.getPageTitle(i) : null;
            mStrip.addView(newTab(i, title == null ? "" : title), tabParams());
        }
        mSelectedIndex = -1;
        if (count > 0) {
            select(Math.min(Math.max(mViewPager.getCurrentItem(), 0), count - 1));
        }
    }

    private TextView newTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    mViewPager.setCurrentItem(index);
                }
                select(index);
            }
        });
        return tab;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void select(int index) {
        if (index < 0 || index >= mStrip.getChildCount()) {
            return;
        }
        mSelectedIndex = index;
        mIndicatorPosition = index;
        updateTabs();
        final View tab = mStrip.getChildAt(index);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    private void updateTabs() {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView tab = (TextView) mStrip.getChildAt(i);
            boolean selected = i == mSelectedIndex;
            tab.setTextColor(selected ? mSelectedColor : mNormalColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            Typeface typeface = mTypefaceProvider != null ? mTypefaceProvider.getTypeface() : null;
            boolean bold = mTypefaceProvider != null
                    && (selected ? mTypefaceProvider.isSelectedTabBold() : mTypefaceProvider.isNormalTabBold());
            tab.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
        mStrip.invalidate();
    }

    // </editor-fold>

    /** The row of tabs; it draws the indicator. */
    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());
        }

        private float indicatorLeft(int index) {
            TextView tab = (TextView) getChildAt(index);
            if (!mIndicatorWidthAdjustContent) {
                return tab.getLeft();
            }
            return tab.getLeft() + (tab.getWidth() - contentWidth(tab)) / 2f;
        }

        private float indicatorRight(int index) {
            TextView tab = (TextView) getChildAt(index);
            if (!mIndicatorWidthAdjustContent) {
                return tab.getRight();
            }
            return tab.getRight() - (tab.getWidth() - contentWidth(tab)) / 2f;
        }

        private float contentWidth(TextView tab) {
            float text = tab.getPaint().measureText(tab.getText().toString());
            return Math.min(text, tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = getChildCount();
            if (!mHasIndicator || count == 0 || mSelectedIndex < 0) {
                return;
            }
            int from = Math.min((int) mIndicatorPosition, count - 1);
            int to = Math.min(from + 1, count - 1);
            float fraction = mIndicatorPosition - (int) mIndicatorPosition;
            float left = indicatorLeft(from) + (indicatorLeft(to) - indicatorLeft(from)) * fraction;
            float right = indicatorRight(from) + (indicatorRight(to) - indicatorRight(from)) * fraction;
            float top = mIndicatorTop ? 0 : getHeight() - mIndicatorHeight;
            mPaint.setColor(mSelectedColor);
            canvas.drawRect(left, top, right, top + mIndicatorHeight, mPaint);
        }
    }

    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();

        /** The tabs' typeface; null for the default. */
        Typeface getTypeface();
    }
}
