// Stand-in for banner 1.4 loader.ImageLoader: the banner asks it to load each image into its page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Has no createImageView, unlike banner 1.4's ImageLoader.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
