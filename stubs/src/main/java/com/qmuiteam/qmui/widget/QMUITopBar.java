// Stand-in for QMUI (com.qmuiteam.qmui.widget.QMUITopBar): a 56dp bar with a centred title and an
// optional back button at its left (addLeftBackImageButton, which returns the button for its click
// listener).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBar extends RelativeLayout {

    private final TextView mTitleView;
    private ImageButton mBackButton;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(56));
        mTitleView = new TextView(context);
        // This stub fixes the title's size and colour. The QMUI bar takes them from its theme
        // attributes, such as the top bar title colour and text size.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(0xff333333);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(56));
        lp.addRule(CENTER_IN_PARENT);
        lp.leftMargin = dp(56);
        lp.rightMargin = dp(56);
        addView(mTitleView, lp);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        return mTitleView;
    }

    public ImageButton addLeftBackImageButton() {
        if (mBackButton == null) {
            mBackButton = new ImageButton(getContext());
            mBackButton.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                    android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
            mBackButton.setBackgroundColor(Color.TRANSPARENT);
            mBackButton.setContentDescription("back");
            LayoutParams lp = new LayoutParams(dp(56), dp(56));
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.addRule(CENTER_VERTICAL);
            addView(mBackButton, lp);
        }
        return mBackButton;
    }
}
