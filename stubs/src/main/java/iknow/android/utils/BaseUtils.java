// Stand-in for iknow.android's utilities: their set-up has nothing to prepare here.
package iknow.android.utils;

import android.content.Context;

public class BaseUtils {

    public static void init(Context context) {
    }
}
