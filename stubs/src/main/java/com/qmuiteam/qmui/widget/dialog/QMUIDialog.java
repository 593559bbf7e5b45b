// Stand-in for QMUI (com.qmuiteam.qmui.widget.dialog.QMUIDialog): a plain dialog on a white card, made
// by its builders. MessageDialogBuilder shows a message above a row of action buttons;
// MenuDialogBuilder shows a list of items; CheckableDialogBuilder shows items of which the tapped one
// is marked checked. Taps go to the caller's listeners with the dialog, which stays open until they
// dismiss it.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    private static final int TEXT_COLOR = 0xff333333;
    private static final int ACTION_COLOR = 0xff108ee9;
    private static final int LINE_COLOR = 0xffdddddd;

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static TextView rowText(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight(dp(context, 48));
        view.setPadding(dp(context, 20), 0, dp(context, 20), 0);
        return view;
    }

    /** What the builders share: a card holding the builder's content. */
    public abstract static class Builder {
        final Context mContext;

        Builder(Context context) {
            mContext = context;
        }

        /** Fills the card for this dialog. */
        abstract void onCreateContent(QMUIDialog dialog, LinearLayout card);

        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(mContext);
            LinearLayout card = new LinearLayout(mContext);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundColor(Color.WHITE);
            card.setMinimumWidth(dp(mContext, 280));
            onCreateContent(dialog, card);
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(card);
            dialog.setContentView(scroll);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static class MessageDialogBuilder extends Builder {
        private CharSequence mMessage;
        private final List<CharSequence> mActionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            mActionTexts.add(text);
            mActionListeners.add(listener);
            return this;
        }

        @Override
        void onCreateContent(final QMUIDialog dialog, LinearLayout card) {
            TextView message = rowText(mContext, mMessage, TEXT_COLOR);
            int pad = dp(mContext, 20);
            message.setPadding(pad, pad, pad, pad);
            card.addView(message);
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActionTexts.size(); i++) {
                final int index = i;
                TextView action = rowText(mContext, mActionTexts.get(i), ACTION_COLOR);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QMUIDialogAction.ActionListener listener = mActionListeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                actions.addView(action);
            }
            card.addView(actions);
        }
    }

    /** Items that report the tapped index to the listener. */
    public abstract static class ItemsBuilder<B extends ItemsBuilder> extends Builder {
        CharSequence[] mItems = new CharSequence[0];
        DialogInterface.OnClickListener mListener;

        ItemsBuilder(Context context) {
            super(context);
        }

        @SuppressWarnings("unchecked")
        public B addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mListener = listener;
            return (B) this;
        }

        /** Called before the listener when item which is tapped. */
        void onItemTapped(List<TextView> rows, int which) {
        }

        @Override
        void onCreateContent(final QMUIDialog dialog, LinearLayout card) {
            final List<TextView> rows = new ArrayList<>();
            for (int i = 0; i < mItems.length; i++) {
                final int which = i;
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(LINE_COLOR);
                    card.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView row = rowText(mContext, mItems[i], TEXT_COLOR);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemTapped(rows, which);
                        if (mListener != null) {
                            mListener.onClick(dialog, which);
                        }
                    }
                });
                rows.add(row);
                card.addView(row);
            }
        }
    }

    public static class MenuDialogBuilder extends ItemsBuilder<MenuDialogBuilder> {
        public MenuDialogBuilder(Context context) {
            super(context);
        }
    }

    public static class CheckableDialogBuilder extends ItemsBuilder<CheckableDialogBuilder> {
        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        @Override
        void onItemTapped(List<TextView> rows, int which) {
            for (int i = 0; i < rows.size(); i++) {
                TextView row = rows.get(i);
                // This stub marks the checked item with a tick character before its text and the
                // action colour. QMUI shows a check icon beside the item instead.
                row.setTextColor(i == which ? ACTION_COLOR : TEXT_COLOR);
                row.setText(i == which ? "✓ " + mItems[i] : mItems[i]);
            }
        }
    }
}
