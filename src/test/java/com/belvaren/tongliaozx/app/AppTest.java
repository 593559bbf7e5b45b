/*
 * Checks that App is the running application instance and holds 13 cities, and that the four
 * outside SDKs log a start only after the agreement flag is stored in preferences.
 */
package com.belvaren.tongliaozx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Each start writes one log line under its SDK's tag, so the count of lines is the number of
     * starts.
     */
    private static int started(String sdkTag) {
        return ShadowLog.getLogsForTag(sdkTag).size();
    }

    @Test
    public void outsideSdksStartOnlyOnceTheAgreementIsStored() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertEquals(13, App.citys.size());
        // A new process: SPUtil as App.onCreate first meets it.
        AppRun.freshProcess();
        ShadowLog.clear();
        app.onCreate();
        assertEquals(0, started("MobSDK") + started("JPushInterface") + started("QbSdk") + started("UMConfigure"));

        // commit writes the flag synchronously, so the next onCreate can read it.
        app.getSharedPreferences("canyintoutiao", Context.MODE_PRIVATE).edit().putBoolean("hasAgreed", true).commit();
        assertTrue(SPUtil.getInstance().getHasAgreed());
        app.onCreate();
        // The log isn't cleared after the first call, so a count of one proves the first call
        // started nothing and this one started each SDK once.
        assertEquals(1, started("MobSDK"));
        assertEquals(1, started("JPushInterface"));
        assertEquals(1, started("QbSdk"));
        assertEquals(1, started("UMConfigure"));
    }
}
