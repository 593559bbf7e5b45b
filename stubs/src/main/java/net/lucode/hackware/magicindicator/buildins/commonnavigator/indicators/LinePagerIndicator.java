// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator):
// a line along the bottom under the current title, sliding between titles as the pager scrolls. Its
// width is the title's text width, or the fixed line width with MODE_EXACTLY; its colour passes from
// one colour to the next of setColors as the pages go by.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;
    /** The line is as wide as the title's text. */
    private static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private final RectF mLine = new RectF();
    private final float mLineHeight;
    private int mMode = MODE_WRAP_CONTENT;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<RectF> mContentBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mColors.add(0xff108ee9);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** In pixels; used with MODE_EXACTLY. */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = new ArrayList<>(Arrays.asList(colors));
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
            mLine.setEmpty();
            invalidate();
            return;
        }
        RectF from = mContentBounds.get(position);
        RectF to = mContentBounds.get(Math.min(position + 1, count - 1));
        float fromHalf = mMode == MODE_EXACTLY ? mLineWidth / 2 : from.width() / 2;
        float toHalf = mMode == MODE_EXACTLY ? mLineWidth / 2 : to.width() / 2;
        float fromCenter = from.centerX();
        float center = fromCenter + (to.centerX() - fromCenter) * positionOffset;
        float half = fromHalf + (toHalf - fromHalf) * positionOffset;
        mLine.set(center - half, getHeight() - mLineHeight, center + half, getHeight());
        if (!mColors.isEmpty()) {
            int fromColor = mColors.get(position % mColors.size());
            int toColor = mColors.get((position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgb.evaluate(positionOffset, fromColor, toColor));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }
}
