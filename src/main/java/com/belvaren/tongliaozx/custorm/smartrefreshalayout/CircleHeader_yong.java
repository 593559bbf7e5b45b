/*
 * Implements SmartRefreshLayout's RefreshHeader with a vertical layout built in code: a CircleView
 * above a caption. The layout drives it through callbacks: onPullingDown and onReleasing set the
 * arc length, onStartAnimator starts spinning, onFinish stops it and shows the result, and
 * onStateChanged sets the caption. CircleView holds the spin state that onReleasing checks.
 */
package com.belvaren.tongliaozx.custorm.smartrefreshalayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh header with a circle: while pulling, the circle's arc grows with the pull
 * distance; while refreshing, the arc spins. A line of text below tells the state.
 */
public class CircleHeader_yong extends LinearLayout implements RefreshHeader {

    private CircleView circleView;
    private TextView headerText;

    public CircleHeader_yong(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 8dp vertical padding; the caption gets half of it above, e.g. 16px and 8px at density 2.
        int pad = (int) (8 * density);
        setPadding(0, pad, 0, pad);
        circleView = new CircleView(context);
        int size = (int) (24 * density);
        addView(circleView, new LayoutParams(size, size));
        headerText = new TextView(context);
        headerText.setTextSize(12);
        headerText.setTextColor(Color.parseColor("#999999"));
        headerText.setPadding(0, pad / 2, 0, 0);
        headerText.setText("下拉可以刷新");
        addView(headerText);
        setMinimumHeight((int) (60 * density));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {
        // The arc angle grows linearly to 300 degrees at a full pull and stays there beyond it;
        // e.g. percent 0.5 gives 150 degrees.
        circleView.setSweep(Math.min(percent, 1f) * 300f);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        // Once spinning has started, the release callbacks leave the 270-degree arc alone.
        if (!circleView.spinning) {
            circleView.setSweep(Math.min(percent, 1f) * 300f);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        circleView.setSweep(270f);
        circleView.startSpin();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        circleView.stopSpin();
        headerText.setText(success ? "刷新完成" : "刷新失败");
        // The 500 returned is the delay in milliseconds the layout waits, with the result caption
        // shown, before closing the header.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states leave the caption as it was, so the result set in onFinish stays shown.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                headerText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                headerText.setText("释放立即刷新");
                break;
            case Refreshing:
                headerText.setText("正在刷新数据中...");
                break;
            default:
                break;
        }
    }

    /**
     * The arc; when spinning it turns a step every frame until stopped.
     */
    private static class CircleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private float sweep;
        /**
         * Start angle -90 puts the arc's beginning at the top of the circle, since drawArc angles
         * run clockwise from three o'clock.
         */
        private float start = -90f;
        /**
         * Read by the outer header to keep onReleasing from changing the arc mid-spin.
         */
        private boolean spinning;

        CircleView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(2.5f * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.parseColor("#df3031"));
        }

        void setSweep(float sweep) {
            this.sweep = sweep;
            invalidate();
        }

        void startSpin() {
            spinning = true;
            // Schedules the first frame; onDraw then keeps scheduling while spinning is true.
            postInvalidateOnAnimation();
        }

        void stopSpin() {
            spinning = false;
            // Resetting the start angle makes the next pull grow from the top again.
            start = -90f;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Inset by the stroke width so the stroke, centered on the oval, stays inside the
            // view.
            float inset = paint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, start, sweep, false, paint);
            if (spinning) {
                // Advances 10 degrees per frame, wrapping at 360, and asks for another frame; the
                // loop ends on the first draw after stopSpin.
                start = (start + 10f) % 360f;
                postInvalidateOnAnimation();
            }
        }
    }
}
