package com.belvaren.tongliaozx.module.service.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

/**
 * Pins a home-screen shortcut that starts the given intent; the launcher decides whether and how
 * to ask the user.
 */
public class ShortCutUtil {

    public static ShortCutUtil init() {
        return new ShortCutUtil();
    }

    /**
     * Returns false when the launcher does not support pinned shortcuts.
     */
    public boolean createShortCut(Context context, String title, Intent intent, int iconRes) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        // Shortcut intents must carry an action.
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        String label = title == null || title.length() == 0 ? "快捷方式" : title;
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "short_" + label.hashCode())
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
