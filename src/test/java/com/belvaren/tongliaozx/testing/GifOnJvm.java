package com.belvaren.tongliaozx.testing;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part: the gif decoder's native library is built for Android and can't load in
 * this JVM. As on a device for a picture that is no gif, the view shows it as a plain image.
 * Registered for every test in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class GifOnJvm {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
