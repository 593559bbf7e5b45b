/*
 * Shows a centered dialog, 80% of the screen width, with a three-column grid of App.citys entries.
 * A tap on a cell's clickable child builds a ChangeLocationEvent from that entry's string, posts
 * it on the default EventBus and closes the dialog. The Cancel view only closes it.
 */
package com.belvaren.tongliaozx.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.event.ChangeLocationEvent;
import com.belvaren.tongliaozx.module.news.adapter.ChangeCityAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Region picker of the profile screen: the app's counties and districts (App.citys) in a grid.
 * The chosen one is posted as a ChangeLocationEvent, which AccountSetActivity shows and saves.
 */
public class ChangeLocationDialog extends Dialog {
    private Activity activity;

    public ChangeLocationDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws a ClassCastException. The activity
        // is then used for inflating, for the grid layout manager and for the screen width.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout size is not applied; the window width set
        // below fixes the size instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_changecity, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.changename_title)).setText("请选择所在地区");
        view.findViewById(R.id.changename_cancel).setOnClickListener(v -> dismiss());
        RecyclerView recy_id = (RecyclerView) view.findViewById(R.id.recy_id);
        recy_id.setLayoutManager(new GridLayoutManager(activity, 3));
        // Each App.citys entry has to be a String, because the click handler casts
        // adapter.getItem(position) to String.
        ChangeCityAdapter adapter = new ChangeCityAdapter(App.citys);
        // BaseQuickAdapter calls this only for child views that the adapter registered with
        // addOnClickListener. A tap on any other part of a cell does nothing here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                ChangeLocationEvent event = new ChangeLocationEvent();
                event.setLocation((String) adapter.getItem(position));
                event.setlocationChange(true);
                // The event is posted before dismiss, so subscribers get the region even though
                // the dialog then closes.
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        recy_id.setAdapter(adapter);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is 80% of the display width, for example 1080 px becomes 864 px. The height is
        // left to the theme and layout.
        wl.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(wl);
    }
}
