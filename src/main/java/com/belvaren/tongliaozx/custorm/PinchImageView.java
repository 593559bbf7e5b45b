package com.belvaren.tongliaozx.custorm;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pinch-zoom picture page of the album viewer. The zoom, drag, tap and long-press handling is
 * TouchImageView's.
 */
public class PinchImageView extends TouchImageView {

    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
