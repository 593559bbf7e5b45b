package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws views in grey (mourning mode) through a layer whose paint takes out the colour.
 */
public class GrayManager {
    private final Paint grayPaint = new Paint();

    public GrayManager() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Greys the view and its children, or gives them back their colours. */
    public void setLayerGrayType(View view, boolean gray) {
        if (view == null) {
            return;
        }
        if (gray) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Greys the activity: its whole window with the bars' backgrounds when wholeWindow is set,
     * else only its content.
     */
    public void setActivityGray(Activity activity, boolean gray, boolean wholeWindow) {
        View view = wholeWindow ? activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        setLayerGrayType(view, gray);
    }
}
