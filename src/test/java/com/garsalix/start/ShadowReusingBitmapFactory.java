/*
 * Shadows BitmapFactory.decodeStream so that a bitmap passed in options.inBitmap receives the
 * decoded pixels and is returned in place of the stock shadow's new bitmap.
 */
package com.garsalix.start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The host's decoder leaves options.inBitmap aside; a phone's decodes into that bitmap, as Fresco's decoder asks. */
@Implements(BitmapFactory.class)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        // Without options or an inBitmap, or when the decode failed, the stock result passes
        // through unchanged.
        if (decoded == null || opts == null || opts.inBitmap == null) return decoded;
        int w = decoded.getWidth();
        int h = decoded.getHeight();
        int[] pixels = new int[w * h];
        decoded.getPixels(pixels, 0, w, 0, 0, w, h);
        // Resizing first lets setPixels fit: a 100×50 decode into a 64×64 bitmap leaves it 100×50.
        opts.inBitmap.reconfigure(w, h, decoded.getConfig());
        opts.inBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return opts.inBitmap;
    }
}
