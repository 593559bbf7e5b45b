/*
 * A popup with copy and report actions for one highlighted TextView. A tap on either action passes
 * the tapped view to OnClickListeners and closes the popup. Every dismiss through this class sets
 * the TextView's background back to white. showAsPullUp places the popup above and roughly
 * centered on a parent view.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvaren.tongliaozx.R;

public class CommPop extends PopupWindow implements View.OnClickListener {

    private TextView tv_copy;
    private TextView tv_report;
    private Activity context;
    private OnClickListeners listener;
    private TextView tv;
    private int type;
    private String msg;
    /**
     * The click listeners are wired by hand, and ButterKnife.bind is also run on the same view.
     * The listener must not be null, because onClick calls it without a check.
     */
    public CommPop(Activity context, TextView textView, OnClickListeners listener) {
        tv = textView;
        this.context = context;
        this.listener = listener;
        View view = context.getLayoutInflater().inflate(R.layout.popup_window_comm, null);
        tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        tv_report = (TextView) view.findViewById(R.id.tv_report);
        tv_copy.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }


    public void showAsPullUp(View parent, int xoff, int yoff) {//设置显示在哪个View正上方
        int[] location = new int[2];
        int[] cl = new int[2];

        parent.getLocationOnScreen(location);//获取控件在屏幕上的坐标
        // Example: parent x = 200, width = 600 gives 200 + 300 - 150 = 350, before xoff is
        // subtracted.
        cl[0] = location[0] + parent.getWidth() / 2 - 150;
        cl[1] = location[1];
        // TOP | LEFT makes the offsets absolute screen coordinates. y is the parent's top, minus
        // 50, minus the parent's height, plus yoff. Example: top 800, height 100 and yoff 0 give
        // 650. A larger xoff moves the popup left, and a larger yoff moves it down.
        super.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, cl[0] - xoff, cl[1] - 50 + yoff - parent.getHeight());//设置弹出窗口位置
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Copy calls the listener before dismissing, so the TextView still has its
                // highlight while the listener runs.
                listener.OnClicked(v);
                dismiss();
                break;

            case R.id.tv_report:
                // Report dismisses first, so the background is already white when the listener
                // runs.
                dismiss();
                listener.OnClicked(v);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Needs the context and the TextView passed to the constructor, which is why both are kept
        // as fields.
        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    public interface OnClickListeners {
        void OnClicked(View v);
    }
}
