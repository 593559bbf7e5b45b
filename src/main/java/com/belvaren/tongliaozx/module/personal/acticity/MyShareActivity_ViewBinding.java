/*
 * Connects MyShareActivity's two tab rows, two share images, indicator image and ViewPager to
 * views found by id. It also routes clicks on both tab rows to target.showpage. The two view
 * fields keep the tab rows so that unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class MyShareActivity_ViewBinding implements Unbinder {
    private MyShareActivity target;

    /**
     * Tab-row views whose click listeners unbind removes.
     */
    private View view2131296874;
    private View view2131296859;

    public MyShareActivity_ViewBinding(MyShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
        this.target = target;

        View view;
        // The row is looked up once as a plain View. That one reference is cast into the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.inviterl, "field 'inviterl' and method 'showpage'");
        target.inviterl = Utils.castView(view, R.id.inviterl, "field 'inviterl'", RelativeLayout.class);
        view2131296874 = view;
        // DebouncingOnClickListener drops rapid repeat clicks. The clicked view is passed on, so
        // showpage can tell the two rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showpage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.inputcoderl, "field 'inputcoderl' and method 'showpage'");
        target.inputcoderl = Utils.castView(view, R.id.inputcoderl, "field 'inputcoderl'", RelativeLayout.class);
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showpage(clicked);
            }
        });
        target.share_img_1 = Utils.findRequiredViewAsType(source, R.id.share_img_1, "field 'share_img_1'", ImageView.class);
        target.share_img_2 = Utils.findRequiredViewAsType(source, R.id.share_img_2, "field 'share_img_2'", ImageView.class);
        target.myscrollimg1 = Utils.findRequiredViewAsType(source, R.id.myscrollimg1, "field 'myscrollimg1'", ImageView.class);
        target.invitepager = Utils.findRequiredViewAsType(source, R.id.invitepager, "field 'invitepager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviterl = null;
        target.inputcoderl = null;
        target.share_img_1 = null;
        target.share_img_2 = null;
        target.myscrollimg1 = null;
        target.invitepager = null;

        // Removing the listeners stops the rows from calling showpage on the released activity.
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
    }
}
