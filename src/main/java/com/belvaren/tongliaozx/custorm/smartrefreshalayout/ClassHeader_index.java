/*
 * Builds the pull-to-refresh header used with SmartRefreshLayout: a centered frame animation and a
 * status text line inflated from the load_progress_index layout. The refresh layout drives it
 * through RefreshHeader callbacks: onStateChanged swaps the text as the user pulls, releases and
 * waits, onStartAnimator starts the frame animation when refreshing begins, and onFinish stops it
 * and leaves a success or failure message. initView sets the text view, image and drawable once,
 * so every callback relies on a constructor having run first; the drag, color and initialization
 * callbacks are empty.
 */
package com.belvaren.tongliaozx.custorm.smartrefreshalayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ClassHeader_index extends LinearLayout implements RefreshHeader {

    // Prompt text that onStateChanged and onFinish rewrite; taken from R.id.text_info in the
    // inflated layout.
    private TextView mHeaderText;

    // Frame animation taken from the loading image's background; only onStartAnimator starts it
    // and only onFinish stops it.
    private AnimationDrawable mProgressDrawable;
    private ImageView mProgressView;
    private PathsView mArrowView;


    //<editor-fold desc="View">
    public ClassHeader_index(Context context) {
        super(context);
        initView(context);
    }

    public ClassHeader_index(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassHeader_index(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    // All three constructors call this after super, so the child views exist before the refresh
    // layout can call any callback.
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; the view is attached afterwards by addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.load_progress_index,null);
        mHeaderText = (TextView) inflate.findViewById(R.id.text_info);
        mProgressView = (ImageView) inflate.findViewById(R.id.loadingImageView);
        // The cast requires the image's background in the layout to be an animation-list; any
        // other drawable throws ClassCastException while the header is being built.
        mProgressDrawable = (AnimationDrawable) mProgressView.getBackground();
        addView(inflate);
        // 60 dp converted to pixels for the screen, e.g. 180 px at density 3, so the header keeps
        // that height even if its content is shorter.
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    // Returns this view itself, so the refresh layout adds and moves this LinearLayout directly.
    @Override
    public View getView() {
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="RefreshHeader">
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the pulled content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Runs once refreshing starts; the animation keeps running until onFinish.
        mProgressDrawable.start();
    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    // Pull distance is ignored, so the header looks the same at every offset until the state
    // changes.
    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
    //</editor-fold>

    //<editor-fold desc="RefreshLoading">
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the text depends on the state; the image is made visible in each handled case, and
        // any other state falls to default, leaving the text as it was, such as the message
        // onFinish wrote.
        switch (newState) {
            case None:
                mHeaderText.setText("下拉可以刷新");
                mProgressView.setVisibility(VISIBLE);
                break;
            case PullDownToRefresh:
                mHeaderText.setText("下拉可以刷新");
                mProgressView.setVisibility(VISIBLE);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新数据中...");
                mProgressView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                mProgressView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        // Stopped before the message is set, so the header shows a still frame during the closing
        // delay.
        mProgressDrawable.stop();
        if (success) {
            mHeaderText.setText("下拉可以刷新");
        } else {
            mHeaderText.setText("刷新失败");
        }
        // The layout waits this many milliseconds before retracting the header, so the final
        // message stays visible for half a second.
        return 500;
    }
    //</editor-fold>
}
