// Stand-in for the image loader library's callbacks: ImageLoadListener gets the fetched bitmap on the main thread.
package image.loader.core.callback;

import android.graphics.Bitmap;

public class ImageLoadCallback {

    public abstract static class ImageLoadListener {

        public abstract void onSuccess(Bitmap bitmap);

        public void onFail() {
        }
    }
}
