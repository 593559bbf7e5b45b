// Stand-in for NiceVideoPlayer's ready-made controller: a cover image, a title and a centre button
// that starts, pauses and continues the video; a status line tells loading, end and errors.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The library's controller also offers a seek bar, playing times, full screen and clarity
 * switching, while this stub has only the cover, title, centre button and status line.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    private final ImageView cover;
    private final TextView title;
    private final TextView button;
    private final TextView status;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackgroundColor(Color.parseColor("#424242"));
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.parseColor("#80000000"));
        title.setPadding(dp(12), dp(8), dp(12), dp(8));
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        button.setBackgroundColor(Color.parseColor("#99000000"));
        addView(button, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        button.setOnClickListener(this);
        setOnClickListener(this);
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public ImageView imageView() {
        return cover;
    }

    @Override
    public void onClick(View v) {
        NiceVideoPlayer player = mNiceVideoPlayer;
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            player.restart();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        cover.setVisibility(playState == NiceVideoPlayer.STATE_IDLE ? VISIBLE : GONE);
        button.setVisibility(playState == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        button.setText(playState == NiceVideoPlayer.STATE_PLAYING ? "\u2016" : "\u25B6");
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                status.setText("正在加载…");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                status.setText("播放结束");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                status.setText("播放出错，点击重试");
                break;
            default:
                status.setText("");
                break;
        }
    }
}
