// Stand-in for the addapp pickers library (cn.addapp.pickers.picker.SinglePicker): a dialog at the
// bottom of the screen with a bar (cancel, title, confirm) over a list of the items, one of them
// highlighted. Tapping an item highlights it (OnSingleWheelListener hears of it); confirm hands the
// highlighted item to the OnItemPickListener and closes the dialog; cancel just closes it. Sizes are
// in dp (text in sp). The list does not wrap round, so setCanLoop has no effect, nor have the wheel
// mode and weight settings, which only matter for pickers with several columns.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {

    private static final int VISIBLE_ROWS = 5;

    private final Activity mActivity;
    private final List<T> mItems;
    private OnItemPickListener<T> mItemPickListener;
    private OnSingleWheelListener mWheelListener;

    private boolean mLineVisible = true;
    private boolean mShadowVisible = true;
    private String mTitleText = "";
    private int mTopHeight = 40;
    private int mTopLineColor = 0xffdddddd;
    private int mTopLineHeight = 1;
    private int mTitleTextColor = Color.BLACK;
    private int mTitleTextSize = 14;
    private int mCancelTextColor = Color.BLACK;
    private int mCancelTextSize = 14;
    private int mSubmitTextColor = Color.BLACK;
    private int mSubmitTextSize = 14;
    private int mTextSize = 16;
    private int mSelectedTextColor = Color.BLACK;
    private int mUnSelectedTextColor = Color.GRAY;
    private int mSelectedIndex;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items == null ? new ArrayList<T>() : items;
    }

    // <editor-fold desc="Settings">

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        mWheelListener = listener;
    }

    public void setCanLoop(boolean canLoop) {
    }

    /** Lines between the items. */
    public void setLineVisible(boolean lineVisible) {
        mLineVisible = lineVisible;
    }

    /** Dims the screen behind the dialog. */
    public void setShadowVisible(boolean shadowVisible) {
        mShadowVisible = shadowVisible;
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    public void setTopHeight(int topHeight) {
        mTopHeight = topHeight;
    }

    public void setTopLineColor(int topLineColor) {
        mTopLineColor = topLineColor;
    }

    public void setTopLineHeight(int topLineHeight) {
        mTopLineHeight = topLineHeight;
    }

    public void setTitleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        mTitleTextSize = titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        mCancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        mSubmitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        mSubmitTextSize = submitTextSize;
    }

    /** The items' text size. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setWeightEnable(boolean weightEnable) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        mUnSelectedTextColor = unSelectedTextColor;
    }

    // </editor-fold>

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }

    private TextView barText(String text, int color, int sizeSp, int gravity) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(gravity);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mItems.isEmpty()) {
            mSelectedIndex = 0;
        } else {
            mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, mItems.size() - 1));
        }

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(mActivity);
        TextView cancel = barText("取消", mCancelTextColor, mCancelTextSize, Gravity.CENTER);
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, cancelLp);
        TextView title = barText(mTitleText, mTitleTextColor, mTitleTextSize, Gravity.CENTER);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleLp);
        TextView submit = barText("确定", mSubmitTextColor, mSubmitTextSize, Gravity.CENTER);
        RelativeLayout.LayoutParams submitLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, submitLp);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mTopHeight)));

        View line = new View(mActivity);
        line.setBackgroundColor(mTopLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(mTopLineHeight))));

        final int rowHeight = dp(mTextSize * 2.5f);
        final ListView list = new ListView(mActivity);
        if (mLineVisible) {
            list.setDivider(new ColorDrawable(mTopLineColor));
            list.setDividerHeight(1);
        } else {
            list.setDivider(null);
        }
        final List<String> labels = new ArrayList<>();
        for (T item : mItems) {
            labels.add(String.valueOf(item));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, 0, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
                row.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                row.setText(labels.get(position));
                row.setTextColor(position == mSelectedIndex ? mSelectedTextColor : mUnSelectedTextColor);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                adapter.notifyDataSetChanged();
                if (mWheelListener != null) {
                    mWheelListener.onWheeled(position, labels.get(position));
                }
            }
        });
        list.setSelectionFromTop(mSelectedIndex, rowHeight * (VISIBLE_ROWS / 2));
        int listHeight = rowHeight * Math.min(VISIBLE_ROWS, Math.max(1, labels.size()));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mItemPickListener != null && !mItems.isEmpty()) {
                    mItemPickListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (mShadowVisible) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }
}
