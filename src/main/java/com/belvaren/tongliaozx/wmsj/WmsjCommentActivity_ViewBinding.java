/*
 * Binds the five view fields of WmsjCommentActivity and routes clicks on sure_bu to its doclick
 * method through a debouncing listener. The clicked view is kept in sureBuView so unbind() can
 * remove that listener after nulling the fields. unbind() may run only once.
 */
package com.belvaren.tongliaozx.wmsj;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;

public class WmsjCommentActivity_ViewBinding implements Unbinder {
  private WmsjCommentActivity target;

  /**
   * Held only so unbind() can detach the click listener, since the activity has no field for this
   * view.
   */
  private View sureBuView;

  public WmsjCommentActivity_ViewBinding(WmsjCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WmsjCommentActivity_ViewBinding(final WmsjCommentActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.wmsj_comment_userpic = Utils.findRequiredViewAsType(source, R.id.wmsj_comment_userpic, "field 'wmsj_comment_userpic'", CircleImageView.class);
    target.my_suggestion_ratingbar = Utils.findRequiredViewAsType(source, R.id.my_suggestion_ratingbar, "field 'my_suggestion_ratingbar'", RatingBar.class);
    target.wmsj_comment_content = Utils.findRequiredViewAsType(source, R.id.wmsj_comment_content, "field 'wmsj_comment_content'", EditText.class);
    target.comment_size = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'comment_size'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_bu, "method 'doclick'");
    sureBuView = view;
    // The Butter Knife debouncing listener drops a click that follows another before the main
    // thread's next pass, so a fast double tap reaches doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WmsjCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.wmsj_comment_userpic = null;
    target.my_suggestion_ratingbar = null;
    target.wmsj_comment_content = null;
    target.comment_size = null;

    // Detaching the listener releases the view's hold on the anonymous class, and through it on
    // the activity.
    sureBuView.setOnClickListener(null);
    sureBuView = null;
  }
}
