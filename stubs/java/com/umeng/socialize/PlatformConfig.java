// Stand-in for Umeng share PlatformConfig: accepts the platform keys and keeps nothing.
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * Keeps no keys here, where Umeng stores them for sharing.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
