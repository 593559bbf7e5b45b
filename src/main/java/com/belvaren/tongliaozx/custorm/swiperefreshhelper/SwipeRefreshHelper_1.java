/*
 * Supplies the head and foot views for a powyin swipe container through SwipeController, and turns
 * the swipe states it reports into status text. The constructor inflates load_progress as the head
 * and loading_more as the foot, keeping the head's loading image, its frame animation and text
 * view. Nothing here starts the animation: a caller uses the public animationDrawable, and
 * setTitle(true) stops it and restores the idle prompt once loading succeeds. The container reads
 * the head and foot views, the over-scroll height and the status callbacks.
 */
package com.belvaren.tongliaozx.custorm.swiperefreshhelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.powyin.scroll.widget.SwipeController;

public class SwipeRefreshHelper_1 implements SwipeController {

    private View headView;
    private View footView;

    private TextView textLoad;
    private TextView loadProgressBar;

    private TextView textInfo;
    private ProgressBar statusPre;
    private ImageView statusComplete;
    private LinearLayout overHead;

    /**
     * Public so the owner can start the head animation when loading begins; setTitle only ever
     * stops it.
     */
    public final AnimationDrawable animationDrawable;
    private Context mContent;

    public SwipeRefreshHelper_1(Context mContent) {
        this.mContent = mContent;
        LayoutInflater inflater = LayoutInflater.from(mContent);

        headView = inflater.inflate(R.layout.load_progress, null);
        statusComplete = (ImageView) headView.findViewById(R.id.loadingImageView);
        animationDrawable = (AnimationDrawable) statusComplete.getBackground();
        textInfo = (TextView) headView.findViewById(R.id.text_info);

        // The R.id.head layout whose measured height becomes the over-scroll distance.
        overHead = (LinearLayout) headView.findViewById(R.id.head);
        footView = inflater.inflate(R.layout.loading_more, null);


    }


    /**
     * A false result changes nothing, so the refreshing text and the running animation stay as
     * they were.
     */
    public void setTitle(boolean isSuccess) {
        if (isSuccess) {
            textInfo.setText("下拉可以刷新");
            animationDrawable.stop();
        }
    }

    @Override
    public View getSwipeHead() {
        return headView;
    }

    @Override
    public View getSwipeFoot() {
        return footView;
    }

    @Override
    public int getOverScrollHei() {
        // Read at call time; before the head has been laid out getHeight returns 0, so the
        // threshold is only meaningful after measurement.
        return overHead.getHeight();
    }

    @Override
    public void onSwipeStatue(SwipeStatus swipeStatus, int currentOffset, int swipeDis) {
        // Pulling past the threshold and loading both show the refreshing text; any status without
        // a case leaves the text unchanged.
        switch (swipeStatus) {
            case SWIPE_HEAD_OVER:
                statusComplete.setVisibility(View.VISIBLE);
                // Comparing first skips setText when the text already matches, since the status is
                // reported repeatedly while the head moves.
                if (!textInfo.getText().toString().equals("正在刷新数据中...")) {
                    textInfo.setText("正在刷新数据中...");
                }
                break;
            case SWIPE_HEAD_LOADING:
                statusComplete.setVisibility(View.VISIBLE);
                if (!textInfo.getText().toString().equals("正在刷新数据中...")) {
                    textInfo.setText("正在刷新数据中...");
                }
                break;
            case SWIPE_HEAD_COMPLETE_OK:
                statusComplete.setVisibility(View.VISIBLE);
                if (!textInfo.getText().toString().equals("下拉可以刷新")) {
                    textInfo.setText("下拉可以刷新");
                }
                break;
        }
    }
}
