/*
 * Finds the RecyclerView of LevelActivity by id and clears it again on unbind.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class LevelActivity_ViewBinding implements Unbinder {
    private LevelActivity target;

    @UiThread
    public LevelActivity_ViewBinding(LevelActivity target) {
        // Looks the view up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelActivity_ViewBinding(LevelActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LevelActivity target = this.target;
        // target is cleared before the field, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
