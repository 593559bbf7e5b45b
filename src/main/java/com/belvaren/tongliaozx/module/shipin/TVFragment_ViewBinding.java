/*
 * Fills TVFragment's player, refresh layout and channel list fields from the inflated layout by
 * id, throwing if any view is missing or has another type. unbind clears the three fields once; a
 * second call throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.shipin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class TVFragment_ViewBinding implements Unbinder {
  private TVFragment target;

  @UiThread
  public TVFragment_ViewBinding(TVFragment target, View source) {
    this.target = target;

    // Field and id names differ here: mVideoPlayer is read from myvideo and video_refresh from
    // tv_refresh.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.myvideo, "field 'mVideoPlayer'", NiceVideoPlayer.class);
    target.video_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'video_refresh'", SmartRefreshLayout.class);
    target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.video_refresh = null;
    target.tv_list = null;
  }
}
