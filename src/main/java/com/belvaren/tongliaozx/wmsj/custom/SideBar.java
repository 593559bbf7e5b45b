/*
 * Draws a column of index letters spread evenly over the view's height and maps touches back to
 * the letter under the finger. Height divided by the number of letters gives one cell per letter,
 * and both onDraw and letterIndexAt use it, so drawing and hit-testing agree. The choose index
 * links them: onTouchEvent sets it, onDraw highlights that letter, and lifting the finger clears
 * it. setIndexText swaps the letters and resets choose before a redraw.
 */
package com.belvaren.tongliaozx.wmsj.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical index of letters at the side of a sorted list. Touching or sliding over it reports
 * the letter under the finger and shows it in the given TextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter in letters, or -1 while no finger is down.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * TextView that shows the touched letter while the finger is down.
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    /**
     * Letters to show, top to bottom (for example only the initials that occur in the list).
     */
    public void setIndexText(List<String> indexText) {
        // Copied, so later changes to the caller's list don't alter the bar; choose is reset
        // because its old index may be past the new end.
        letters = new ArrayList<>(indexText);
        choose = -1;
        invalidate();
    }

    /**
     * Index of the letter at height y, or -1 when there are no letters.
     */
    int letterIndexAt(float y) {
        if (letters.isEmpty() || getHeight() <= 0) {
            return -1;
        }
        // With height 270 and 27 letters, y = 135 gives 13.5, truncated to 13 (N); y above the top
        // or below the bottom is clamped to the first or last letter.
        int index = (int) (y / getHeight() * letters.size());
        return Math.max(0, Math.min(index, letters.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#df3031") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // The baseline is the cell's middle minus half of descent plus ascent, which centres
            // the glyph vertically because ascent is negative.
            float y = cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets a disabled bar pass the gesture on.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        int index = letterIndexAt(event.getY());
        // Down and move both land here; the listener fires only when the finger crosses into a
        // different letter, not on every move event.
        if (index != -1 && index != choose) {
            setBackgroundColor(Color.parseColor("#20000000"));
            choose = index;
            String letter = letters.get(index);
            if (listener != null) {
                listener.onTouchingLetterChanged(letter);
            }
            if (textDialog != null) {
                textDialog.setText(letter);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
