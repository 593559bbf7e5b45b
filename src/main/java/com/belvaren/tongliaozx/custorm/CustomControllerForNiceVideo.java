/*
 * Overlay controller for a NiceVideoPlayer, built entirely in code as a frame that holds a cover
 * image, a title, a play button and a spinner. Taps on the frame or on the button go to onClick,
 * which acts on the player's current state. The player then reports its states back through
 * onPlayStateChanged, which shows or hides the children. The constructor runs that method once
 * with the idle state, so the first layout matches a stopped video.
 */
package com.belvaren.tongliaozx.custorm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Controller of the list videos: the cover with the title over it and a play button in the
 * middle. A tap starts the video (telling the PositionListener first, so the list knows which
 * row plays), pauses it while it plays, and continues or replays it otherwise.
 */
public class CustomControllerForNiceVideo extends NiceVideoPlayerController implements View.OnClickListener {

    public interface PositionListener {
        void doclick();
    }

    private final ImageView cover;
    private final TextView title;
    private final ImageView playButton;
    private final ProgressBar loading;
    private PositionListener listener;

    public CustomControllerForNiceVideo(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Children are added in drawing order, so the title, play button and spinner sit above the
        // cover.
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackgroundColor(Color.BLACK);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        int pad = (int) (10 * density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        int size = (int) (48 * density);
        playButton = new ImageView(context);
        playButton.setScaleType(ImageView.ScaleType.CENTER);
        playButton.setBackgroundColor(Color.parseColor("#66000000"));
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));

        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));

        setOnClickListener(this);
        playButton.setOnClickListener(this);
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
    }

    /**
     * Optional; without a listener a tap still starts the video.
     */
    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public ImageView imageView() {
        // Callers load the cover picture into this view.
        return cover;
    }

    @Override
    public void onClick(View v) {
        NiceVideoPlayer player = mNiceVideoPlayer;
        // Taps do nothing while no player is attached.
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            // The listener runs before start, so the list can act on the tapped row before this
            // one begins playing.
            if (listener != null) {
                listener.doclick();
            }
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            // Any state other than idle or playing, such as paused, goes to restart.
            player.restart();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean idle = playState == NiceVideoPlayer.STATE_IDLE;
        // The cover and title show only in the idle state, before playback starts.
        cover.setVisibility(idle ? VISIBLE : GONE);
        title.setVisibility(idle ? VISIBLE : GONE);
        boolean preparing = playState == NiceVideoPlayer.STATE_PREPARING;
        // The spinner shows only while the video prepares.
        loading.setVisibility(preparing ? VISIBLE : GONE);
        // While the video plays the whole view is the pause button.
        playButton.setVisibility(preparing || playState == NiceVideoPlayer.STATE_PLAYING ? GONE : VISIBLE);
    }
}
