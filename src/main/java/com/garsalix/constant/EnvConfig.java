/*
 * Holds app-wide configuration: fixed keys, flags and H5 page paths as constants, plus the API and
 * H5 hosts, which are mutable statics loaded from saved preferences. The static block loads the
 * hosts the first time the class is initialized, and SharedPrefsUtil.putValue calls reload again
 * when a host key is saved. ENV_MODE, USE_LOG_FLAG and the String constants are compile-time
 * constants that get inlined where they are used. Reading them does not initialize the class, so
 * only the mutable fields and the methods trigger the static block.
 */
package com.garsalix.constant;

import android.content.Context;

import com.garsalix.TrainApplication;

/**
 * 环境配置: 接口和 H5 地址取自保存的 "onlineENVIRONMENTHOST" / "onlineENVIRONMENTHOSTH5"
 */
public class EnvConfig {
    /**
     * The H5 key begins with the API key, so the prefix check in SharedPrefsUtil.putValue matches
     * both keys.
     */
    static final String KEY_API_HOST = "onlineENVIRONMENTHOST";
    static final String KEY_H5_HOST = "onlineENVIRONMENTHOSTH5";

    //环境 1 线上
    public static final int ENV_MODE = 1;
    //日志开关
    public static final boolean USE_LOG_FLAG = false;

    /**
     * Reassigned by every reload. Until a host has been saved, the value is the empty string
     * default.
     */
    public static String API_HOST;
    public static String H5_HOST;
    /**
     * After each reload this always equals H5_HOST.
     */
    public static String WEB_BASE_URL;

    //签名密钥
    public static final String SDK_KEY = "sdk-key";
    public static final String APP_ID = "app-id";
    public static final String SOBOT_APP_KEY = "sobot-app-key";
    public static final String SHARE_KEY_X = "share-key-x";
    public static final String SHARE_KEY_V = "share-key-v";
    public static final String QQ_APP_ID = "qq-app-id";
    public static final String QQ_APP_KEY = "qq-app-key";
    public static final String WEIBO_APP_KEY = "weibo-app-key";
    public static final String WHALE_HOST = "http://localhost/";
    public static final boolean USE_SHARE_WX_APP = true;
    public static final String WX_APP_ID = "wx-app-id";
    public static final String WX_APP_SECRET = "wx-app-secret";
    public static final String WX_SHARE_APP_ID = "wx-share-app-id";
    public static final String WX_SHARE_APP_SECRET = "wx-share-app-secret";

    //H5 页面路径
    public static final String DISCOUNT_RULE_PATH = "rule/discount";
    public static final String ADJUST_CLASS_PATH = "class/adjust";
    public static final String CHANGE_CLASS_PATH = "class/change";
    public static final String ADJUST_RULE_PATH = "rule/adjust";
    public static final String TRANSFER_RULE_PATH = "rule/transfer";
    public static final String RECORD_SEARCH_PATH = "record/search";
    public static final String CONTINUE_BUY_WEB_PATH = "class/continue";

    static {
        // Runs at first class initialization. TrainApplication.getAppContext() must already return
        // a usable context at that point.
        reload(TrainApplication.getAppContext());
    }

    /**
     * 从保存的设置读取地址
     */
    public static void reload(Context context) {
        API_HOST = (String) SharedPrefsUtil.getValue(context, KEY_API_HOST, "");
        H5_HOST = (String) SharedPrefsUtil.getValue(context, KEY_H5_HOST, "");
        WEB_BASE_URL = H5_HOST;
    }

    public static boolean isOnlineEnv() {
        // Always true, because ENV_MODE is a final constant equal to 1.
        return ENV_MODE == 1;
    }
}
