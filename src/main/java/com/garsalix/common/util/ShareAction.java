/*
 * Sets up share-platform credentials and sends a share through the Umeng social SDK. The static
 * initPlatform registers platforms cumulatively by PlatType number. An instance collects share
 * fields through chainable setters, and share(WEIXIN) sends the title and image to WeChat. The
 * callback is the caller's listener if one was set, else the default SnsPostListener, which shows
 * a toast for each outcome.
 */
package com.garsalix.common.util;

import android.app.Activity;
import android.content.Context;

import com.garsalix.constant.EnvConfig;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享
 */

public class ShareAction {
    /**
     * The Activity both launches the Umeng share and hosts the result toasts.
     */
    private final Activity mContext;
    private String mTitle;
    private String mContent;
    private String mTargetUrl;
    private UMImage mUmImage;
    private UMShareListener mSnsPostListener;

    public ShareAction(Activity context) {
        mContext = context;
    }

    private static void addQQPlat(Context context) {
        PlatformConfig.setQQZone(EnvConfig.QQ_APP_ID, EnvConfig.QQ_APP_KEY);
        PlatformConfig.setQQFileProvider("com.garsalix.fileprovider");
    }

    /**
     * QZone registers exactly the same QQ configuration as addQQPlat.
     */
    private static void addQZonePlat(Context context) {
        PlatformConfig.setQQZone(EnvConfig.QQ_APP_ID, EnvConfig.QQ_APP_KEY);
        PlatformConfig.setQQFileProvider("com.garsalix.fileprovider");
    }

    private static void addSinaPlat(Context context) {

        PlatformConfig.setSinaWeibo(EnvConfig.WEIBO_APP_KEY, EnvConfig.SHARE_KEY_V, EnvConfig.WHALE_HOST);
        PlatformConfig.setSinaFileProvider("com.garsalix.fileprovider");
    }

    private static void addWxCirclePlat(Context context) {
        // USE_SHARE_WX_APP chooses which WeChat id and secret pair is registered.
        PlatformConfig.setWeixin(EnvConfig.USE_SHARE_WX_APP ? EnvConfig.WX_APP_ID : EnvConfig.WX_SHARE_APP_ID,
                EnvConfig.USE_SHARE_WX_APP ? EnvConfig.WX_APP_SECRET : EnvConfig.WX_SHARE_APP_SECRET);
        PlatformConfig.setWXFileProvider("com.garsalix.fileprovider");
    }

    private static void addWxPlat(Context context) {
        PlatformConfig.setWeixin(EnvConfig.USE_SHARE_WX_APP ? EnvConfig.WX_APP_ID : EnvConfig.WX_SHARE_APP_ID,
                EnvConfig.USE_SHARE_WX_APP ? EnvConfig.WX_APP_SECRET : EnvConfig.WX_SHARE_APP_SECRET);
        PlatformConfig.setWXFileProvider("com.garsalix.fileprovider");
    }

    /**
     * Thresholds are cumulative: QQ(2) registers WeChat, WeChat circle and QQ, while Sina(4) or
     * All(5) registers all five. Every enum value is at least 0, so WeChat is always registered.
     */
    public static void initPlatform(PlatType type, Context context) {
        if (type.value() >= 0) {
            addWxPlat(context);
        }
        if (type.value() >= 1) {
            addWxCirclePlat(context);
        }
        if (type.value() >= 2) {
            addQQPlat(context);
        }
        if (type.value() >= 3) {
            addQZonePlat(context);
        }
        if (type.value() >= 4) {
            addSinaPlat(context);
        }
    }

    private void addWxShareContent() {

        // The title becomes the share text and mUmImage the media.
        new com.umeng.socialize.ShareAction(mContext).withText(mTitle).withMedia(mUmImage)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mSnsPostListener != null ? mSnsPostListener : SnsPostListener).share();

    }

    public ShareAction setContent(String content) {
        this.mContent = content;
        return this;
    }

    public ShareAction setImage(UMImage umImage) {
        this.mUmImage = umImage;
        return this;
    }

    public ShareAction setListener(UMShareListener listener) {
        this.mSnsPostListener = listener;
        return this;
    }

    public ShareAction setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction setTitle(String title) {
        mTitle = title;
        return this;
    }

    public void share(SHARE_MEDIA shareMedia) {
        // Only WEIXIN triggers a share; any other platform returns without doing anything.
        switch (shareMedia) {
            case WEIXIN:
                addWxShareContent();
                break;
        }
    }

    public enum PlatType {
        /**
         * These numbers are the thresholds that initPlatform compares against.
         */
        WeiXin(0), WeiXinCircle(1), QQ(2), QZone(3), Sina(4), All(5);

        int type;

        PlatType(int type) {
            this.type = type;
        }

        public int value() {
            return type;
        }

        /**
         * This is an instance method, so it needs an existing constant to call it on. Any
         * unmatched number, e.g. 7, maps to All.
         */
        public PlatType valueOf(int type) {
            switch (type) {
                case 1:
                    return WeiXinCircle;
                case 2:
                    return QQ;
                case 3:
                    return QZone;
                case 4:
                    return Sina;
                case 5:
                    return All;
                case 0:
                    return WeiXin;
                default:
                    return All;
            }
        }

    }

    /**
     * The default callback for WeChat shares; it shows a toast for cancel, error and success. A
     * listener set through setListener is used by addWxShareContent instead of this one.
     */
    public UMShareListener SnsPostListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastManager.getInstance().showToastCenter(mContext, "取消分享", ToastManager.TOAST_TYPE.ERROR);
            MyLogger.d("ShareAction",
                    new StringBuilder().append("分享结果[").append("取消分享").append("] ")
                            .append("取消分享").toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the throwable's message to the failure text.
            ToastManager.getInstance().showToastCenter(mContext, "失败" + t.getMessage(), ToastManager.TOAST_TYPE.ERROR);
            MyLogger.d("ShareAction",
                    new StringBuilder().append("分享结果[").append("失败").append("] ")
                            .append("失败").toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastManager.getInstance().showToastCenter(mContext, "分享成功", ToastManager.TOAST_TYPE.DONE);
            MyLogger.d("ShareAction",
                    new StringBuilder().append("分享结果[").append("分享成功").append("] ")
                            .append("分享成功").toString());
        }

        // Nothing is shown when the share starts.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
