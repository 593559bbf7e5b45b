/*
 * Attaches the tiptv field of ZhiHuiCityFragment to its view and detaches it on unbind.
 */
package com.belvaren.tongliaozx.module.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class ZhiHuiCityFragment_ViewBinding implements Unbinder {
  private ZhiHuiCityFragment target;

  @UiThread
  public ZhiHuiCityFragment_ViewBinding(ZhiHuiCityFragment target, View source) {
    this.target = target;

    // Throws if the source has no view with that id or if the view is not a TextView.
    target.tiptv = Utils.findRequiredViewAsType(source, R.id.tiptv, "field 'tiptv'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiHuiCityFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiptv = null;
  }
}
