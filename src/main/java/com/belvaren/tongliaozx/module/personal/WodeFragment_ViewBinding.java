/*
 * Connects a WodeFragment to the views of an inflated layout and routes their clicks back into it.
 * The constructor looks up each required view by id in the source hierarchy. It stores fifteen of
 * them, cast to their widget types, in fields of the target. It gives thirty of them a debouncing
 * click listener that calls target.Click, target.QianDao or target.Set with the clicked view, and
 * keeps each of those thirty views in a private field of this object. unbind() reverses all of
 * this once: it nulls the target's fields, detaches every listener and drops the held views, and
 * it throws if called a second time.
 */
package com.belvaren.tongliaozx.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

/**
 * The Unbinder interface lets the fragment keep this object and call unbind() when its views
 * should be released, without knowing which views were bound.
 */
public class WodeFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind() runs. unbind() uses null here as its
     * marker that the bindings are already cleared.
     */
    private WodeFragment target;

    /**
     * Each of the thirty view fields holds one clickable view. It is kept only so unbind() can
     * remove that view's listener. The constructor sets each one exactly once and unbind() nulls
     * each one.
     */
    private View view2131297292;
    private View view2131297209;
    private View view2131297339;
    private View view2131296596;
    private View view2131297659;
    private View view2131296957;
    private View view2131297184;
    private View view2131297884;
    private View view2131296788;
    private View view2131296594;
    private View view2131297516;
    private View view2131297683;
    private View view2131297425;
    private View view2131297431;
    private View view2131297419;
    private View view2131297418;
    private View view2131297129;
    private View view2131297877;
    private View view2131296503;
    private View view2131297528;
    private View view2131296867;
    private View view2131297462;
    private View view2131296762;
    private View view2131297159;
    private View view2131296668;
    private View view2131296482;
    private View view2131296285;
    private View view2131297445;
    private View view2131296734;
    private View view2131297191;

    /**
     * Every id looked up here must exist in source. findRequiredView throws if a view is missing,
     * and castView throws if the view is not of the stated class. The description string names the
     * field or method, so that error points at the failing binding. A partial failure throws out
     * of the constructor, leaving the target with only some fields set.
     */
    public WodeFragment_ViewBinding(final WodeFragment target, View source) {
        this.target = target;

        // One local is reused for each lookup. The same view is cast into the target field, stored
        // in the held field and given the listener, so all three refer to the same object.
        View view;
        view = Utils.findRequiredView(source, R.id.photo_usercenter_main, "field 'photo_usercenter_main' and method 'Click'");
        target.photo_usercenter_main = Utils.castView(view, R.id.photo_usercenter_main, "field 'photo_usercenter_main'", ImageView.class);
        view2131297292 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // reset posted by the previous accepted click. A fast double tap therefore reaches
        // target.Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Click gets the view that was clicked. Because most bindings in this constructor
                // call this same method, the fragment must tell them apart by the view it
                // receives.
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main' and method 'Click'");
        target.name_1_usercenter_main = Utils.castView(view, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main'", TextView.class);
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // desc_usercenter_main is only assigned and gets no listener. It has no held view field
        // and nothing to detach in unbind(), only the target field to null.
        target.desc_usercenter_main = Utils.findRequiredViewAsType(source, R.id.desc_usercenter_main, "field 'desc_usercenter_main'", TextView.class);
        // This view is the only one routed to QianDao rather than Click or Set.
        view = Utils.findRequiredView(source, R.id.qiandao_user_main, "field 'qiandao_user_main' and method 'QianDao'");
        target.qiandao_user_main = Utils.castView(view, R.id.qiandao_user_main, "field 'qiandao_user_main'", TextView.class);
        view2131297339 = view;
        // Like every listener here, this anonymous class captures the final target parameter. That
        // is why unbind() must detach it, not just null the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.QianDao(v);
            }
        });
        // iv_night and tv_night are display-only bindings with no click listener.
        target.iv_night = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'iv_night'", ImageView.class);
        target.tv_night = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tv_night'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main' and method 'Click'");
        target.dingyue_usercenter_main = Utils.castView(view, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main'", RelativeLayout.class);
        view2131296596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // A ToggleButton flips its checked state inside performClick before calling the listener,
        // so Click reads the new state. The id constant and the field name differ only in letter
        // case.
        view = Utils.findRequiredView(source, R.id.togglebutton_huyan, "field 'toggleButton_huyan' and method 'Click'");
        target.toggleButton_huyan = Utils.castView(view, R.id.togglebutton_huyan, "field 'toggleButton_huyan'", ToggleButton.class);
        view2131297659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // togglebtn is bound without a listener. Taps on it are not routed to any method of the
        // target by this object.
        target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.jifen_shop_activity, "field 'jifen_shop_activity' and method 'Click'");
        target.jifen_shop_activity = Utils.castView(view, R.id.jifen_shop_activity, "field 'jifen_shop_activity'", RelativeLayout.class);
        view2131296957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_goods_activity, "field 'my_goods_activity' and method 'Click'");
        target.my_goods_activity = Utils.castView(view, R.id.my_goods_activity, "field 'my_goods_activity'", RelativeLayout.class);
        view2131297184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // Plain text binding, placed before its clickable container below.
        target.user_sj_info_tv = Utils.findRequiredViewAsType(source, R.id.user_sj_info_tv, "field 'user_sj_info_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_sj_info_usercenter_main, "field 'user_sj_info_usercenter_main' and method 'Click'");
        target.user_sj_info_usercenter_main = Utils.castView(view, R.id.user_sj_info_usercenter_main, "field 'user_sj_info_usercenter_main'", RelativeLayout.class);
        view2131297884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.huodong_sj_info_usercenter_main, "field 'huodong_sj_info_usercenter_main' and method 'Click'");
        target.huodong_sj_info_usercenter_main = Utils.castView(view, R.id.huodong_sj_info_usercenter_main, "field 'huodong_sj_info_usercenter_main'", RelativeLayout.class);
        view2131296788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // This is the last view that is both stored on the target and given a listener. The
        // bindings after it only get listeners.
        view = Utils.findRequiredView(source, R.id.diandan_sj_info_usercenter_main, "field 'diandan_sj_info_usercenter_main' and method 'Click'");
        target.diandan_sj_info_usercenter_main = Utils.castView(view, R.id.diandan_sj_info_usercenter_main, "field 'diandan_sj_info_usercenter_main'", RelativeLayout.class);
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // set_my is not stored in any target field; only the listener and the held view exist. It
        // and topright_setiv below both call Set, so two separate views trigger the same handler.
        view = Utils.findRequiredView(source, R.id.set_my, "method 'Set'");
        view2131297516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Set(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topright_setiv, "method 'Set'");
        view2131297683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Set(v);
            }
        });
        // From here to the end, each view is reachable only through its held field. The fragment
        // can reach it only through the View argument passed to Click.
        view = Utils.findRequiredView(source, R.id.rl_huati_id, "method 'Click'");
        view2131297425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jifen_id, "method 'Click'");
        view2131297431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_baoliao_id, "method 'Click'");
        view2131297419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_active_id, "method 'Click'");
        view2131297418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // All remaining bindings route to Click. Adding a new one needs a matching held field, a
        // lookup here and a detach pair in unbind().
        view = Utils.findRequiredView(source, R.id.login_usercenter_main, "method 'Click'");
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_center_detail, "method 'Click'");
        view2131297877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_usercenter_main, "method 'Click'");
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_usercenter_main, "method 'Click'");
        view2131297528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_usercenter_main, "method 'Click'");
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saoyisao_usercenter_main, "method 'Click'");
        view2131297462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_usercenter_main, "method 'Click'");
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_usercenter_main, "method 'Click'");
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'Click'");
        view2131296668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'Click'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_set_activity, "method 'Click'");
        view2131296285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // The night-related image and text bound earlier get no listener. This container is the
        // clickable view bound near them.
        view = Utils.findRequiredView(source, R.id.rl_yejian, "method 'Click'");
        view2131297445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gover_usercenter_main, "method 'Click'");
        view2131296734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // Last binding. Its held field is also the last one cleared in unbind(), keeping the two
        // lists in the same order.
        view = Utils.findRequiredView(source, R.id.my_ugc_activity, "method 'Click'");
        view2131297191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
    }

    /**
     * Order matters. The target is copied to a local and this.target is cleared before any other
     * work, so a second call fails fast at the null check. After that the target's fields are
     * nulled and each listener is detached, so neither the fragment nor the views keep the other
     * reachable once the layout is discarded.
     */
    @Override
    public void unbind() {
        WodeFragment target = this.target;
        // A second unbind() call, or one after a failed clear, throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fifteen views assigned in the constructor are nulled here. Views bound only for
        // clicks never had a field on the target.
        target.photo_usercenter_main = null;
        target.name_1_usercenter_main = null;
        target.desc_usercenter_main = null;
        target.qiandao_user_main = null;
        target.iv_night = null;
        target.tv_night = null;
        target.dingyue_usercenter_main = null;
        target.toggleButton_huyan = null;
        target.togglebtn = null;
        target.jifen_shop_activity = null;
        target.my_goods_activity = null;
        target.user_sj_info_tv = null;
        target.user_sj_info_usercenter_main = null;
        target.huodong_sj_info_usercenter_main = null;
        target.diandan_sj_info_usercenter_main = null;

        // setOnClickListener(null) removes the anonymous listener that holds the fragment. Nulling
        // the held field afterwards lets this object release the view as well. Each of the thirty
        // held views goes through this same two-step pair.
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
        view2131297339.setOnClickListener(null);
        view2131297339 = null;
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
        view2131297659.setOnClickListener(null);
        view2131297659 = null;
        view2131296957.setOnClickListener(null);
        view2131296957 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
        view2131297884.setOnClickListener(null);
        view2131297884 = null;
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
        // These two views are the ones wired to Set. Clearing them follows the same pattern as the
        // Click views.
        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131297683.setOnClickListener(null);
        view2131297683 = null;
        view2131297425.setOnClickListener(null);
        view2131297425 = null;
        view2131297431.setOnClickListener(null);
        view2131297431 = null;
        view2131297419.setOnClickListener(null);
        view2131297419 = null;
        view2131297418.setOnClickListener(null);
        view2131297418 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131297877.setOnClickListener(null);
        view2131297877 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131297528.setOnClickListener(null);
        view2131297528 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131296668.setOnClickListener(null);
        view2131296668 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296285.setOnClickListener(null);
        view2131296285 = null;
        view2131297445.setOnClickListener(null);
        view2131297445 = null;
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
        // Final pair. After this, the binder holds no view and no target, and a further call can
        // only throw.
        view2131297191.setOnClickListener(null);
        view2131297191 = null;
    }
}
