/*
 * Attaches CommentActivity_JHXT's four view fields to their layout ids and routes clicks on
 * tv_send to the activity's Send method; unbind undoes both. The recycler field is found under
 * ptrlistview_activity_collection, an id that does not match its field name. The one-argument
 * constructor searches the window's decor view, so the activity's layout has to be inflated by
 * then or the required lookups fail.
 */
package com.belvaren.tongliaozx.module.jhxt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_JHXT_ViewBinding implements Unbinder {
  private CommentActivity_JHXT target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View tvSendView;

  @UiThread
  public CommentActivity_JHXT_ViewBinding(CommentActivity_JHXT target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_JHXT_ViewBinding(final CommentActivity_JHXT target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
    target.tv_empty_collection_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collection_activity'", TextView.class);
    target.et_send = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'et_send'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_send, "method 'Send'");
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach Send, which limits
    // duplicate posts from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Send(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity_JHXT target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.recyclerview_comm = null;
    target.tv_empty_collection_activity = null;
    target.et_send = null;

    // Removing the listener drops its reference to the activity captured in the click callback.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
