// Stand-in for lib_zxing (a camera scanner): its set-up has nothing to prepare here.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
