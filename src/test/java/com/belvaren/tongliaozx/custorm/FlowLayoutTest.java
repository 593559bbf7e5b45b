/*
 * Lays out margined children in a FlowLayout and checks where each lands and how large the layout
 * measures itself. Children fill a line left to right and move to a new line when their width plus
 * margins would pass the width; each line is as tall as its tallest child plus margins.
 */
package com.belvaren.tongliaozx.custorm;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private static View child(FlowLayout parent, int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        // Each child takes its size plus 20 across and 10 down.
        lp.setMargins(10, 5, 10, 5);
        parent.addView(view, lp);
        return view;
    }

    @Test
    public void childrenThatPassTheRightEdgeStartANewLine() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        View a = child(flow, 100, 40);
        View b = child(flow, 100, 60);
        View c = child(flow, 100, 40);
        View d = child(flow, 250, 40);

        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        // Line 1: a and b (120 + 120 of 300); c would reach 360.
        assertEquals(10, a.getLeft());
        // 10 left margin + 100 + 10 right margin of a, then 10 left margin of b.
        assertEquals(130, b.getLeft());
        assertEquals(5, b.getTop());
        // Line 2 starts under the tallest of line 1 (60 + 10 of margins).
        assertEquals(10, c.getLeft());
        assertEquals(75, c.getTop());
        // d (270 wide) does not fit after c: line 3.
        assertEquals(10, d.getLeft());
        assertEquals(125, d.getTop());
        assertEquals(70 + 50 + 50, flow.getMeasuredHeight());
    }

    @Test
    public void wrapContentWidthIsTheWidestLine() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        child(flow, 100, 40);
        child(flow, 100, 40);
        // AT_MOST lets the width shrink to content: both children fit on one line, 120 + 120 = 240
        // wide and 40 + 10 = 50 high.
        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(240, flow.getMeasuredWidth());
        assertEquals(50, flow.getMeasuredHeight());
    }
}
