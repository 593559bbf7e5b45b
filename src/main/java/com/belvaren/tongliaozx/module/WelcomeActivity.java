/*
 * Runs the launch as a chain of steps: onCreate hides the pager, dots, enter button and skip
 * label, then reaches afterAgreed directly or through the agreement dialog, and afterAgreed picks
 * the guide pager or the ad countdown, both of which lead on to goMain. One Handler carries the
 * countdown ticks and the no-ad delay, so clearing its queue in goMain and onDestroy stops any
 * pending step. The leaving flag turns every goMain call after the first into a no-op.
 * GuideAdapter builds a full-size ImageView per guide picture, and showPage keeps the four dots
 * and the enter button in step with the pager.
 */
package com.belvaren.tongliaozx.module;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseActivity;
import com.belvaren.tongliaozx.custorm.RoundImageView;
import com.belvaren.tongliaozx.model.welcome.ImageBean;
import com.belvaren.tongliaozx.model.welcome.ImageEntity;
import com.belvaren.tongliaozx.module.dialog.XieyiDialog;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.utils.FjsonUtil;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Launcher. On the very first start the agreement dialog must be accepted (cancel leaves the
 * app). After consent it starts InitService, then shows the guide pages on the first run or the
 * start ad that InitService stored, and finally opens MainActivity. A home-screen shortcut starts
 * this screen with the extra "short_info"; it is stored so MainActivity opens the shortcut page.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Seconds the ad stays when the server sent no totaltime.
     */
    private static final int DEFAULT_AD_SECONDS = 3;
    /**
     * The four guide pictures, in page order.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    ImageView adflashImgAd;
    TextView tv_welcome_skip;
    ViewPager viewpager;
    ImageView btn_guide_enter;
    RoundImageView first_indicator;
    RoundImageView second_indicator;
    RoundImageView third_indicator;
    RoundImageView forth_indicator;
    LinearLayout indicator_root;

    private Unbinder unbinder;
    /**
     * Created while the activity is built, so it is tied to the main thread and every posted step,
     * countDown included, may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * Seconds still shown on the skip label; set in showAd and lowered by one on each countDown
     * tick.
     */
    private int secondsLeft;
    /**
     * Set once MainActivity has been started, so the countdown, skip and enter cannot open it twice.
     */
    private boolean leaving = false;
    /**
     * Each tick lowers the count first: from 3 the label reads 3, then 2 and 1 a second apart, and
     * the third tick reaches 0 and calls goMain, so the ad shows for about 3 seconds.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                goMain(null);
            } else {
                tv_welcome_skip.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        unbinder = ButterKnife.bind(this);
        mImmersionBar.statusBarDarkFont(false).init();

        // A shortcut made by WebNewsShortActivity carries the page to open as JSON.
        String shortInfo = getIntent().getStringExtra("short_info");
        if (!TextUtils.isEmpty(shortInfo)) {
            spu.setShortCutInfo(shortInfo);
        }

        viewpager.setVisibility(View.GONE);
        indicator_root.setVisibility(View.GONE);
        btn_guide_enter.setVisibility(View.GONE);
        tv_welcome_skip.setVisibility(View.GONE);

        // The agreement is asked only until it is accepted; after that, launches go straight on.
        if (spu.getHasAgreed()) {
            afterAgreed();
        } else {
            showAgreement();
        }
    }

    private void showAgreement() {
        XieyiDialog dialog = new XieyiDialog(this, R.style.ChangeNamedialog);
        // Neither back nor an outside tap can dismiss the dialog, so it ends only through one of
        // its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnClickKnowListener(new XieyiDialog.OnClickKnowListener() {
            @Override
            public void onNextClick() {
                // Consent is saved before moving on, so the next launch skips the dialog.
                spu.setHasAgreed(true);
                afterAgreed();
            }

            @Override
            public void onCancelClick() {
                // Closing without consent finishes the activity before InitService is started.
                finish();
            }
        });
        dialog.show();
    }

    private void afterAgreed() {
        Intent init = new Intent(this, InitService.class);
        init.setAction(InitService.InitAction);
        // The start call returns at once, so showAd below reads whatever ad text was already
        // stored.
        startService(init);
        // The guide keeps showing on each launch until the enter button clears the first-run flag.
        if (spu.getIsFirst()) {
            showGuide();
        } else {
            showAd();
        }
    }

    /**
     * Shows the stored start ad for its time, or goes on to the main screen when none is stored.
     */
    private void showAd() {
        ImageBean ad = null;
        String welcome = spu.getWelcome();
        if (!TextUtils.isEmpty(welcome)) {
            try {
                // The stored text is parsed as an ImageEntity and only its first picture is used;
                // parse errors are caught and logged so the launch goes on without an ad.
                ImageEntity entity = FjsonUtil.parseObject(welcome, ImageEntity.class);
                List<ImageBean> list = entity == null ? null : entity.data;
                if (list != null && list.size() > 0) {
                    ad = list.get(0);
                }
            } catch (Exception e) {
                LogUtils.e("welcome ad unreadable: " + e.getMessage());
            }
        }
        // Without a picture the screen still waits one second on the handler and then opens the
        // main screen; return keeps the countdown from starting.
        if (ad == null || TextUtils.isEmpty(ad.getPic())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goMain(null);
                }
            }, 1000);
            return;
        }
        final String link = ad.getLink();
        GlideLoadUtils.getInstance().glideLoad(this, ad.getPic(), adflashImgAd, R.drawable.default_bg);
        // Without a link the picture is not clickable, so only the skip label or the countdown
        // lead on.
        if (!TextUtils.isEmpty(link)) {
            adflashImgAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goMain(link);
                }
            });
        }
        // The time comes from the stored welcome time: " 5 " is trimmed and gives 5, while empty,
        // "abc" or "0" all fall back to 3.
        secondsLeft = DEFAULT_AD_SECONDS;
        try {
            if (!TextUtils.isEmpty(spu.getWelcomeTime())) {
                secondsLeft = Integer.parseInt(spu.getWelcomeTime().trim());
            }
        } catch (NumberFormatException e) {
            secondsLeft = DEFAULT_AD_SECONDS;
        }
        if (secondsLeft <= 0) {
            secondsLeft = DEFAULT_AD_SECONDS;
        }
        tv_welcome_skip.setVisibility(View.VISIBLE);
        tv_welcome_skip.setText("跳过 " + secondsLeft);
        handler.postDelayed(countDown, 1000);
    }

    private void showGuide() {
        viewpager.setVisibility(View.VISIBLE);
        indicator_root.setVisibility(View.VISIBLE);
        viewpager.setAdapter(new GuideAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Page 0 is marked by hand because ViewPager does not call onPageSelected for the starting
        // page.
        showPage(0);
    }

    private void showPage(int position) {
        // Array order must match GUIDE_IMAGES page order; with four dots and four pictures,
        // position 3 lights the last dot.
        RoundImageView[] indicators = {first_indicator, second_indicator, third_indicator, forth_indicator};
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageDrawable(new ColorDrawable(i == position
                    ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#CCCCCC")));
        }
        // Only the last page offers the way in.
        btn_guide_enter.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_welcome_skip:
                goMain(null);
                break;
            case R.id.btn_guide_enter:
                // Only the enter button ends the first run; the skip label does not touch the
                // flag.
                spu.setIsFirst(false);
                goMain(null);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the main screen once; a tapped ad link opens above it, so back returns to the main
     * screen.
     */
    private void goMain(String adLink) {
        // The countdown, skip, enter, an ad tap and the no-ad delay can all reach here; the flag
        // lets only the first one start MainActivity.
        if (leaving) {
            return;
        }
        leaving = true;
        // Drops any pending tick or delayed goMain so nothing runs after the hand-off.
        handler.removeCallbacksAndMessages(null);
        PageCtrl.start2MainActivity(this);
        if (!TextUtils.isEmpty(adLink)) {
            PageCtrl.start2WebviewActivity(this, adLink, "");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears pending posts when the screen closes without goMain, as on back during the ad, so
        // a late tick cannot still open MainActivity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pages are plain ImageViews created on demand and removed on destroy, so only the pages near
     * the current one hold views.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(WelcomeActivity.this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(GUIDE_IMAGES[position]);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
