/*
 * Converts objects to JSON and JSON back to a given class through one shared Gson with default
 * settings, reused by every call.
 */
package com.garsalix.common.util;

import com.google.gson.Gson;

/**
 * Gson解析器
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    /**
     * 转成json
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 转成bean
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
