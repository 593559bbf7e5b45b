/*
 * Shows a centered consent dialog whose body text carries two tappable, colored links that each
 * open an in-app web page, plus cancel and agree buttons. init runs from onCreate and inflates and
 * styles everything, so the views exist only once the dialog is first shown. Both buttons dismiss
 * the dialog and then report the choice through the OnClickKnowListener given to
 * setOnClickKnowListener, which must therefore be set before either button can be tapped.
 */
package com.belvaren.tongliaozx.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;

public class XieyiDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private OnClickKnowListener listener;
    private View view;
    private SPUtil spu;

    TextView tv_queding_id;
    TextView xieyi_content;

    TextView tv_cancel_id;

    public XieyiDialog(Context context) {
        super(context);
        // The context must be an Activity, since any other Context fails this cast with
        // ClassCastException; the activity is later used for the screen width, the inflater and
        // starting the link pages.
        activity = (Activity) context;
    }

    public XieyiDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth();
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi, null);

        tv_queding_id = view.findViewById(R.id.tv_queding_id);

        tv_cancel_id = view.findViewById(R.id.tv_cancel_id);
        xieyi_content = view.findViewById(R.id.xieyi_content);

        // The click spans use fixed character offsets into the appended text, 82 to 88 and 89 to
        // 95 with the end excluded, so any edit to the wording shifts which characters become
        // links; the color spans below reuse the same ranges.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于：为了向你提供新闻阅读、内容分享等服务，我们需要收集你的设备信息，操作日志等个人信息。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        span.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                PageCtrl.start2NativeWebviewActivity(activity,
                        "https://static.news-app.example/files/app/html/agreement.html", "用户协议");
            }
        }, 82, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PageCtrl.start2NativeWebviewActivity(activity,
                        "https://static.news-app.example/files/app/html/privacy.html", "隐私政策");
            }
        }, 89, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyi_content.setText(span);

        int start = 82;
        int end = 88;
        int startUrlTwo = 89;
        int endUrlTwo = 95;
        int textColor = Color.parseColor("#007AF7");

        ForegroundColorSpan span_1 = new ForegroundColorSpan(textColor);
        ForegroundColorSpan span_2 = new ForegroundColorSpan(textColor);

        span.setSpan(span_1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(span_2, startUrlTwo, endUrlTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置该句可点击
        xieyi_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Text is set again here so the view receives the builder with both the click and the
        // color spans attached, and the movement method set just before lets taps on the click
        // spans reach their onClick.
        xieyi_content.setText(span);
        // A transparent highlight stops LinkMovementMethod from painting a background over a link
        // while it is pressed.
        xieyi_content.setHighlightColor(activity.getResources().getColor(R.color.transparent));

        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 82 percent of the screen width, truncated to int: on a 1080 pixel screen, 1080
        // * 0.82 = 885.6 becomes 885.
        lp.width = (int) (screenWidth * 0.82);
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        tv_cancel_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and listener must already be
                // set at this point.
                dismiss();
                listener.onCancelClick();
            }
        });
        tv_queding_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                listener.onNextClick();
            }
        });
    }

    public void changeName(String name) {

    }

    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changename_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnClickKnowListener {
        void onNextClick();

        void onCancelClick();
    }
}
