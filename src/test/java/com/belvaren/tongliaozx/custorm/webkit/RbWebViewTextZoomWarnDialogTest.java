/*
 * Shows the text zoom warning dialog over a bare Robolectric activity, checks the label of its
 * dismiss view, and clicks that view to confirm the dialog closes.
 */
package com.belvaren.tongliaozx.custorm.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RbWebViewTextZoomWarnDialogTest {

    /** The text zoom warning shows its "知道了", and a tap on it closes the warning. */
    @Test
    public void tappingKnowClosesTheWarning() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to when shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RbWebViewTextZoomWarnDialog dialog = new RbWebViewTextZoomWarnDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        TextView know = dialog.findViewById(R.id.tv_know);
        assertEquals("知道了", know.getText().toString());
        know.performClick();
        assertFalse(dialog.isShowing());
    }
}
