/*
 * Connects VideoEditActivity to its layout: it looks up the player, header, title box and checkbox
 * by id into the activity's fields and routes clicks on the send and back views to the activity's
 * doClick, which tells them apart by id. unbind reverses this by clearing those fields and
 * listeners.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.belvaren.tongliaozx.R;

public class VideoEditActivity_ViewBinding implements Unbinder {
  private VideoEditActivity target;

  private View tvSend;
  private View imgBack;

  public VideoEditActivity_ViewBinding(VideoEditActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.jzvideoplayer = Utils.findRequiredViewAsType(source, R.id.jzvideoplayer, "field 'jzvideoplayer'", JZVideoPlayerStandard.class);
    target.rlVideoHead = Utils.findRequiredViewAsType(source, R.id.rl_video_head, "field 'rlVideoHead'", RelativeLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.is_public_checkbox = Utils.findRequiredViewAsType(source, R.id.is_public_checkbox, "field 'is_public_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'doClick'");
    tvSend = view;
    // The debouncing listener ignores a click that arrives right after one still being handled, so
    // a quick double tap on send does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'doClick'");
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoEditActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvideoplayer = null;
    target.rlVideoHead = null;
    target.et_title = null;
    target.is_public_checkbox = null;

    tvSend.setOnClickListener(null);
    tvSend = null;
    imgBack.setOnClickListener(null);
    imgBack = null;
  }
}
