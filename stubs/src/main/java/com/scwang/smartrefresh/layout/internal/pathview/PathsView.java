// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.internal.pathview.PathsView):
// the app's headers only declare a field of this type, so it is a plain view.
package com.scwang.smartrefresh.layout.internal.pathview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PathsView extends View {

    public PathsView(Context context) {
        super(context);
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
