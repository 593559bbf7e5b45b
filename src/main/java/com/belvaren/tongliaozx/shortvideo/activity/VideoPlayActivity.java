/*
 * Full-screen player for a video URL passed in the intent: it hides the toolbar, stops any other
 * player and starts playback as soon as the view is set up. The player gets the first chance at
 * the back press, and every player is released when the screen pauses.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.utils.LogUtils;

public class VideoPlayActivity extends ToolBarActivity {


    @BindView(R.id.jzvideoplayer)
    JZVideoPlayerStandard jzvideoplayer;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);

        // Releases any other playing video before this one is set up, so only one plays.
        JZVideoPlayer.releaseAllVideos();
        String url = getIntent().getStringExtra("url");

        LogUtils.i("url---3>" + url);
        jzvideoplayer.setUp(url, 0);
        jzvideoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        jzvideoplayer.startVideo();
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Every bound click, here only the back view, closes the screen.
     */
    public void doClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the player field and the back click through VideoPlayActivity_ViewBinding after
        // the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_videoplay;
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
