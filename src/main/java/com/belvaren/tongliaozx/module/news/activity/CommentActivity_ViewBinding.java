/*
 * A ButterKnife binder for CommentActivity. It looks up the refresh layout, list, empty image,
 * empty text and input box by id and stores them in the activity's fields. It sends debounced
 * clicks on the send view to Send. Each lookup is required, so layouts that use this binder must
 * contain all six ids. The one-argument constructor uses the window's decor view as the lookup
 * root. unbind clears the fields and the click listener, and it may run only once.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View tvSendView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // The whole window is searched, because the activity itself supplies the views.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", ImageView.class);
    target.tv_empty_collection_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collection_activity'", TextView.class);
    target.et_send = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'et_send'", EditText.class);
    // The send view is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'Send'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Send(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.recyclerview_comm = null;
    target.ll_empty = null;
    target.tv_empty_collection_activity = null;
    target.et_send = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
