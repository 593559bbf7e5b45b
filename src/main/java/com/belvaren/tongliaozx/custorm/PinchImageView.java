package com.belvaren.tongliaozx.custorm;

import android.content.Context;

/**
 * Pinch-zoom picture page of the album viewer. The zoom, drag, tap and long-press handling is
 * TouchImageView's.
 */
public class PinchImageView extends TouchImageView {

    public PinchImageView(Context context) {
        super(context);
    }
}
