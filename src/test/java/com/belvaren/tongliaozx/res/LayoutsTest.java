/*
 * Inflates every file in the app's layout folder under the app theme into a throwaway FrameLayout,
 * gathering failures instead of stopping at the first, so one report names every broken layout.
 */
package com.belvaren.tongliaozx.res;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvaren.tongliaozx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates in the app's theme, with the view classes it names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> broken = new ArrayList<>();
        int count = 0;
        // The folder is read relative to the working directory, and each file name without its
        // extension is looked up by reflection as a field of R.layout to get its resource id.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.indexOf('.'));
            count++;
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                // The deepest cause is kept because the inflater wraps the real error, such as a
                // missing view class, in its own exceptions.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                broken.add(name + ": " + cause);
            }
        }
        // A minimum count keeps a wrong or empty folder from passing with nothing inflated.
        assertTrue(count >= 270);
        assertTrue(broken.size() + " broken: " + broken, broken.isEmpty());
    }
}
