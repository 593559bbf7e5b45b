/*
 * Connects the password-reset activity's views to its fields and routes three buttons to its
 * getCode, goBack and Verify methods. The clickable views are also kept in fields of their own, so
 * unbind can detach their listeners after clearing the activity's references.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class FindbackActivity_ViewBinding implements Unbinder {
    private FindbackActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View tvFindpwFragmentView;
    private View closeFindbackView;
    private View btnLoginFragmentView;

    public FindbackActivity_ViewBinding(FindbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from the layout. tv_findpw_fragment is both a field
     * and the trigger for getCode, so it is found once and then cast to TextView.
     */
    public FindbackActivity_ViewBinding(final FindbackActivity target, View source) {
        this.target = target;

        View view;
        target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
        target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment' and method 'getCode'");
        target.tv_findpw_fragment = Utils.castView(view, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
        tvFindpwFragmentView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // has run again, so a quick double tap does not request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode(v);
            }
        });
        target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
        target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");

        // close_findback only carries a click handler and has no field in the activity.
        View view1 = Utils.findRequiredView(source, R.id.close_findback, "method 'goBack'");
        closeFindbackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.btn_login_fragment, "method 'Verify'");
        btnLoginFragmentView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Verify(v);
            }
        });

    }

    @Override
    public void unbind() {
        FindbackActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_et_findpw_fragment = null;
        target.code_et_findpw_fragment = null;
        target.tv_findpw_fragment = null;
        target.pw_1_findpw = null;
        target.pw_2_findpw = null;
        target.top_view = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        tvFindpwFragmentView.setOnClickListener(null);
        tvFindpwFragmentView = null;

        closeFindbackView.setOnClickListener(null);
        closeFindbackView = null;

        btnLoginFragmentView.setOnClickListener(null);
        btnLoginFragmentView = null;


    }
}
