package com.belvaren.tongliaozx.custorm;

import android.content.Context;

/**
 * Loading dialog of the home (index) pages. It looks like CustomProgressDialog but says
 * "正在刷新..." and can be closed with the back key.
 */
public class CustomProgressInDexDialog extends CustomProgressDialog {

    public CustomProgressInDexDialog(Context context) {
        super(context);
        setMessage("正在刷新...");
        setCancelable(true);
    }
}
