/*
 * Wires a MapPoiActivity's views and click handling from a root view, and undoes that wiring in
 * unbind. The constructor looks up each required view by id, stores it in the activity's fields,
 * and routes clicks on the cancel, toolbar-confirm and OK views to the activity's single OnClick
 * method through debouncing listeners. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the activity fields and works only once per binding.
 */
package com.belvaren.tongliaozx.module.maps;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belvaren.tongliaozx.R;

public class MapPoiActivity_ViewBinding implements Unbinder {
  private MapPoiActivity target;

  /**
   * Kept only so unbind can remove the listeners; tv_ok, held in tvOkView, has no matching field
   * in the activity.
   */
  private View tvCancelView;
  private View toolBarEnsureView;
  private View tvOkView;

  public MapPoiActivity_ViewBinding(MapPoiActivity target) {
    // Binds against the activity window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MapPoiActivity_ViewBinding(final MapPoiActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // The same view object is cast into the field and then receives the listener; if the view is
    // missing or of the wrong type, Utils throws with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_ensure, "field 'tool_bar_ensure' and method 'OnClick'");
    target.tool_bar_ensure = Utils.castView(view, R.id.tool_bar_ensure, "field 'tool_bar_ensure'", TextView.class);
    toolBarEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.before_location = Utils.findRequiredViewAsType(source, R.id.before_location, "field 'before_location'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // tv_ok is only wired for clicks and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapPoiActivity target = this.target;
    // A second unbind on the same binding fails here, because target was already set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_cancel = null;
    target.tool_bar_ensure = null;
    target.before_location = null;
    target.mapView = null;

    // Listeners are detached so the views no longer reference the activity through the anonymous
    // click handlers.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    toolBarEnsureView.setOnClickListener(null);
    toolBarEnsureView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
