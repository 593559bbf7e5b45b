/*
 * Binds three views of a News_LeaderAndNews_Fragment layout into the fragment's fields and clears
 * them again. The constructor looks up each view by id and casts it to the field's type. unbind
 * nulls those fields and forgets the target, so each binding can be released only once.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class News_LeaderAndNews_Fragment_ViewBinding implements Unbinder {

    private News_LeaderAndNews_Fragment target;

    public News_LeaderAndNews_Fragment_ViewBinding(News_LeaderAndNews_Fragment target, View source) {
        this.target = target;

        // The quoted field name goes into ButterKnife's error message when the id is absent from
        // source or the view has a different type.
        target.leaderandnews_leader_tv = Utils.findRequiredViewAsType(source, R.id.leaderandnews_leader_tv,
                "field 'leaderandnews_leader_tv'", TextView.class);
        target.leaderandnews_news_tv = Utils.findRequiredViewAsType(source, R.id.leaderandnews_news_tv, "field 'leaderandnews_news_tv'",
                TextView.class);
        target.leaderandnews_viewpager = Utils.findRequiredViewAsType(source, R.id.leaderandnews_viewpager,
                "field 'leaderandnews_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        News_LeaderAndNews_Fragment target = this.target;
        // The target is nulled before the fields, so a second unbind call fails here instead of
        // touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leaderandnews_leader_tv = null;
        target.leaderandnews_news_tv = null;
        target.leaderandnews_viewpager = null;
    }
}
