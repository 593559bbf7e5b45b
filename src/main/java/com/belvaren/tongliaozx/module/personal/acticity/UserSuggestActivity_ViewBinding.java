/*
 * Assigns the two EditText fields of UserSuggestActivity and routes debounced clicks on the ok
 * view to commit. unbind clears both fields and removes the listener, and it throws if called a
 * second time.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class UserSuggestActivity_ViewBinding implements Unbinder {
  private UserSuggestActivity target;

  /**
   * Kept only so that unbind can detach the listener from the ok view.
   */
  private View view2131297274;

  public UserSuggestActivity_ViewBinding(UserSuggestActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserSuggestActivity_ViewBinding(final UserSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.email_user_suggest = Utils.findRequiredViewAsType(source, R.id.email_user_suggest, "field 'email_user_suggest'", EditText.class);
    target.content_user_suggest = Utils.findRequiredViewAsType(source, R.id.content_user_suggest, "field 'content_user_suggest'", EditText.class);
    // Required lookup: a layout without an ok view makes this throw IllegalStateException instead
    // of leaving the submit action unwired.
    view = Utils.findRequiredView(source, R.id.ok, "method 'commit'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_user_suggest = null;
    target.content_user_suggest = null;

    // The listener captures the activity, so it is removed here to stop clicks from reaching a
    // cleared activity.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
