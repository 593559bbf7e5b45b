package com.belvaren.tongliaozx.utils;

import com.belvaren.tongliaozx.app.App;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide's image cache on disk (which services.ClearCacheService empties).
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /** The size of the cached images as text, e.g. "3.20MB". */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(App.getContext());
        return FileSizeUtil.formatFileSize(dir == null ? 0 : FileSizeUtil.getSize(dir));
    }
}
