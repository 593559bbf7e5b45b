package com.belvaren.tongliaozx.custorm.editcolumn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.belvaren.tongliaozx.module.news.adapter.DragAdapter;

/**
 * Channel grid whose items can be dragged to a new place while the DragAdapter is in edit mode.
 * A long press picks an item up (after the screen's own long-click listener ran, which switches
 * the adapter to edit mode); the item follows the finger as a floating copy, and each time it
 * passes over another cell the adapter moves it there. The first FIXED_COUNT channels neither
 * move nor give up their places.
 */
public class DragGridView extends GridView {

    /**
     * Leading channels that stay in place, as the channel screen keeps the first three.
     */
    public static final int FIXED_COUNT = 3;

    private OnItemLongClickListener userLongClickListener;
    private int dragPosition = INVALID_POSITION;
    private BitmapDrawable dragImage;
    private int offsetX;
    private int offsetY;
    private int lastX;
    private int lastY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean handled = userLongClickListener != null
                        && userLongClickListener.onItemLongClick(parent, view, position, id);
                return startDrag(view, position) || handled;
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        userLongClickListener = listener;
    }

    private DragAdapter dragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    /**
     * Picks up the item at position when the adapter is in edit mode and the item may move.
     */
    boolean startDrag(View itemView, int position) {
        DragAdapter adapter = dragAdapter();
        if (adapter == null || !adapter.isEdit() || position < FIXED_COUNT || position >= adapter.getCount()) {
            return false;
        }
        dragPosition = position;
        if (itemView != null && itemView.getWidth() > 0 && itemView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
            itemView.draw(new Canvas(bitmap));
            dragImage = new BitmapDrawable(getResources(), bitmap);
            dragImage.setAlpha(200);
            offsetX = lastX - itemView.getLeft();
            offsetY = lastY - itemView.getTop();
            moveDragImage(lastX, lastY);
            getOverlay().add(dragImage);
        }
        adapter.setHideItem(position);
        return true;
    }

    /**
     * Moves the dragged item to the cell under (x, y) if that cell may take it.
     */
    void dragTo(int x, int y) {
        moveDragImage(x, y);
        int target = pointToPosition(x, y);
        DragAdapter adapter = dragAdapter();
        if (adapter == null || target == INVALID_POSITION || target == dragPosition || target < FIXED_COUNT) {
            return;
        }
        adapter.reorderItems(dragPosition, target);
        dragPosition = target;
        adapter.setHideItem(target);
    }

    void stopDrag() {
        if (dragImage != null) {
            getOverlay().remove(dragImage);
            dragImage = null;
        }
        dragPosition = INVALID_POSITION;
        DragAdapter adapter = dragAdapter();
        if (adapter != null) {
            adapter.setHideItem(INVALID_POSITION);
        }
    }

    private void moveDragImage(int x, int y) {
        if (dragImage != null) {
            int left = x - offsetX;
            int top = y - offsetY;
            dragImage.setBounds(left, top, left + dragImage.getBitmap().getWidth(), top + dragImage.getBitmap().getHeight());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        if (!isDragging()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // Ends the grid's own gesture so the release is not taken as a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                break;
            default:
                break;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
