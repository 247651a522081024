/*
 * Holds in-memory flags for the current run: mobile-data playback permissions, one-time checks and
 * display state. Nothing here is saved, so every flag starts from its initializer each time a new
 * instance is created. All access goes through the lazily created shared instance, and resetAll
 * swaps in a fresh instance with default values.
 */
package com.garsalix.constant;

/**
 * 本次运行期间的开关状态, 退出应用时 resetAll
 */
public class ToggleState {
    /**
     * Created on the first getInstance call and replaced by resetAll.
     */
    private static ToggleState instance;

    //非WiFi下允许播放(录播/面授直播)
    private boolean nonWifiPlayAllowed;
    //非WiFi下允许播放(面授视频)
    private boolean mobilePlayAllowed;
    //非WiFi播放已确认(直播)
    private boolean nonWifiPlayConfirmed;
    //护眼提醒
    private boolean eyeCareNoticeEnabled = true;
    //首页广告已请求
    private boolean advertiseLoaded;
    //已检查更新
    private boolean updateChecked;
    //显示虚拟导航栏
    private boolean navigationBarShown;

    /**
     * Synchronized, so two threads calling at the same time still share one instance.
     */
    public static synchronized ToggleState getInstance() {
        if (instance == null) {
            instance = new ToggleState();
        }
        return instance;
    }

    public boolean isNonWifiPlayAllowed() {
        return nonWifiPlayAllowed;
    }

    public void setNonWifiPlayAllowed(boolean nonWifiPlayAllowed) {
        this.nonWifiPlayAllowed = nonWifiPlayAllowed;
    }

    public boolean isMobilePlayAllowed() {
        return mobilePlayAllowed;
    }

    public void setMobilePlayAllowed(boolean mobilePlayAllowed) {
        this.mobilePlayAllowed = mobilePlayAllowed;
    }

    public boolean isNonWifiPlayConfirmed() {
        return nonWifiPlayConfirmed;
    }

    public void setNonWifiPlayConfirmed(boolean nonWifiPlayConfirmed) {
        this.nonWifiPlayConfirmed = nonWifiPlayConfirmed;
    }

    public boolean isEyeCareNoticeEnabled() {
        // Always true. The class has no setter for this flag.
        return eyeCareNoticeEnabled;
    }

    public boolean isAdvertiseLoaded() {
        return advertiseLoaded;
    }

    public void setAdvertiseLoaded(boolean advertiseLoaded) {
        this.advertiseLoaded = advertiseLoaded;
    }

    public boolean isUpdateChecked() {
        return updateChecked;
    }

    public void setUpdateChecked(boolean updateChecked) {
        this.updateChecked = updateChecked;
    }

    /**
     * 是否显示虚拟导航栏
     */
    public boolean isFlagC() {
        // Returns navigationBarShown, the value set through setNavigationBarShown.
        return navigationBarShown;
    }

    public void setNavigationBarShown(boolean navigationBarShown) {
        this.navigationBarShown = navigationBarShown;
    }

    public void resetAll() {
        // Replaces the shared instance. References taken earlier still point to the old object and
        // its old values, so fetch getInstance again after a reset.
        instance = new ToggleState();
    }
}
