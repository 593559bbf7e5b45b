/*
 * Reserves a strip of the divider's thickness at the bottom (HORIZONTAL) or right (VERTICAL) of
 * each item in getItemOffsets, then onDraw paints the same drawable into that strip for every
 * attached child. The drawable is read once from the theme in the constructor and shared by both
 * methods.
 */
package com.belvaren.tongliaozx.custorm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid line decoration drawn with the theme's list divider. HORIZONTAL (0) draws a line under
 * each item, VERTICAL (1) a line on each item's right; a grid adds one of each to get both.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        // Only index 0 is requested, so getDrawable(0) reads listDivider; the TypedArray is
        // recycled right after, before the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        a.recycle();
        // Without a themed divider a 1px light gray line is drawn.
        divider = d != null ? d : new ColorDrawable(Color.parseColor("#e8e8e8"));
    }

    /**
     * Cross-axis size of the line; drawables without an intrinsic size report -1 or 0 and are
     * drawn 1px thick.
     */
    private int thickness() {
        int size = orientation == HORIZONTAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = thickness();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // The line starts below the child's bottom margin, matching the bottom offset
                // reserved in getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                // The right end runs one thickness past the child so that, in a grid with a
                // VERTICAL decoration too, the square where the two lines cross is covered.
                divider.setBounds(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + size, top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop() - params.topMargin,
                        left + size, child.getBottom() + params.bottomMargin);
            }
            divider.draw(c);
        }
    }
}
