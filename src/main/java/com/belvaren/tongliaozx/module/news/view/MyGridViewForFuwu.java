/*
 * A GridView that measures with an almost unbounded height, so all of its rows are laid out at
 * once.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开显示全部行的 GridView
 */
public class MyGridViewForFuwu extends GridView {


    public MyGridViewForFuwu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridViewForFuwu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewForFuwu(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the mode bits of a
        // MeasureSpec. With AT_MOST, the grid takes its full content height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
}
