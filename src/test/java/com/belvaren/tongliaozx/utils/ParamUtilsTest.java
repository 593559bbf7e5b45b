/*
 * Checks ParamUtils.getRequestParam: a null value becomes an empty string, and siteid and the
 * device id are added. sign must be the MD5 of the app key followed by every other pair, written
 * as key=value in key order.
 */
package com.belvaren.tongliaozx.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilsTest {

    @Test
    public void signIsMd5OfAppKeyAndSortedPairsWithNullsAsEmpty() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "42");
        map.put("title", null);
        // An uppercase letter sorts before lowercase ones in TreeMap's natural String order. So
        // Page comes first in the expected string, ahead of device, siteid, title and uid.
        map.put("Page", "2");
        Map<String, String> signed = ParamUtils.getRequestParam(map);

        assertEquals("", signed.get("title"));
        assertEquals("1", signed.get("siteid"));
        assertEquals(DeviceUtils.getMyUUID(RuntimeEnvironment.getApplication()), signed.get("device"));

        StringBuilder expected = new StringBuilder("YOUR_APP_KEY");
        for (Map.Entry<String, String> e : new TreeMap<>(signed).entrySet()) {
            if (!e.getKey().equals("sign")) {
                expected.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        assertEquals(CipherUtils.md5(expected.toString()), signed.get("sign"));
    }
}
