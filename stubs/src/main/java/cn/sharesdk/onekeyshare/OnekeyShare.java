// Stand-in for ShareSDK's one-step share: the share services can't be had here, so show hands the
// title, text and link to the platform's share sheet (ACTION_SEND) and reports through the callback
// whether that sheet could be opened.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The share sheet gets text only. */
    public void setImageUrl(String imageUrl) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** No single sign-on exists here to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, url != null ? url : titleUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Throwable failure = null;
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            failure = e;
        }
        report(failure);
    }

    private void report(final Throwable failure) {
        final PlatformActionListener target = callback;
        if (target == null) {
            return;
        }
        final Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the real one-step share, onComplete here means only that the share sheet
                // opened, with an empty result map; the user may still back out, and onCancel is
                // never called.
                if (failure == null) {
                    target.onComplete(p, Platform.SHARE, new HashMap<String, Object>());
                } else {
                    target.onError(p, Platform.SHARE, failure);
                }
            }
        });
    }
}
