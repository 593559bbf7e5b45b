/*
 * Shows toasts with custom layouts. ToastMessage builds one from an Activity's inflater with a
 * fixed icon. The toast overloads post text and duration to a static Handler, which rebuilds the
 * toast through makeText on the application instance, so callers need no Activity.
 */
package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;

public class TUtils {
    public static void ToastMessage(Activity cont, String msg) {
        Toast toast = null;
        LayoutInflater inflater = cont.getLayoutInflater();
        View v = inflater.inflate(R.layout.toast_style, null);

        ImageView image = v
                .findViewById(R.id.tvImageToast);
        image.setImageResource(R.drawable.atm);
        TextView title = v
                .findViewById(R.id.tvTextToast);
        title.setText(msg);

        toast = new Toast(cont.getApplicationContext());
        // Centered, with fixed x and y offsets of 12 and 20 pixels.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.setView(v);
        toast.show();
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that first
     * loads TUtils. That thread must have a Looper, normally the main thread, and every posted
     * toast is shown there.
     */
    private static Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, matching the messages both toast overloads obtain.
            if (msg.what == 0) {
                Bundle info = msg.getData();
                CharSequence text = info.getString("text");
                int duration = info.getInt("duration");
                TUtils.makeText(App.getInstance(), text, duration).show();
            }
        }
    };

    /**
     * 自定义toast
     */
    public static void toast(String text) {
        // Text and duration travel in a Bundle, so the toast is built on the handler's thread
        // whichever thread calls this.
        Message msg = baseHandler.obtainMessage(0);
        Bundle info = new Bundle();
        info.putString("text", text);
        info.putInt("duration", Toast.LENGTH_SHORT);
        msg.setData(info);
        baseHandler.sendMessage(msg);
    }

    public static void toast(String text, int duration) {
        Message msg = baseHandler.obtainMessage(0);
        Bundle info = new Bundle();
        info.putString("text", text);
        info.putInt("duration", duration);
        msg.setData(info);
        baseHandler.sendMessage(msg);
    }

    public static Toast makeText(Context context, CharSequence text,
                                  int duration) {
        // Returns null for a null context, so callers must check before calling show.
        if (context == null) {
            return null;
        }
        Toast result = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.color_toast, null);

        result.setView(v);
        TextView tv = (TextView) v.findViewById(R.id.message);
        tv.setText(text);
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);
        return result;
    }
}
