package com.belvaren.tongliaozx.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.subscribe.FocusUserDetailBean;
import com.belvaren.tongliaozx.module.subscribe.fragment.SubscribeNewsListFragment;
import com.google.gson.Gson;

/**
 * The host's part and no more, for the fragments that no screen of the app shows: an activity
 * that shows the fragment its intent names, with the intent's extras as the fragment's arguments.
 * A writer's news list is handed the writer (the "writer" extra), as its refresh() expects.
 */
public class FragmentHost extends AppCompatActivity {

    /** Opens the host on the fragment, its arguments given as name and value pairs. */
    public static FragmentHost open(Class<? extends Fragment> fragment, String... args) {
        Intent intent = new Intent(App.getInstance(), FragmentHost.class).putExtra("fragment", fragment.getName());
        for (int i = 0; i < args.length; i += 2) intent.putExtra(args[i], args[i + 1]);
        return AppRun.open(FragmentHost.class, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.content_layout);
        setContentView(frame);
        Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"), getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commitNow();
        if (fragment instanceof SubscribeNewsListFragment) {
            ((SubscribeNewsListFragment) fragment).refresh(new Gson().fromJson(getIntent().getStringExtra("writer"), FocusUserDetailBean.class));
        }
    }
}
