package com.belvaren.tongliaozx.utils;

import com.google.gson.Gson;

/**
 * Gson in one place: objects to JSON text and back.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** Null for null or empty text. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
