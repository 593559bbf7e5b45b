/*
 * Sets the title and places a single fragment of the 问政 list into the activity's frame.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.module.wenzheng.ZwNewFragment;

import butterknife.BindView;

/**
 * 政务新的列表入口
 */

public class ZwNewActivity extends ToolBarActivity_primarytop {

    @BindView(R.id.activity_zhengwu_frame)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setTvTitle("问政");
    }

    public void init() {
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // After recreation the FragmentManager restores the fragment into the frame, so the check
        // prevents adding a second copy on top of it.
        if (fm.findFragmentById(R.id.activity_zhengwu_frame) == null) {
            fragmentTransaction.add(R.id.activity_zhengwu_frame, ZwNewFragment.newInstance());
        }

        // The plain commit runs asynchronously and throws if the activity state was already saved.
        // When nothing was added, it commits an empty transaction.
        fragmentTransaction.commit();
    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_zhengwu;
    }

}
