/*
 * Looks up Artical_FabuActivity's views by resource id, stores them in its fields, and routes
 * clicks on the submit toolbar text to onViewClicked. Every lookup is required, so a missing view
 * fails the binding in the constructor. unbind reverses this only once: it nulls the fields and
 * the click listener, and a second call throws IllegalStateException.
 */
package com.belvaren.tongliaozx.module.fagao;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.scrat.app.richtext.RichEditText;

public class Artical_FabuActivity_ViewBinding implements Unbinder {
    private Artical_FabuActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View view2131297825;

    public Artical_FabuActivity_ViewBinding(Artical_FabuActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Artical_FabuActivity_ViewBinding(final Artical_FabuActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'onViewClicked'");
        target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
        view2131297825 = view;
        // The debouncing listener ignores a tap that arrives while the previous one is still being
        // handled, which limits duplicate submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
        target.richEditText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'richEditText'", RichEditText.class);
        target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", HorizontalScrollView.class);
        target.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        Artical_FabuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.tv_title = null;
        target.tv_right_toolbar = null;
        target.etTitleId = null;
        target.richEditText = null;
        target.tools = null;
        target.video_icon = null;

        view2131297825.setOnClickListener(null);
        view2131297825 = null;
    }
}
