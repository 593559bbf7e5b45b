// Stand-in for NiceVideoPlayer: a FrameLayout that plays one video through the platform's VideoView
// and holds a NiceVideoPlayerController above it. It reports each play state to the controller;
// only one player plays at a time (NiceVideoPlayerManager).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    /**
     * The library's buffering states 5 and 6 are absent, so this player never reports buffering to
     * its controller.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private final FrameLayout container;
    private NiceVideoPlayerController controller;
    private VideoView videoView;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only the platform player exists here, whatever type is asked for. */
    public void setPlayerType(int playerType) {
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setNiceVideoPlayer(this);
            container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.onPlayStateChanged(state);
        }
    }

    public void setUp(String url, Map<String, String> headers) {
        if (state != STATE_IDLE) {
            release();
        }
        this.url = url;
        this.headers = headers;
    }

    public void start() {
        if (state != STATE_IDLE || url == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        videoView = new VideoView(getContext());
        container.addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(STATE_PREPARED);
                videoView.start();
                setState(STATE_PLAYING);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        setState(STATE_PREPARING);
        videoView.setVideoURI(Uri.parse(url), headers);
    }

    public void pause() {
        if (state == STATE_PLAYING && videoView != null) {
            videoView.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Continues after a pause; after the end or an error it plays from the start again. */
    public void restart() {
        if (videoView == null) {
            return;
        }
        if (state == STATE_PAUSED) {
            videoView.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            release();
            start();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            container.removeView(videoView);
            videoView = null;
        }
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(null);
        }
        setState(STATE_IDLE);
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }
}
