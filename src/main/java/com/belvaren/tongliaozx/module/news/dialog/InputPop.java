/*
 * A full-width popup holding a reply EditText with cancel and send actions. InputPop_ViewBinding,
 * run through ButterKnife.bind, sets zqReplyEtContent and routes both buttons to onViewClicked.
 * Cancel clears the text and closes the popup. Send passes non-empty text to InputListener, then
 * clears the text and closes.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;

public class InputPop extends PopupWindow {
    EditText zqReplyEtContent;
    private InputListener listener;

    public InputPop(Activity activity, InputListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.input_pop_layout, null);
        // Must run before zqReplyEtContent is used a few lines below, because the binding is what
        // assigns that field.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        this.listener = listener;
        setOutsideTouchable(true);
        zqReplyEtContent.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so if the keyboard is already
        // showing this call hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //拿到pop 内部的 视图
    public EditText getView() {
        return zqReplyEtContent;
    }

    /**
     * Reached only through the debouncing click listeners set up by the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zq_reply_tv_cancle:
                zqReplyEtContent.setText("");
                dismiss();
                break;
            case R.id.zq_reply_tv_send:
                String content = zqReplyEtContent.getText().toString();
                // Empty input leaves the popup open and the text in place, and only shows a toast.
                if (StringUtils.isEmpty(content)) {
                    TUtils.toast("输入内容不能为空");
                } else {
                    if (listener != null) {
                        listener.inputstr(content);
                    }
                    // Cleared after the listener has received the content string, so the next time
                    // the popup opens it starts empty.
                    zqReplyEtContent.setText("");
                    dismiss();
                }
                break;
        }
    }

    public interface InputListener {
        void inputstr(String str);

    }

}
