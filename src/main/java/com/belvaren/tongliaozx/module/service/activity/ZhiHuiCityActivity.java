package com.belvaren.tongliaozx.module.service.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.module.service.ZhiHuiCityFragment;

/**
 * Smart-city services as a screen of its own: hosts ZhiHuiCityFragment (service sections whose
 * entries open in WebviewActivity) under the toolbar.
 */
public class ZhiHuiCityActivity extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_wodenew;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        TextView title_toolbar = (TextView) findViewById(R.id.title_toolbar);
        if (title_toolbar != null) {
            title_toolbar.setText("智慧城市");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.wodeframel, ZhiHuiCityFragment.newInstance(), "zhihuicity");
        transaction.commitNowAllowingStateLoss();
    }
}
