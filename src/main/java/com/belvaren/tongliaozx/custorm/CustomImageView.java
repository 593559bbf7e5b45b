/*
 * Draws its image clipped to a rounded rectangle. onDraw paints the corner shape into an offscreen
 * layer, then composites the bitmap over it with SRC_IN so that only pixels inside the shape
 * remain. Corner radii come from XML attributes as an x/y pair per corner, and a positive roundPx
 * replaces them with one uniform radius. clipX and clipY animate the insets dx and dy, which
 * shrink the shape from both sides while the bitmap stays scaled to the full view. Under
 * wrap_content the view falls back to a fixed 500 by 300 pixel size.
 */
package com.belvaren.tongliaozx.custorm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.belvaren.tongliaozx.R;

public class CustomImageView extends AppCompatImageView {
    private final String TAG = getClass().getSimpleName();
    private Drawable drawable;
    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    /**
     * Horizontal and vertical insets of the clip shape, applied on both sides; they stay zero
     * until clipX or clipY animates them.
     */
    private int dx, dy;
    /**
     * Per-corner radii as x/y pairs, read from attributes with defaults of 10 and 15; they are
     * used only when roundPx is not positive.
     */
    private float leftTopX, leftTopY;
    private float rightTopX, rightTopY;
    private float rightBottomX, rightBottomY;
    private float leftBottomX, leftBottomY;

    public CustomImageView(Context context) {
        this(context, null);
    }

    private static final int DEFAULT_WIDTH = 500;
    private static final int DEFAULT_HEIGHT = 300;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        drawable = getDrawable();
        setWillNotDraw(false);
        obtainStyledAttributes(attrs);
        // Falls back to a default image when the layout supplied none, so onDraw has a bitmap to
        // clip.
        if (getDrawable() == null) {
            setImageResource(R.drawable.iv_login_touxiang);
        }
    }

    /**
     * Uniform corner radius; the default of 0 selects the per-corner radii instead.
     */
    private float roundPx;

    private void obtainStyledAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        leftTopX = typedArray.getFloat(R.styleable.CustomImageView_leftTopX, 10);
        leftTopY = typedArray.getFloat(R.styleable.CustomImageView_leftTopY, 15);
        rightTopX = typedArray.getFloat(R.styleable.CustomImageView_rightTopX, 10);
        rightTopY = typedArray.getFloat(R.styleable.CustomImageView_rightTopY, 15);
        rightBottomX = typedArray.getFloat(R.styleable.CustomImageView_rightBottomX, 10);
        rightBottomY = typedArray.getFloat(R.styleable.CustomImageView_rightBottomY, 15);
        leftBottomX = typedArray.getFloat(R.styleable.CustomImageView_leftBottomX, 10);
        leftBottomY = typedArray.getFloat(R.styleable.CustomImageView_leftBottomY, 15);
        roundPx = typedArray.getFloat(R.styleable.CustomImageView_roundPx, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST corresponds to wrap_content, which gets the fixed default size. For example, a
        // wrap_content width with an exact height of 200 measures 500 by 200. Exact or unspecified
        // specs use the passed size as is.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            Log.d(TAG, "onMeasure: " + widthSize);
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        // The cast requires the drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable d = (BitmapDrawable) drawable;
        Bitmap bitmap = d.getBitmap();
        // The clip shape is inset by dx and dy on each side: a width of 500 with dx 100 keeps x
        // from 100 to 400.
        RectF rectF = new RectF(dx, dy, getWidth() - dx, getHeight() - dy);
        canvas.drawARGB(0, 0, 0, 0);
        // An offscreen layer is needed so that SRC_IN combines only with the shape drawn here, not
        // with whatever is already on the canvas.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The whole bitmap is stretched to the full view regardless of the insets, so the insets
        // hide its edges rather than shrink the image.
        final Rect dst = new Rect(0, 0, getWidth(), getHeight());
        if (roundPx > 0) {
            canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
        } else {
            // Path.addRoundRect expects x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left.
            float[] radiusArrays = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
            mPath.reset();
            mPath.addRoundRect(rectF, radiusArrays, Path.Direction.CCW);
            canvas.drawPath(mPath, mPaint);
        }
        // SRC_IN keeps bitmap pixels only where the white shape was drawn; the shape colour itself
        // does not show.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, mPaint);
        // The mode is cleared so that the next frame draws its shape with normal painting rather
        // than SRC_IN.
        mPaint.setXfermode(null);
        // Restoring the layer composites the masked result back onto the view's canvas.
        canvas.restoreToCount(layerId);
    }


    /**
     * Animates dx linearly from start to end over duration milliseconds. Each frame updates the
     * inset, and postInvalidate schedules onDraw. Overlapping calls run independent animators that
     * all write dx.
     */
    public void clipX(int start, int end, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                dx = value;
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Works like clipX but animates the vertical inset dy.
     */
    public void clipY(int start, int end, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                dy = value;
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10.3 dp at density 2 gives 20.6 +
     * 0.5 = 21.1, so 21.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private Bitmap getRoundBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        mPaint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        mPaint.setColor(color);
        final Path path = new Path();
        if (roundPx > 0) {
            canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
            Log.d(TAG, "getRoundBitmap: ");
        } else {
            float[] radiusArrays = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
            path.addRoundRect(rectF, radiusArrays, Path.Direction.CCW);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        return output;
    }

}
