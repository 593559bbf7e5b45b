// Stand-in for QMUI (com.qmuiteam.qmui.layout.QMUILinearLayout): the app only uses it as a LinearLayout
// in its item layouts, so it is one.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUILinearLayout extends LinearLayout {

    public QMUILinearLayout(Context context) {
        super(context);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
