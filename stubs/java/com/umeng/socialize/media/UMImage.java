// Stand-in for Umeng share UMImage: an image to share, from a bitmap or a drawable resource (kept by nothing here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps no image, unlike Umeng's UMImage.
 */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
