/*
 * Plays one URL at a time in a VideoView that play() creates and stop() drops. setState is the
 * single place the state changes: it swaps the play-button icon, starts or stops the 500 ms
 * progress poll to the control bar and shows or hides the controls. A touch goes first to the
 * GestureDetector. The first drag movement fixes a gesture kind that onTouchEvent keeps until the
 * finger lifts, then applies a pending seek. Full screen moves this view into the activity's
 * content frame and remembers its parent, slot, layout params and orientation so it can return.
 */
package com.belvaren.tongliaozx.module.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.video.utils.HandlerTip;
import com.belvaren.tongliaozx.module.video.utils.PlayScreenState;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayState;

import butterknife.ButterKnife;

/**
 * Inline video player: plays a URL in a VideoView, with a loading spinner, a play/pause button,
 * the control bar, and touch gestures. A tap shows or hides the controls; a horizontal drag
 * seeks; a vertical drag changes the volume on the right half and the screen brightness on the
 * left half. The full-screen button moves the player over the whole activity in landscape.
 */
public class VideoPlayerView extends RelativeLayout {

    /**
     * Interval of the progress poll, in ms.
     */
    private static final int PROGRESS_INTERVAL = 500;
    /**
     * Delay before the controls hide while playing, in ms.
     */
    private static final int CONTROLS_TIMEOUT = 3000;

    /**
     * Views below are bound by ButterKnife in the constructor from view_video_player.
     */
    RelativeLayout mVideoContainer;
    VideoPlayerControllerView mVideoPlayerControllerView;
    ProgressBar mProgressBar;
    ImageView mVideoPlayButton;
    ImageView upVideoIv;
    ImageView nextVideoIv;
    RelativeLayout videoListPlayRl;
    LinearLayout mVideoVolumeView;
    ProgressBar mVideoVolumeProgress;
    LinearLayout mVideoBrightnessView;
    ProgressBar mVideoBrightnessProgress;
    View mVideoChangeProgressView;
    ImageView mVideoChangeProgressIcon;
    TextView mVideoChangeProgressCurrPro;
    TextView mVideoChangeProgressTotal;
    ProgressBar mVideoChangeProgressBar;

    /**
     * Created anew by play() and null after stop(), so each method that uses it checks for null
     * first.
     */
    private VideoView videoView;
    private VideoPlayState state = VideoPlayState.STOP;
    private PlayScreenState screenState = PlayScreenState.NORMAL;
    private final AudioManager audioManager;
    private final GestureDetector gestureDetector;

    /**
     * These four are saved on entering full screen and used on leaving it, to put the player back
     * in the same slot with the same params and orientation.
     */
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    private int normalOrientation;

    /**
     * Gesture under way: 0 none, 1 seek, 2 volume, 3 brightness.
     */
    private int gesture;
    /**
     * Position when a seek drag began. seekTarget is that plus the drag offset, and is applied
     * only when the finger lifts.
     */
    private int gestureStartPosition;
    private int seekTarget;
    /**
     * Starting volume and brightness, so a drag changes them relative to where the touch began.
     */
    private int gestureStartVolume;
    private float gestureStartBrightness;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The poll reposts itself only while PLAY. setState removes it on every change, so at
            // most one poll runs at a time.
            if (videoView != null && state == VideoPlayState.PLAY) {
                mVideoPlayerControllerView.updateProgress(videoView.getCurrentPosition(),
                        videoView.getDuration(), videoView.getBufferPercentage());
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true);
        // The layout's root is the video container; it fills the player, also in full screen.
        getChildAt(0).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
        // Volume gestures and the volume bar use the music stream.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Gives the control bar this player for seeking, for the duration and for the full-screen
        // button.
        mVideoPlayerControllerView.setPlayer(this);
        mVideoContainer.setBackgroundColor(Color.BLACK);
        mVideoChangeProgressCurrPro.setTextColor(Color.WHITE);
        mVideoChangeProgressTotal.setTextColor(Color.WHITE);
        mVideoPlayButton.setImageResource(android.R.drawable.ic_media_play);
        upVideoIv.setImageResource(android.R.drawable.ic_media_previous);
        nextVideoIv.setImageResource(android.R.drawable.ic_media_next);
        // With the bar's max equal to the stream's max, the bar's progress is the raw volume
        // index.
        mVideoVolumeProgress.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVideoBrightnessProgress.setMax(100);
        mVideoChangeProgressBar.setMax(1000);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event is needed, or GestureDetector reports no later
                // taps or scrolls for this touch.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The control bar's visibility stands for the current state of the controls.
                setControlsVisible(mVideoPlayerControllerView.getVisibility() != VISIBLE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (e1 == null) {
                    return false;
                }
                // Uses the total offset from the down point, not the per-call distances that
                // onScroll passes in.
                onDrag(e1.getX(), e2.getX() - e1.getX(), e2.getY() - e1.getY());
                return true;
            }
        });
        // The volume, brightness and seek overlays start hidden.
        resetOverlays();
    }

    public VideoPlayState getState() {
        return state;
    }

    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    public void seekTo(int millis) {
        if (videoView != null) {
            videoView.seekTo(millis);
        }
    }

    /**
     * Starts the URL from the beginning in a new VideoView.
     */
    public void play(String url) {
        // Stopping first drops any earlier VideoView and leaves full screen, so there is only one
        // video.
        stop();
        videoView = new VideoView(getContext());
        // Below the buttons, bars and spinner that share the container.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        // Index 0 puts the video beneath the spinner, the buttons and the bars in the container.
        mVideoContainer.addView(videoView, 0, params);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressBar.setVisibility(GONE);
                // Only a player still in LOADING moves to PLAY, so a state set meanwhile is kept.
                if (state == VideoPlayState.LOADING) {
                    setState(VideoPlayState.PLAY);
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mProgressBar.setVisibility(VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mProgressBar.setVisibility(GONE);
                }
                // Returning false leaves the VideoView's own info handling in place.
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // FINISH shows the controls, and resume() restarts playback from this state.
                setState(VideoPlayState.FINISH);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mProgressBar.setVisibility(GONE);
                setState(VideoPlayState.STOP);
                Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and no completion follows.
                return true;
            }
        });
        // LOADING hides the controls. The spinner stays until onPrepared or an error.
        setState(VideoPlayState.LOADING);
        mProgressBar.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        // start before preparation is fine, because VideoView remembers it and plays once
        // prepared.
        videoView.start();
    }

    public void pause() {
        if (videoView != null && state == VideoPlayState.PLAY) {
            videoView.pause();
            setState(VideoPlayState.PAUSE);
        }
    }

    public void resume() {
        // After FINISH, start() plays the video again from the beginning.
        if (videoView != null && (state == VideoPlayState.PAUSE || state == VideoPlayState.FINISH)) {
            videoView.start();
            setState(VideoPlayState.PLAY);
        }
    }

    /**
     * Stops playback, drops the VideoView and leaves full screen.
     */
    public void stop() {
        // Full screen is left first, so the player is back in its own parent before the video is
        // dropped.
        if (screenState == PlayScreenState.FULL_SCREEN) {
            toggleFullScreen();
        }
        if (videoView != null) {
            videoView.stopPlayback();
            mVideoContainer.removeView(videoView);
            videoView = null;
        }
        mProgressBar.setVisibility(GONE);
        setState(VideoPlayState.STOP);
    }

    private void setState(VideoPlayState newState) {
        state = newState;
        removeCallbacks(progressUpdater);
        boolean playing = newState == VideoPlayState.PLAY;
        // The icon shows the action a tap will take: pause while playing, play otherwise.
        mVideoPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playing) {
            post(progressUpdater);
            setControlsVisible(false);
        } else {
            // LOADING keeps the controls hidden, while PAUSE, FINISH and STOP show them.
            setControlsVisible(newState != VideoPlayState.LOADING);
        }
    }

    /**
     * Shows or hides the play button and control bar; while playing they hide again after a
     * while.
     */
    private void setControlsVisible(boolean visible) {
        mVideoPlayButton.setVisibility(visible ? VISIBLE : GONE);
        mVideoPlayerControllerView.setVisibility(visible ? VISIBLE : GONE);
        if (visible && state == VideoPlayState.PLAY) {
            // The callback checks the state again after the delay, so a pause in the meantime
            // keeps the controls visible.
            HandlerTip.getInstance().postDelayed(CONTROLS_TIMEOUT, new HandlerTip.HandlerCallback() {
                @Override
                public void postDelayed() {
                    if (state == VideoPlayState.PLAY) {
                        mVideoPlayButton.setVisibility(GONE);
                        mVideoPlayerControllerView.setVisibility(GONE);
                    }
                }
            });
        }
    }

    public void onClick(View view) {
        // The play button toggles: pause while playing, otherwise resume. resume() ignores STOP
        // and LOADING.
        if (view.getId() == R.id.iv_video_play_btn) {
            if (state == VideoPlayState.PLAY) {
                pause();
            } else {
                resume();
            }
        }
    }

    private void resetOverlays() {
        mVideoVolumeView.setVisibility(GONE);
        mVideoBrightnessView.setVisibility(GONE);
        mVideoChangeProgressView.setVisibility(GONE);
        // Playing through a list is not offered by the inline player.
        videoListPlayRl.setVisibility(GONE);
    }

    /**
     * The first movement fixes the gesture for the rest of the touch. A mostly horizontal move
     * seeks, a vertical move on the right half changes volume and one on the left half changes
     * brightness.
     */
    private void onDrag(float startX, float dx, float dy) {
        if (gesture == 0) {
            if (Math.abs(dx) > Math.abs(dy)) {
                // Seeking needs a known duration. gesture stays 0, so the next movement is
                // classified again.
                if (videoView == null || getDuration() <= 0) {
                    return;
                }
                gesture = 1;
                gestureStartPosition = videoView.getCurrentPosition();
            } else if (startX > getWidth() / 2f) {
                gesture = 2;
                gestureStartVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                gesture = 3;
                // A screenBrightness below 0 means the window follows the system setting; the drag
                // then starts from 0.5. Without an activity it also starts from 0.5.
                float current = activityOf(getContext()) != null
                        ? activityOf(getContext()).getWindow().getAttributes().screenBrightness : -1f;
                gestureStartBrightness = current < 0 ? 0.5f : current;
            }
        }
        if (gesture == 1) {
            int duration = getDuration();
            // A drag over the whole width moves 90 seconds.
            seekTarget = Math.max(0, Math.min(duration, gestureStartPosition + (int) (dx / getWidth() * 90000)));
            mVideoChangeProgressView.setVisibility(VISIBLE);
            mVideoChangeProgressIcon.setImageResource(dx >= 0 ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
            mVideoChangeProgressCurrPro.setText(VideoPlayerControllerView.formatTime(seekTarget));
            mVideoChangeProgressTotal.setText(VideoPlayerControllerView.formatTime(duration));
            // duration is above 0 here, as checked when the seek gesture began.
            mVideoChangeProgressBar.setProgress((int) ((long) seekTarget * 1000 / duration));
        } else if (gesture == 2) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Dragging up raises the volume, and the full height covers the whole range. For
            // example, with max 15 and a height of 600, dy −200 adds 5.
            int volume = Math.max(0, Math.min(max, gestureStartVolume + (int) (-dy / getHeight() * max)));
            // Flags 0 change the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            mVideoVolumeView.setVisibility(VISIBLE);
            mVideoVolumeProgress.setProgress(volume);
        } else if (gesture == 3) {
            Activity activity = activityOf(getContext());
            if (activity == null) {
                return;
            }
            // Dragging up brightens, and the full height spans 1.0. For example, 0.5 with dy −150
            // of 600 gives 0.75. The floor of 0.01 keeps the screen from going fully dark.
            float brightness = Math.max(0.01f, Math.min(1f, gestureStartBrightness - dy / getHeight()));
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Only this activity's window gets the brightness; the system setting is unchanged.
            params.screenBrightness = brightness;
            activity.getWindow().setAttributes(params);
            mVideoBrightnessView.setVisibility(VISIBLE);
            mVideoBrightnessProgress.setProgress((int) (brightness * 100));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A seek drag seeks once, at the final target. Volume and brightness were already
            // applied during the drag.
            if (gesture == 1) {
                seekTo(seekTarget);
            }
            // Reset so the next touch is classified again.
            gesture = 0;
            resetOverlays();
        } else if (gesture != 0 && getParent() != null) {
            // Once a gesture is chosen, a scrolling parent such as a list can no longer take over
            // the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumes the touch so that later move and up events reach this view.
        return true;
    }

    /**
     * Moves the player over the whole activity in landscape, or back into the view it came from.
     */
    public void toggleFullScreen() {
        Activity activity = activityOf(getContext());
        // Without an activity there is no content frame or window to use, so nothing changes.
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Moving the VideoView releases its surface and player; it reopens at the same place.
        int position = videoView != null ? videoView.getCurrentPosition() : 0;
        boolean wasPlaying = state == VideoPlayState.PLAY;
        if (screenState == PlayScreenState.NORMAL) {
            normalParent = (ViewGroup) getParent();
            if (normalParent == null) {
                // A player not attached to any parent cannot be restored later, so it stays as it
                // is.
                return;
            }
            normalParams = getLayoutParams();
            normalIndex = normalParent.indexOfChild(this);
            normalParent.removeView(this);
            normalOrientation = activity.getRequestedOrientation();
            // Added last to the content frame, so it is drawn over the activity's own views.
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenState = PlayScreenState.FULL_SCREEN;
        } else {
            content.removeView(this);
            if (normalParent != null) {
                // Returns to the saved index with the saved params, so the list item or header
                // looks as it did before.
                normalParent.addView(this, normalIndex, normalParams);
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(normalOrientation);
            screenState = PlayScreenState.NORMAL;
        }
        if (videoView != null) {
            // The saved position is restored after the move, and playback resumes only if it was
            // playing before.
            videoView.seekTo(position);
            if (wasPlaying) {
                videoView.start();
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. It returns null when none is
     * found, for example for an application context.
     */
    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
