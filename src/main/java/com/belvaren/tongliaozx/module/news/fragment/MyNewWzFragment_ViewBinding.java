/*
 * Connects the fragment's view fields to views in the inflated layout by id, failing with a
 * message that names the field when a view is missing or of the wrong type, and sets all those
 * fields back to null on unbind.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;

public class MyNewWzFragment_ViewBinding implements Unbinder {
    private MyNewWzFragment target;

    /**
     * Each lookup assigns straight into the fragment's fields, so those fields must stay visible
     * to this class rather than private.
     */
    public MyNewWzFragment_ViewBinding(MyNewWzFragment target, View source) {
        this.target = target;

        target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.location_root = Utils.findRequiredViewAsType(source, R.id.location_root, "field 'location_root'", LinearLayout.class);
        target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
        target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
        target.goto_select_bumen = Utils.findRequiredViewAsType(source, R.id.goto_select_bumen, "field 'goto_select_bumen'", RelativeLayout.class);
        target.goto_select_type = Utils.findRequiredViewAsType(source, R.id.goto_select_type, "field 'goto_select_type'", RelativeLayout.class);
        target.selected_bumen_tv = Utils.findRequiredViewAsType(source, R.id.selected_bumen_tv, "field 'selected_bumen_tv'", TextView.class);
        target.selected_type_tv = Utils.findRequiredViewAsType(source, R.id.selected_type_tv, "field 'selected_type_tv'", TextView.class);
        target.togglebutton_wz = Utils.findRequiredViewAsType(source, R.id.togglebutton_wz, "field 'togglebutton_wz'", ToggleButton.class);
        // The submit button field is bound to the btn_commit id, which does not match the field's
        // name.
        target.send_tool_bar = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'send_tool_bar'", Button.class);
    }

    @Override
    public void unbind() {
        MyNewWzFragment target = this.target;
        // A second unbind throws; target is cleared before the fields, so this binder no longer
        // holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitleId = null;
        target.tv_phone = null;
        target.tv_location = null;
        target.location_root = null;
        target.etContentId = null;
        target.nine_photo = null;
        target.goto_select_bumen = null;
        target.goto_select_type = null;
        target.selected_bumen_tv = null;
        target.selected_type_tv = null;
        target.togglebutton_wz = null;
        target.send_tool_bar = null;
    }
}
