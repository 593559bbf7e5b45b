// Stand-in for the BGA base adapter's utilities: the running Application.
package cn.bingoogolapple.baseadapter;

import android.app.Application;

public class BGABaseAdapterUtil {

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
