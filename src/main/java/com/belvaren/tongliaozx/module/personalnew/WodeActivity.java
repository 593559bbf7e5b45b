/*
 * Screen that hosts a single WodeFragment with the toolbar and back button hidden. It returns the
 * layout that holds the fragment container. It adds the fragment to that container when initView
 * runs.
 */
package com.belvaren.tongliaozx.module.personalnew;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;

public class WodeActivity extends ToolBarActivity{
    private WodeFragment wodeFragment;
    protected FragmentManager fm;
    @Override
    public int setMyContentView() {
        return R.layout.activity_wodenew;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar calls come after super.onCreate, which sets up the base activity.
        super.onCreate(savedInstanceState);
        setBackVisiable(false);
        setToolBarVisiable(false);
    }

    @Override
    public void initView() {
        wodeFragment=WodeFragment.newInstance();
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.wodeframel,wodeFragment,"wode");
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void initData() {

    }
}
