package com.belvaren.tongliaozx.module.personal;


import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.WelcomeActivity;
import com.belvaren.tongliaozx.testing.AppRun;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** What the user-centre job tests share: the app started from its launcher, then the mine tab. */
public final class MineTab {

    private MineTab() {
    }

    /** Starts the app from its launcher (agreement, start-up service, guide), then opens the mine tab. */
    public static MainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = AppRun.open(WelcomeActivity.class, launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.tv_queding_id).performClick();
        }
        AppRun.runServices();
        ViewPager guide = welcome.findViewById(R.id.viewpager);
        if (guide.getAdapter() != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            welcome.findViewById(R.id.btn_guide_enter).performClick();
        }
        AppRun.settle(1200);
        MainActivity main = (MainActivity) AppRun.next(welcome);
        AppRun.click(main, R.id.bottom_mine_ll);
        return main;
    }

}
