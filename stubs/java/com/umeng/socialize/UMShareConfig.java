// Stand-in for Umeng share UMShareConfig: accepts the setting and keeps nothing.
package com.umeng.socialize;

public class UMShareConfig {
    /**
     * Ignored here, where Umeng keeps the setting for later user-info calls.
     */
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
