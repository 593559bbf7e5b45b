/*
 * Activity that only shows a fixed layout and has no other behaviour.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belvaren.tongliaozx.R;

public class ActivitiesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
    }
}
