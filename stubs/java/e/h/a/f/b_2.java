// Stand-in for OkGo's BitmapCallback (obfuscated name): decodes the answer, scaled down to fit the given size.
package e.h.a.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import i.e0;

public abstract class b_2 extends a_2<Bitmap> {

    private final int maxWidth;
    private final int maxHeight;

    public b_2() {
        this(0, 0);
    }

    public b_2(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap a(e0 body) {
        byte[] bytes = body.bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
