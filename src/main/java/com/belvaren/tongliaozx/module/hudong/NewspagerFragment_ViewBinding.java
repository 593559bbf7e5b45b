/*
 * Connects NewspagerFragment's recycler and refresh fields to their views in a given root view,
 * and clears them again. The constructor fails fast if either view is missing or has the wrong
 * type. unbind nulls the fields and may run only once per binding.
 */
package com.belvaren.tongliaozx.module.hudong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class NewspagerFragment_ViewBinding implements Unbinder {
  private NewspagerFragment target;

  public NewspagerFragment_ViewBinding(NewspagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.recycler_id is absent or not a RecyclerView; the
    // quoted text names the field in that error.
    target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", TextView.class);
  }

  @Override
  public void unbind() {
    NewspagerFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerId = null;
    target.refresh_id = null;
  }
}
