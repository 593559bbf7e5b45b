package com.belvaren.tongliaozx.app;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.event.DayNightEvent;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolBarActivity2Test {

    /** A screen built on ToolBarActivity2, in the window theme it needs. */
    public static class Screen extends ToolBarActivity2 {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int setMyContentView() {
            return R.layout.dialog_wifi;
        }
    }

    /** Night mode switched on elsewhere dims an open screen of this kind, as it dims the others. */
    @Test
    public void switchingToNightDimsTheOpenScreen() {
        AppRun.freshProcess();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SPUtil.getInstance().setIsNight(true);
        DayNightEvent event = new DayNightEvent();
        event.setmFlagSelectNight(true);
        EventBus.getDefault().post(event);
        assertEquals(20 / 255.0f, screen.getWindow().getAttributes().screenBrightness, 0.0001f);
    }
}
