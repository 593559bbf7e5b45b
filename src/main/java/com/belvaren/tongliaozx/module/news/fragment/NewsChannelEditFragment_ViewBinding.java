/*
 * Binds NewsChannelEditFragment's two grids, its complete label and its close icon to their views,
 * and routes clicks on the label and icon to the fragment's onViewClicked. Unbinding clears those
 * fields, removes both click listeners and releases the held views.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.editcolumn.DragGridView;

public class NewsChannelEditFragment_ViewBinding implements Unbinder {
    private NewsChannelEditFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View tvMyCompleteIdView;
    private View imgMyCloseIdView;

    public NewsChannelEditFragment_ViewBinding(final NewsChannelEditFragment target, View source) {
        this.target = target;

        target.choiseSv = Utils.findRequiredViewAsType(source, R.id.choise_sv, "field 'choiseSv'", DragGridView.class);
        target.nochoiseSv1 = Utils.findRequiredViewAsType(source, R.id.nochoise_sv_1, "field 'nochoiseSv1'", GridView.class);
        View view;
        // The message names both the field and the method, since this view supplies the field and
        // the click handler.
        view = Utils.findRequiredView(source, R.id.tv_my_complete_id, "field 'tvMyCompleteId' and method 'onViewClicked'");
        target.tvMyCompleteId = Utils.castView(view, R.id.tv_my_complete_id, "field 'tvMyCompleteId'", TextView.class);
        tvMyCompleteIdView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_my_close_id, "field 'imgMyCloseId' and method 'onViewClicked'");
        target.imgMyCloseId = Utils.castView(view, R.id.img_my_close_id, "field 'imgMyCloseId'", ImageView.class);
        imgMyCloseIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewsChannelEditFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.choiseSv = null;
        target.nochoiseSv1 = null;
        target.tvMyCompleteId = null;
        target.imgMyCloseId = null;

        // Listeners are removed before the views are released, because each anonymous listener
        // holds a reference to the fragment.
        tvMyCompleteIdView.setOnClickListener(null);
        tvMyCompleteIdView = null;
        imgMyCloseIdView.setOnClickListener(null);
        imgMyCloseIdView = null;
    }
}
