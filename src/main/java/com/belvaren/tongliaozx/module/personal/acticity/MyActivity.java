/*
 * Shows the user's personal page ("我的页面", "My page") by hosting one WodeFragment in the wodeframel
 * container of a toolbar activity that has a back button.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;

public class MyActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;


    private WodeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        setBackVisiable(true);
        mImmersionBar.statusBarDarkFont(true).init();

        title_toolbar.setText("我的页面");
        // Reuses a fragment tagged "wode" if the manager already holds one, for example after the
        // activity is recreated. This keeps a second copy out of the container.
        fragment = (WodeFragment) getSupportFragmentManager().findFragmentByTag("wode");
        fm = getSupportFragmentManager();
        if (fragment == null) {
            fragment = WodeFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.wodeframel, fragment, "wode");
            // Commits synchronously, so the fragment is attached before onCreate returns. It does
            // not throw if state has already been saved.
            transaction.commitNowAllowingStateLoss();
        }

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_wodenew;
    }
}
