// Stand-in for Umeng share SHARE_MEDIA: the platforms the app shares to.
package com.umeng.socialize.bean;

import java.util.Locale;

/**
 * Only two platforms here, where Umeng's enum lists many.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
