/*
 * Looks up the player by id into VideoPlayActivity and sends clicks on the back view to its
 * doClick; unbind clears both and may run only once.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.belvaren.tongliaozx.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View imgBack;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view has another type.
    target.jzvideoplayer = Utils.findRequiredViewAsType(source, R.id.jzvideoplayer, "field 'jzvideoplayer'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'doClick'");
    imgBack = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvideoplayer = null;

    imgBack.setOnClickListener(null);
    imgBack = null;
  }
}
