/*
 * Drives DragGridView's drag calls directly over eight channels in a four-column grid and checks
 * the adapter's order afterwards. A drag only starts in edit mode and never on the first three
 * channels, and dropping on one of those leaves the order unchanged. Dropping on another channel
 * moves the dragged one into that slot and shifts those between.
 */
package com.belvaren.tongliaozx.custorm.editcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.adapter.DragAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragGridViewTest {

    private DragGridView grid;
    private DragAdapter adapter;
    private final List<NewsChannelBean> channels = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : new String[]{"推荐", "要闻", "本地", "政务", "视频", "体育", "财经", "科技"}) {
            NewsChannelBean bean = new NewsChannelBean();
            bean.setCnname(name);
            channels.add(bean);
        }
        adapter = new DragAdapter(activity, channels, 0);
        grid = new DragGridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        // Measured and laid out by hand so the cells exist as children with real coordinates; at
        // 400 by 400 both rows of four are visible.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        for (NewsChannelBean bean : adapter.getAdapterData()) {
            sb.append(bean.getCnname()).append(' ');
        }
        return sb.toString().trim();
    }

    private int[] centerOf(int position) {
        // Child views are indexed from the first visible position, not from the adapter's start.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return new int[]{(cell.getLeft() + cell.getRight()) / 2, (cell.getTop() + cell.getBottom()) / 2};
    }

    @Test
    public void draggingAChannelOverOthersMovesItThere() {
        adapter.setEdit(true);
        int[] target = centerOf(6);
        assertTrue(grid.startDrag(grid.getChildAt(4), 4));
        grid.dragTo(target[0], target[1]);
        grid.stopDrag();
        // 视频 moves from 4 to 6, and 体育 and 财经 shift back one.
        assertEquals("推荐 要闻 本地 政务 体育 财经 视频 科技", names());
        assertFalse(grid.isDragging());
    }

    @Test
    public void theFirstThreeChannelsStayInPlace() {
        adapter.setEdit(true);
        // Position 1 is among the first three, so the drag is refused.
        assertFalse(grid.startDrag(grid.getChildAt(1), 1));
        int[] fixed = centerOf(0);
        assertTrue(grid.startDrag(grid.getChildAt(5), 5));
        grid.dragTo(fixed[0], fixed[1]);
        grid.stopDrag();
        // Dropping 5 on position 0 leaves the order as it was.
        assertEquals("推荐 要闻 本地 政务 视频 体育 财经 科技", names());
    }

    @Test
    public void nothingMovesOutsideEditMode() {
        assertFalse(grid.startDrag(grid.getChildAt(4), 4));
        assertFalse(grid.isDragging());
    }
}
