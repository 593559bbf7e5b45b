/*
 * Bottom-aligned reply dialog that passes non-blank text to an InputListener, but only when a user
 * is logged in. Each constructor stores the context, listener and nickname before calling init.
 * init inflates the layout, sets the hint and stretches the window to the screen width. A tap on
 * send checks login first and then content; only then does it deliver the trimmed text, clear the
 * field and dismiss.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

public class ReplyDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    private String nickName;
    private SPUtil spu;

    public ReplyDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ReplyDialog(Context context, int theme, InputListener listener) {
        super(context, theme);
        mContext = context;
        this.listener = listener;
        init();
    }

    private InputListener listener;

    public ReplyDialog(Context context, int theme, String nickname, InputListener listener) {
        super(context, theme);
        mContext = context;
        this.listener = listener;
        // nickName has to be assigned before init runs, because init reads it for the hint. The
        // other two constructors leave it null, so their hint is 说点什么.
        nickName = nickname;
        init();
    }

    EditText et_reply;
    TextView tv_send;

    private void init() {
        spu = SPUtil.getInstance();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        // Width of the default display in pixels; it is later assigned to lp.width so the dialog
        // spans the full screen.
        int width = wm.getDefaultDisplay().getWidth();// 定义宽度  

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.et_reply_laout, null);
        setContentView(view);
        et_reply = (EditText) view.findViewById(R.id.et_reply);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        if (!TextUtils.isEmpty(nickName))
            et_reply.setHint("回复：" + nickName);
        else
            et_reply.setHint("说点什么");

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
        lp.width = width;// 宽度
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onClick(View v) {

        String content = et_reply.getText().toString().trim();
        // Login is checked before content, so a logged-out user goes to login even with text
        // typed. The cast requires mContext to be an Activity, or a ClassCastException is thrown.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity((Activity) mContext);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            TUtils.toast("请输入内容");
            return;
        }

        if (listener != null)
            listener.inputstr(content);

        // The field is cleared before dismissing, so a reused dialog opens empty.
        et_reply.setText("");
        dismiss();
    }

    public interface InputListener {
        void inputstr(String inputstr);
    }
}
