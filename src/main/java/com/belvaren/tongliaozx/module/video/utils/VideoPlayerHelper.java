package com.belvaren.tongliaozx.module.video.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.belvaren.tongliaozx.module.video.view.VideoPlayerView;

/**
 * The one inline video player of the app. play() puts it into a container (a list item, a
 * header) and starts a URL there; starting another video, stop() or a page change takes it
 * out again, so at most one video plays at a time.
 */
public class VideoPlayerHelper {

    private static VideoPlayerHelper instance;

    private VideoPlayerView playerView;

    private VideoPlayerHelper() {
    }

    /**
     * Sets up the player for the activity that hosts the video lists; a previous one is stopped.
     */
    public static void init(Activity activity) {
        if (instance != null) {
            instance.stop();
        }
        instance = new VideoPlayerHelper();
        instance.playerView = new VideoPlayerView(activity);
    }

    public static VideoPlayerHelper getInstance() {
        if (instance == null) {
            instance = new VideoPlayerHelper();
        }
        return instance;
    }

    /**
     * Plays url filling container; position is the list position of
     * the item (the player needs no more than the container).
     */
    public void play(ViewGroup container, String url, int position) {
        stop();
        if (playerView == null || playerView.getContext() != container.getContext()) {
            playerView = new VideoPlayerView(container.getContext());
        }
        container.addView(playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.play(url);
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    /**
     * Stops the video and takes the player out of its container.
     */
    public void stop() {
        if (playerView == null) {
            return;
        }
        playerView.stop();
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent != null) {
            parent.removeView(playerView);
        }
    }

    public VideoPlayState getVideoPlayState() {
        return playerView != null ? playerView.getState() : VideoPlayState.STOP;
    }
}
