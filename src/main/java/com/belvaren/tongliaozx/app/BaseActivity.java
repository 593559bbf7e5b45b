/*
 * Base activity that applies gray-scale rendering, removes the title bar, sets up ImmersionBar,
 * caches the context and SPUtil, and registers with EventBus so DayNightEvent posts adjust screen
 * brightness. Gray mode is checked from two sources: the stored SPUtil flag in onCreate, and
 * InterfaceJsonfile.getGrayMode in onStart.
 */
package com.belvaren.tongliaozx.app;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.event.DayNightEvent;
import com.belvaren.tongliaozx.utils.GrayManager;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected SPUtil spu;
    protected ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A zero-saturation color matrix on a hardware layer of the decor view draws the whole
        // window in gray-scale.
        if (SPUtil.getInstance().isGrayMode()) {
            Paint mPaint = new Paint();
            ColorMatrix mColorMatrix = new ColorMatrix();
            mColorMatrix.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        }

        // requestWindowFeature must come before content is set, so subclasses should set their
        // content only after this super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

        mContext = this;
        spu = SPUtil.getInstance();
        // This registration is what delivers DayNightEvent posts to onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DayNightEvent event) {
        event.ismFlagSelectNight();
        // Brightness follows the stored night flag from SPUtil, not a value carried by the event.
        spu.changeAppBrightness(this,spu.getIsNight());
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. Only the exact string "1" turns gray mode on; null or any other
        // value leaves the colors unchanged.
        if ("1".equals(InterfaceJsonfile.getGrayMode())) {
            //灰色模式
            new GrayManager().setActivityGray(this,true,true);
        }
    }
}
