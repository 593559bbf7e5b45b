/*
 * Draws the view's image as a circle. onDraw turns the current drawable into a bitmap, uses
 * centerCrop to scale it so it covers the padded area, and paints a circle filled through a bitmap
 * shader. The ImageView's own drawing is never called, so the scale type and image matrix have no
 * effect here.
 */
package com.belvaren.tongliaozx.custorm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that draws its picture center-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every draw; centerCrop overwrites it each time.
     */
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the shorter side of the padded area, so the circle fits both ways. Padding that
        // leaves no room gives 0, and then nothing is drawn.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius <= 0) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(centerCrop(bitmap.getWidth(), bitmap.getHeight(), bounds, shaderMatrix));
        bitmapPaint.setShader(shader);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, bitmapPaint);
    }

    /**
     * Scales the bitmap to cover the bounds and centers it there.
     */
    static Matrix centerCrop(int bw, int bh, RectF bounds, Matrix matrix) {
        // The larger ratio makes the bitmap cover both sides. For example, a 200x100 bitmap in
        // 100x100 bounds at (0,0) gets scale max(0.5, 1) = 1 and a shift of -50 in x, so its
        // middle 100 px fill the circle.
        float scale = Math.max(bounds.width() / bw, bounds.height() / bh);
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bw * scale) / 2f,
                bounds.top + (bounds.height() - bh * scale) / 2f);
        return matrix;
    }

    /**
     * A bitmap drawable gives its bitmap; any other drawable is rendered at its own size, or at
     * the view's size when it has none.
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Without an intrinsic size the drawable's bounds are used, at least 1 px, so createBitmap
        // always gets a positive size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(drawable.getBounds().width(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(drawable.getBounds().height(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // When the drawable can provide one, a mutated copy is drawn, so setBounds does not change
        // the drawable the view holds.
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        copy.setBounds(0, 0, w, h);
        copy.draw(canvas);
        return bitmap;
    }
}
