/*
 * Reads and writes one private SharedPreferences file named "config". Boolean, Integer, Long,
 * Float and String values are stored as their own types, any other object as Gson JSON, and null
 * removes the key. The type used for reading is chosen from the default value's type, or from a
 * Class for JSON objects. Saving under a key that starts with the API host key reloads EnvConfig,
 * so its hosts follow the saved settings.
 */
package com.garsalix.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 读写工具: String/Boolean/Integer/Long/Float 按原类型保存, 其他对象存为 json, null 删除该值
 */
public class SharedPrefsUtil {
    //本地文件名
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // SharedPreferences treats putString with null as removing the key, which is how a null
        // value deletes the entry.
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, such as a Double or a bean, is stored as JSON text. Read it back with
            // the Class overload of getValue.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply updates the in-memory preferences right away and writes to disk later, so the
        // reload below already sees the new value.
        editor.apply();
        // 环境地址改变后刷新
        if (key.startsWith(EnvConfig.KEY_API_HOST)) {
            // Runs for both host keys, because "onlineENVIRONMENTHOSTH5" starts with
            // "onlineENVIRONMENTHOST".
            EnvConfig.reload(context);
        }
    }

    /**
     * 读取值, 类型与默认值相同
     */
    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        // The stored value must have the same type as defValue. A Boolean default reads a Boolean
        // entry, and so on.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A String or null default reads a String. Any other default type fails the cast with
        // ClassCastException.
        return sp.getString(key, (String) defValue);
    }

    /**
     * 读取以 json 保存的对象, 没有时返回 null
     */
    public static Object getValue(Context context, String key, Class<?> cls) {
        // A literal null third argument selects this overload, because Class<?> is more specific
        // than Object.
        String json = prefs(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static void put(Context context, String key, Object value) {
        // Same behavior as putValue, including the EnvConfig reload.
        putValue(context, key, value);
    }

    public static Object get(Context context, String key, Object defValue) {
        return getValue(context, key, defValue);
    }

    public static void removeAll(Context context, String key) {
        // Removes only the entry under key. The rest of the file is left as it is.
        prefs(context).edit().remove(key).apply();
    }

    public static void clearAll(Context context, String key) {
        removeAll(context, key);
    }
}
