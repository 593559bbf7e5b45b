/*
 * Binds MessageActivity's tab layout, pager and notice row from a root view and routes notice-row
 * clicks through a debouncing listener to doclick. unbind clears the three fields and the
 * listener, and throws if called a second time.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View view2131297035;

    /**
     * Roots the lookups at the decor view, so the content view must be set before this runs.
     */
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.tablayout_message = Utils.findRequiredViewAsType(source, R.id.tablayout_message, "field 'tablayout_message'", TabLayout.class);
        target.vp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vp_message'", ViewPager.class);
        // The notice row is both a field and a click target, so it is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll__notice_top, "field 'll__notice_top' and method 'doclick'");
        target.ll__notice_top = Utils.castView(view, R.id.ll__notice_top, "field 'll__notice_top'", LinearLayout.class);
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout_message = null;
        target.vp_message = null;
        target.ll__notice_top = null;

        view2131297035.setOnClickListener(null);
        view2131297035 = null;
    }
}
