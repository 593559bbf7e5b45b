/*
 * Connects a VideoPlayerView to its child views: the video container, the embedded controller, the
 * loading spinner, the play, previous and next buttons, and the volume, brightness and
 * seek-progress overlays. The constructor fills each target field by id lookup under the source
 * view, and any absent or mistyped view throws right away. The three buttons share one click path
 * into target.onClick, and each is kept in its own field so unbind can detach it. unbind must come
 * after the constructor and only once; it nulls every field it set, then releases the listeners.
 */
package com.belvaren.tongliaozx.module.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

/**
 * @description:视频播放View绑定
 */
public class VideoPlayerView_ViewBinding implements Unbinder {
    private VideoPlayerView target;

    private View view2131296956;
    private View view2131297873;
    private View view2131297257;

    public VideoPlayerView_ViewBinding(VideoPlayerView target) {
        // Searches the target's own hierarchy, for when the target view holds its layout directly.
        this(target, target);
    }

    public VideoPlayerView_ViewBinding(final VideoPlayerView target, View source) {
        this.target = target;

        View view;
        // The controller is cast to VideoPlayerControllerView, so the layout at this id must use
        // that class or castView throws with this description.
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_player_view_container, "field 'mVideoContainer'", RelativeLayout.class);
        target.mVideoPlayerControllerView = Utils.findRequiredViewAsType(source, R.id.videoControllerView, "field 'mVideoPlayerControllerView'", VideoPlayerControllerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mProgressBar'", ProgressBar.class);
        // Each clickable view is looked up untyped, cast for its field and then given a listener;
        // all three buttons follow this same sequence.
        view = Utils.findRequiredView(source, R.id.iv_video_play_btn, "field 'mVideoPlayButton' and method 'onClick'");
        target.mVideoPlayButton = Utils.castView(view, R.id.iv_video_play_btn, "field 'mVideoPlayButton'", ImageView.class);
        view2131296956 = view;
        // Every listener forwards the clicked view, so target.onClick must tell the buttons apart
        // by the view it receives; the debouncing wrapper discards clicks that come too close
        // after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same pattern as the play button; a failure here leaves the fields set above already
        // filled on the target.
        view = Utils.findRequiredView(source, R.id.up_video_iv, "field 'upVideoIv' and method 'onClick'");
        target.upVideoIv = Utils.castView(view, R.id.up_video_iv, "field 'upVideoIv'", ImageView.class);
        view2131297873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.next_video_iv, "field 'nextVideoIv' and method 'onClick'");
        target.nextVideoIv = Utils.castView(view, R.id.next_video_iv, "field 'nextVideoIv'", ImageView.class);
        view2131297257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.videoListPlayRl = Utils.findRequiredViewAsType(source, R.id.video_list_play_rl, "field 'videoListPlayRl'", RelativeLayout.class);
        target.mVideoVolumeView = Utils.findRequiredViewAsType(source, R.id.video_volume, "field 'mVideoVolumeView'", LinearLayout.class);
        target.mVideoVolumeProgress = Utils.findRequiredViewAsType(source, R.id.video_volume_progressbar, "field 'mVideoVolumeProgress'", ProgressBar.class);
        target.mVideoBrightnessView = Utils.findRequiredViewAsType(source, R.id.video_brightness, "field 'mVideoBrightnessView'", LinearLayout.class);
        target.mVideoBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.video_brightness_progressbar, "field 'mVideoBrightnessProgress'", ProgressBar.class);

        // Kept as a plain View with no cast, so any view type is accepted at this id.
        target.mVideoChangeProgressView = Utils.findRequiredView(source, R.id.video_change_progress_view, "field 'mVideoChangeProgressView'");
        target.mVideoChangeProgressIcon = Utils.findRequiredViewAsType(source, R.id.video_change_progress_icon, "field 'mVideoChangeProgressIcon'", ImageView.class);
        target.mVideoChangeProgressCurrPro = Utils.findRequiredViewAsType(source, R.id.video_change_progress_current, "field 'mVideoChangeProgressCurrPro'", TextView.class);
        target.mVideoChangeProgressTotal = Utils.findRequiredViewAsType(source, R.id.video_change_progress_total, "field 'mVideoChangeProgressTotal'", TextView.class);
        target.mVideoChangeProgressBar = Utils.findRequiredViewAsType(source, R.id.video_change_progress_bar, "field 'mVideoChangeProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VideoPlayerView target = this.target;
        // A second unbind finds target null and throws instead of silently clearing an already
        // cleared binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding drops its own reference to the target even if
        // a later step throws.
        this.target = null;

        // Nulling the fields lets the child views be released along with the layout while the
        // target object lives on; using any of them after unbind would hit a NullPointerException.
        target.mVideoContainer = null;
        target.mVideoPlayerControllerView = null;
        target.mProgressBar = null;
        target.mVideoPlayButton = null;
        target.upVideoIv = null;
        target.nextVideoIv = null;
        target.videoListPlayRl = null;
        target.mVideoVolumeView = null;
        target.mVideoVolumeProgress = null;
        target.mVideoBrightnessView = null;
        target.mVideoBrightnessProgress = null;
        target.mVideoChangeProgressView = null;
        target.mVideoChangeProgressIcon = null;
        target.mVideoChangeProgressCurrPro = null;
        target.mVideoChangeProgressTotal = null;
        target.mVideoChangeProgressBar = null;

        // Removing each listener drops the captured target from the button, and nulling the field
        // drops the binding's own hold on that view.
        view2131296956.setOnClickListener(null);
        view2131296956 = null;

        view2131297873.setOnClickListener(null);
        view2131297873 = null;

        view2131297257.setOnClickListener(null);
        view2131297257 = null;

    }
}
