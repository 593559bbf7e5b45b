/*
 * Fills MyActivity's title_toolbar field from the layout's title_toolbar view and clears it on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class MyActivity_ViewBinding implements Unbinder {
    private MyActivity target;

    public MyActivity_ViewBinding(MyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyActivity_ViewBinding(MyActivity target, View source) {
        this.target = target;

        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        MyActivity target = this.target;
        // Guards against unbinding twice, since target is cleared before the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
    }
}
