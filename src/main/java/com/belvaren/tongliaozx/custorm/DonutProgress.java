/*
 * Custom view that draws a ring progress indicator for a value from 0 to 100. onDraw fits a square
 * ring into the middle of the view, then draws the full track, the arc for the done share and the
 * percentage text.
 */
package com.belvaren.tongliaozx.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a gray ring with the done part drawn over it clockwise from the top, and the
 * percentage in the middle.
 */
public class DonutProgress extends View {

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Percent done, always within 0..100 once set through setProgress.
     */
    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setColor(Color.parseColor("#cccccc"));
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(4 * density);
        finishedPaint.setColor(Color.parseColor("#df3031"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Percent, clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = finishedPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        // The ring is inset by half the stroke so the stroke stays inside the view. For example, a
        // 100x60 view with an 8 px stroke gets size 60 and the oval (24, 4, 76, 56).
        ring.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(ring, unfinishedPaint);
        // The sweep is a share of 360 degrees starting at -90, which is the top; progress 25 gives
        // a 90 degree arc.
        canvas.drawArc(ring, -90, 360f * progress / 100, false, finishedPaint);
        // The baseline is shifted by half the sum of ascent and descent so the text is centered
        // vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
