/*
 * Replaces ImageView's drawing: onDraw turns the drawable into a bitmap, maps it with a
 * center-crop matrix into the padded area, and fills a rounded rectangle with it through a
 * BitmapShader. super.onDraw is never called, so the scale type has no effect on what is drawn.
 */
package com.belvaren.tongliaozx.custorm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that draws its picture center-cropped into a rectangle with rounded corners.
 */
public class RoundImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused as an argument to centerCrop on every draw.
     */
    private final android.graphics.Matrix shaderMatrix = new android.graphics.Matrix();
    private float cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius is 8dp in pixels, e.g. 16px at density 2.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = CircleImageView.toBitmap(getDrawable());
        // Nothing is drawn when no bitmap comes back or padding leaves no area.
        if (bitmap == null) {
            return;
        }
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // CLAMP repeats the edge pixels wherever the local matrix leaves part of the rectangle
        // uncovered.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(CircleImageView.centerCrop(bitmap.getWidth(), bitmap.getHeight(), bounds, shaderMatrix));
        bitmapPaint.setShader(shader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bitmapPaint);
    }
}
