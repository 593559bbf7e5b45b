/*
 * Turns vertical scroll position into an opacity value and reports it to a listener. The value
 * falls from 1 at the top to 0 once the content has scrolled a third of the screen height. Nothing
 * is computed until setListener has been called.
 */
package com.belvaren.tongliaozx.module.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
    private TranslucentListener listener;
    public void setListener(TranslucentListener listener) {
        this.listener = listener;
    }



    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener, the scroll is handled only by the superclass.
        if(listener != null) {
            int scrollY = getScrollY();
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int screenHeight = metrics.heightPixels;
            // On a 1920 pixel tall screen, standard is 640.
            float standard = screenHeight / 3.0F;
            // Crossing that point reports 0 once; beyond it no callback fires, so the listener keeps 0.
            if(scrollY <= standard || oldt <= standard) {
                // For example, scrollY 320 on that screen gives mult 0.5 and translucent 0.5. Past
                // standard, mult is capped at 1.
                float mult = Math.min(scrollY/standard, 1F);
                float translucent = 1 - mult;
                listener.onTranlucent(translucent);
            }
        }
    }
}
