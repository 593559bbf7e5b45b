/*
 * Butter Knife binding for PersonPageActivity. The constructor looks up the title, title bar and
 * RecyclerView by id in the source view and assigns them to the activity's fields. It wires the
 * back button to goback and the edit_activity_page view to click, both through debouncing
 * listeners. unbind reverses all of this.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class PersonPageActivity_ViewBinding implements Unbinder {
  private PersonPageActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View view2131296344;

  private View view2131296628;

  @UiThread
  public PersonPageActivity_ViewBinding(PersonPageActivity target) {
    // Without an explicit source, ids are looked up in the window's decor view, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonPageActivity_ViewBinding(final PersonPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
    target.stitle_layout = Utils.findRequiredViewAsType(source, R.id.stitle_layout, "field 'stitle_layout'", RelativeLayout.class);
    target.recycler_person = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'recycler_person'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_activity_page, "method 'click'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonPageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.stitle_layout = null;
    target.recycler_person = null;

    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
