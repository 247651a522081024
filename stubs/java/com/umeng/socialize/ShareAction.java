// Stand-in for Umeng share ShareAction: nothing is sent; the listener hears start, then error (client app missing) or cancel (no network to send over).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The content is dropped here, while Umeng's ShareAction sends it with the share.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        final SHARE_MEDIA p = platform;
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, p);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                // Never reports onResult, which Umeng calls when a share succeeds; with no
                // listener, nothing happens at all.
                if (installed) {
                    l.onCancel(p);
                } else {
                    l.onError(p, new Throwable("client app not installed"));
                }
            }
        });
    }
}
