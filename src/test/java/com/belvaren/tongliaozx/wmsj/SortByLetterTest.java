/*
 * Tests the pieces behind a letter-sorted list. PinyinUtils.getPingYin turns Chinese names into
 * lowercase pinyin keys. SideBar maps the height of a touch to one of its index letters, reports
 * that letter to a listener, and shows it in a TextView while the finger is down.
 */
package com.belvaren.tongliaozx.wmsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.wmsj.custom.SideBar;
import com.belvaren.tongliaozx.wmsj.utils.PinyinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SortByLetterTest {

    @Test
    public void pinyinKeyOfChineseNames() {
        assertEquals("beijing", PinyinUtils.getPingYin("北京"));
        // 重 also reads as zhong; the test expects chong for this name.
        assertEquals("chongqing", PinyinUtils.getPingYin("重庆"));
        // The space between the characters is dropped from the key.
        assertEquals("tongliaoshi", PinyinUtils.getPingYin("通辽 市"));
        // Latin letters come out lowercased and digits are kept as they are.
        assertEquals("abc1hao", PinyinUtils.getPingYin("ABC1号"));
        // Null input gives an empty key rather than throwing.
        assertEquals("", PinyinUtils.getPingYin(null));
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, y, 0);
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        SideBar sideBar = new SideBar(RuntimeEnvironment.getApplication());
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        final String[] touched = new String[1];
        sideBar.setOnTouchingLetterChangedListener(s -> touched[0] = s);
        sideBar.setTextView(dialog);
        sideBar.setIndexText(Arrays.asList("B", "J", "X"));
        // The layout gives the bar 300 px of height for three letters. The test expects y 150 to
        // fall on J and y 299, the last pixel row, to fall on X.
        sideBar.layout(0, 0, 20, 300);

        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150));
        assertEquals("J", touched[0]);
        assertEquals("J", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());

        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 299));
        assertEquals("X", touched[0]);
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 299));
        // Lifting the finger hides the letter view; the listener keeps the last letter.
        assertEquals(View.INVISIBLE, dialog.getVisibility());

        touched[0] = null;
        // A disabled bar reports no letter, so the slot cleared just above stays null.
        sideBar.setEnabled(false);
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        assertNull(touched[0]);
    }
}
