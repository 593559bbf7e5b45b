// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator):
// a filled rounded box behind the current title's text, sliding and resizing between titles as the
// pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final float mHorizontalPadding;
    private final float mVerticalPadding;
    private List<RectF> mContentBounds = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        mHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mVerticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mPaint.setColor(0xffebe4e3);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds, List<RectF> contentBounds) {
        mContentBounds = contentBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mContentBounds.size();
        if (count == 0 || position < 0 || position >= count) {
            mBox.setEmpty();
            invalidate();
            return;
        }
        RectF from = mContentBounds.get(position);
        RectF to = mContentBounds.get(Math.min(position + 1, count - 1));
        float left = from.left + (to.left - from.left) * positionOffset - mHorizontalPadding;
        float right = from.right + (to.right - from.right) * positionOffset + mHorizontalPadding;
        // In this stub the box spans the indicator's full height less the vertical padding at top
        // and bottom; MagicIndicator's WrapPagerIndicator takes the top and bottom from the title
        // text's bounds, padded outward.
        mBox.set(left, mVerticalPadding, right, getHeight() - mVerticalPadding);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mBox.height() / 2;
        canvas.drawRoundRect(mBox, radius, radius, mPaint);
    }
}
