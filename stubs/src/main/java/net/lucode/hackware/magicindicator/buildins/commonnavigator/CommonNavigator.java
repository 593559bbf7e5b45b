// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator):
// a row of page titles from a CommonNavigatorAdapter, with the adapter's indicator drawn behind them.
// In adjust mode the titles share the width; otherwise they keep their own widths and the row scrolls
// to keep the current title in view. MagicIndicator passes it the pager's page events: a selected page
// selects its title, and scrolling moves the indicator between titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mIndicatorContainer;
    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private int mCurrentIndex;
    private int mScrollPosition;
    private float mScrollOffset;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** true: the titles share the whole width equally. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        mScrollView.setFillViewport(adjustMode);
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            mTitleContainer.getChildAt(i).setLayoutParams(titleParams());
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mIndicator = null;
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, titleParams());
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                mIndicatorContainer.addView((View) mIndicator,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        mCurrentIndex = count == 0 ? 0 : Math.min(mCurrentIndex, count - 1);
        mScrollPosition = mCurrentIndex;
        mScrollOffset = 0;
        markSelected();
        requestLayout();
    }

    private LinearLayout.LayoutParams titleParams() {
        if (mAdjustMode) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void markSelected() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null) {
            return;
        }
        List<RectF> titleBounds = new ArrayList<>();
        List<RectF> contentBounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View view = mTitleContainer.getChildAt(i);
            titleBounds.add(new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
            float content = Math.min(((IPagerTitleView) view).getContentWidth(), view.getWidth());
            float center = (view.getLeft() + view.getRight()) / 2f;
            contentBounds.add(new RectF(center - content / 2, view.getTop(), center + content / 2, view.getBottom()));
        }
        mIndicator.onPositionDataProvide(titleBounds, contentBounds);
        mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
    }

    // <editor-fold desc="Page events">

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        if (!mAdjustMode && count > 0 && position >= 0 && position < count) {
            View from = mTitleContainer.getChildAt(position);
            View to = mTitleContainer.getChildAt(Math.min(position + 1, count - 1));
            float fromX = from.getLeft() + from.getWidth() / 2f;
            float toX = to.getLeft() + to.getWidth() / 2f;
            float center = fromX + (toX - fromX) * positionOffset;
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        markSelected();
        // This stub's indicator has no page-selected call, so the indicator is moved straight to
        // the selected page, and only when the last reported scroll offset is zero;
        // MagicIndicator's CommonNavigator calls the indicator's onPageSelected instead.
        if (mIndicator != null && mScrollOffset == 0) {
            mScrollPosition = position;
            mIndicator.onPageScrolled(position, 0, 0);
        }
    }

    /**
     * Does nothing in this stub; MagicIndicator's CommonNavigator passes the scroll state on to
     * its indicator and its title helper.
     */
    public void onPageScrollStateChanged(int state) {
    }

    // </editor-fold>
}
