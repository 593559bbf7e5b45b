// Stand-in for NiceVideoPlayer's controller base: the view laid over the video that shows the title
// and cover and reacts to the play states the player reports.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    /** The cover image shown before playing. */
    public abstract ImageView imageView();

    /** One of the NiceVideoPlayer.STATE_ values. */
    protected abstract void onPlayStateChanged(int playState);
}
