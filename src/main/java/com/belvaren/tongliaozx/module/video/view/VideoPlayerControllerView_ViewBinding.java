/*
 * Wires the views of a VideoPlayerControllerView layout into the target's fields and sends
 * full-screen button clicks to target.onClick, then undoes all of it in unbind. The constructor
 * looks each view up by id under the source view and fails at once if one is missing or of the
 * wrong type. The one clicked view is kept in a field so unbind can later detach its listener.
 * unbind works once per binding; a second call throws.
 */
package com.belvaren.tongliaozx.module.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

/**
 * @description:视频控制View绑定
 */
public class VideoPlayerControllerView_ViewBinding implements Unbinder {
    private VideoPlayerControllerView target;

    private View view2131296711;

    public VideoPlayerControllerView_ViewBinding(VideoPlayerControllerView target) {
        // Uses the target itself as the root to search, which suits the case where the target view
        // already contains the inflated layout.
        this(target, target);
    }

    public VideoPlayerControllerView_ViewBinding(final VideoPlayerControllerView target, View source) {
        this.target = target;

        View view;
        // The view is found untyped and then cast, so one reference serves both the field and the
        // listener; the description string only appears in the exception thrown when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onClick'");
        target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
        view2131296711 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on a
        // previous one before calling doClick, so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPlayTimeText = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTimeText'", TextView.class);
        target.mTotalTimeText = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTimeText'", TextView.class);
        target.mClearText = Utils.findRequiredViewAsType(source, R.id.clear_tx, "field 'mClearText'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
        target.mCacheProgressBar = Utils.findRequiredViewAsType(source, R.id.video_cache_progress, "field 'mCacheProgressBar'", ProgressBar.class);
        target.mControllerBar = Utils.findRequiredView(source, R.id.controller_bar, "field 'mControllerBar'");

    }

    @Override
    public void unbind() {
        VideoPlayerControllerView target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from writing
        // into a view that was already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFullScreenBtn = null;
        target.mPlayTimeText = null;
        target.mTotalTimeText = null;
        target.mClearText = null;
        target.mSeekBar = null;
        target.mCacheProgressBar = null;
        target.mControllerBar = null;

        // Clearing the listener removes the anonymous class, which captured target, so the button
        // no longer keeps the controller view reachable.
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
    }
}
