/*
 * Keeps strings on disk, one file per key in a folder under the app's cache dir; get hands out one
 * shared instance per folder, so callers naming the same cache write to the same files.
 */
package com.belvaren.tongliaozx.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache: each key is a file in a folder of the app's cache dir named by the cache.
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Instances are keyed by the folder's absolute path; get is synchronized because this is a
     * plain HashMap.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, e.g. the key "abc" is stored in a file
        // named "96354".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** A null value removes the key. */
    public void put(String key, String value) {
        File f = file(key);
        if (value == null) {
            f.delete();
            return;
        }
        // Recreates the folder if it was removed after construction; otherwise opening the file
        // fails and the value is only printed as an error.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Returns null when nothing is stored under the key. */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int n = 0;
            // read may return fewer bytes than asked, so it loops; a -1 means the file got
            // shorter, and only the n bytes actually read are decoded.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
