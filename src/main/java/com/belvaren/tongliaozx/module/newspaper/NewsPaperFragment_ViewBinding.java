/*
 * Binds the fragment's mywebview field to its view by id and clears it again in unbind; a second
 * unbind throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.newspaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.tencent.smtt.sdk.WebView;

public class NewsPaperFragment_ViewBinding implements Unbinder {
  private NewsPaperFragment target;

  @UiThread
  public NewsPaperFragment_ViewBinding(NewsPaperFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not this WebView type.
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'mywebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
  }
}
