// Stand-in for QMUI (com.qmuiteam.qmui.widget.QMUIAppBarLayout): an AppBarLayout of the support design
// library, which the app listens to with addOnOffsetChangedListener.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class QMUIAppBarLayout extends AppBarLayout {

    public QMUIAppBarLayout(Context context) {
        super(context);
    }

    public QMUIAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
