/*
 * Draws a filled, anti-aliased circle behind a text view's own content, so that short text such as
 * a count appears on a colored disc. onMeasure forces the view to be square, so the circle drawn
 * in draw fits its bounds. The disc color is held in one Paint that each constructor sets to the
 * same color resource. setBackgroundColor changes that paint rather than the view background.
 */
package com.belvaren.tongliaozx.module.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belvaren.tongliaozx.R;

public class CircleView extends AppCompatTextView{
    /**
     * Paint for the disc; it is only read in draw, so a color change appears at the next redraw.
     */
    private Paint mBgPaint = new Paint();
    public CircleView(Context context) {
        super(context);
        mBgPaint.setColor(getResources().getColor(R.color.color_df3031));
        mBgPaint.setAntiAlias(true);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(getResources().getColor(R.color.color_df3031));
        mBgPaint.setAntiAlias(true);

    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(getResources().getColor(R.color.color_df3031));
        mBgPaint.setAntiAlias(true);
    }

    /**
     * Takes the smaller of the measured sides as both sides, e.g. text measuring 40x24 gives a
     * 24x24 view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int bothMeasuredValue = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(bothMeasuredValue, bothMeasuredValue);
    }

    /**
     * Does not call super, so the view's real background is left alone and only the disc color
     * changes.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBgPaint.setColor(color);
    }
    /**
     * Turns the int into its decimal text, e.g. 5 becomes "5".
     */
    public void setNotifiText(int number){
        setText(number+"");
    }

    /**
     * Flags 0 clear nothing and the second mask adds anti-aliasing and bitmap filtering to every
     * paint drawn through the canvas.
     */
    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(pfd);
        // After onMeasure makes the sides equal, max is the side length, so a 24x24 view gets a
        // radius 12 circle centred at (12, 12).
        int max = Math.max(getWidth(), getHeight());
        canvas.drawCircle(getWidth()/2,getHeight()/2,max/2,mBgPaint);
        super.draw(canvas);
    }
}
