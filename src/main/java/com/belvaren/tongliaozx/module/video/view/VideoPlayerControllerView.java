/*
 * Shows playback progress for a VideoPlayerView, which pushes position, duration and buffer
 * percentage through updateProgress. The seek bar works in thousandths of the duration, and the
 * buffer bar in percent. setPlayer must be called before seeking, the time preview and the
 * full-screen button do anything. formatTime is shared with VideoPlayerView's seek overlay.
 */
package com.belvaren.tongliaozx.module.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Control bar at the bottom of VideoPlayerView: played time, a seek bar over the buffered
 * amount, total time and the full-screen button. Dragging the seek bar seeks the player when
 * released.
 */
public class VideoPlayerControllerView extends FrameLayout {

    /**
     * Views below are bound by ButterKnife in the constructor from view_video_player_controller,
     * and are null before that.
     */
    ImageView mFullScreenBtn;
    TextView mPlayTimeText;
    TextView mTotalTimeText;
    TextView mClearText;
    SeekBar mSeekBar;
    ProgressBar mCacheProgressBar;
    View mControllerBar;

    private VideoPlayerView player;
    /**
     * True while the user holds the seek bar, so updateProgress stops moving the thumb and time
     * under the finger.
     */
    private boolean tracking;

    public VideoPlayerControllerView(Context context) {
        this(context, null);
    }

    public VideoPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the bound views are descendants of this view.
        LayoutInflater.from(context).inflate(R.layout.view_video_player_controller, this, true);
        ButterKnife.bind(this);
        mFullScreenBtn.setImageResource(android.R.drawable.ic_menu_zoom);
        // Readable over the video.
        setBackgroundColor(Color.parseColor("#80000000"));
        mPlayTimeText.setTextColor(Color.WHITE);
        mTotalTimeText.setTextColor(Color.WHITE);
        // One source, one clarity: nothing to choose.
        mClearText.setVisibility(GONE);
        // Range 0 to 1000: progress 250 with a 200,000 ms duration maps to 50,000 ms, shown as
        // 00:50.
        mSeekBar.setMax(1000);
        mCacheProgressBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // The long cast prevents int overflow: a one-hour duration of 3,600,000 ms
                    // times 1000 exceeds Integer.MAX_VALUE.
                    mPlayTimeText.setText(formatTime((int) ((long) player.getDuration() * progress / 1000)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (player != null) {
                    // The player seeks once, on release, rather than on every step of the drag.
                    player.seekTo((int) ((long) player.getDuration() * seekBar.getProgress() / 1000));
                }
            }
        });
    }

    void setPlayer(VideoPlayerView player) {
        this.player = player;
    }

    /**
     * Shows position and duration (ms) and the buffered percentage.
     */
    void updateProgress(int position, int duration, int bufferPercent) {
        if (!tracking) {
            // A duration of 0 means it is not known yet, so the bar stays at 0 instead of dividing
            // by zero. For example, 30,000 of 120,000 ms gives 250.
            mSeekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
            mPlayTimeText.setText(formatTime(position));
        }
        mTotalTimeText.setText(formatTime(duration));
        mCacheProgressBar.setProgress(bufferPercent);
    }

    public void onClick(View view) {
        // Only the full-screen button acts, and only once a player is set.
        if (view.getId() == R.id.full_screen_btn && player != null) {
            player.toggleFullScreen();
        }
    }

    /**
     * mm:ss, or h:mm:ss from one hour on.
     */
    static String formatTime(int millis) {
        // Negative input counts as 0. For example, 3,725,000 ms is 3725 s, so h=1, m=2, s=5,
        // giving "1:02:05"; 65,000 ms gives "01:05". Locale.US keeps ASCII digits.
        int seconds = Math.max(millis, 0) / 1000;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
