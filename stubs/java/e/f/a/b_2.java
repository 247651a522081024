// Stand-in for the image loader library's ImageLoader (obfuscated name): hands each call on to image.loader.core.ImageLoader.
package e.f.a;

import android.content.Context;
import android.view.View;

import image.loader.core.ImageLoader;

public class b_2 {

    private ImageLoader loader;

    // with
    public static b_2 b(Context context) {
        b_2 request = new b_2();
        request.loader = ImageLoader.with(context);
        return request;
    }

    // placeholder
    public b_2 a(int resource, boolean circle) {
        loader.placeholder(resource, circle);
        return this;
    }

    // backgroundColor
    public b_2 a(int color) {
        loader.backgroundColor(color);
        return this;
    }

    // errorImage
    public b_2 c(int resource) {
        loader.errorImage(resource);
        return this;
    }

    // failureImage
    public b_2 d(int resource) {
        loader.failureImage(resource);
        return this;
    }

    // load
    public b_2 d(String url) {
        loader.load(url);
        return this;
    }

    public b_2 e(int resource) {
        loader.load(resource);
        return this;
    }

    // scaleType
    public b_2 g(int scaleType) {
        loader.scaleType(scaleType);
        return this;
    }

    // into
    public void a(View view) {
        loader.into(view);
    }
}
