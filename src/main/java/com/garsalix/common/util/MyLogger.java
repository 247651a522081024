/*
 * Wraps android.util.Log so every level is silent unless isDebug is set, and skips calls whose tag
 * or message is null or empty; w additionally splits long messages into several entries.
 */
package com.garsalix.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.garsalix.constant.EnvConfig;

public class MyLogger {
    /**
     * Read on every call, so changing it at runtime turns logging on or off immediately.
     */
    public static boolean isDebug = EnvConfig.USE_LOG_FLAG;

    public static void d(String tag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.d(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.e(tag, msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.i(tag, msg);
            }
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                Log.v(tag, msg);
            }
        }
    }

    // 对Log.w()的长度放宽到2001个字符，超出部分分段输出
    public static void w(String tag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                // The chunk size shrinks by the tag length. With the tag ImageUtils (10
                // characters) each chunk is 1991 characters, so a 5000-character message is logged
                // as 1991, 1991 and 1018.
                int LOG_LENGTH = 2001 - tag.length();
                if (msg.length() > LOG_LENGTH) {
                    while (msg.length() > LOG_LENGTH) {
                        Log.w(tag, msg.substring(0, LOG_LENGTH));
                        msg = msg.substring(LOG_LENGTH);
                    }
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg);
                }
            }
        }
    }

}
