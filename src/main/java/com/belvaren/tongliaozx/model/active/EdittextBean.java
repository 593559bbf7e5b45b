package com.belvaren.tongliaozx.model.active;

import android.widget.EditText;

/**
 * Text field of a sign-up form, with the name shown to the user and the form key (tag).
 */
public class EdittextBean {
    private EditText editText;
    private String name;
    private String tag;

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
