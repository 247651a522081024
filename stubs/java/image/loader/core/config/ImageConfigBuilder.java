// Stand-in for the image loader library's set-up: disk cache name and size (MB), bitmap format, logging.
package image.loader.core.config;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageConfigBuilder {

    public final Context context;
    public boolean logEnabled;
    public String cacheDirName = "images";
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public int cacheSize = 40;

    private ImageConfigBuilder(Context context) {
        this.context = context;
    }

    public static ImageConfigBuilder newBuilder(Context context) {
        return new ImageConfigBuilder(context);
    }

    public ImageConfigBuilder setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public ImageConfigBuilder setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
        return this;
    }

    public ImageConfigBuilder setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    public ImageConfigBuilder setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public ImageConfigBuilder build() {
        return this;
    }
}
