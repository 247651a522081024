// Stand-in for the image loader library: fluent requests handed on to Fresco (SimpleDraweeView) or Glide.
package image.loader.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.logging.FLog;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.piasy.biv.view.BigImageView;

import image.loader.core.callback.ImageLoadCallback;
import image.loader.core.config.ImageConfigBuilder;
import lib.core.cache.ImageMemoryCache;

/**
 * A SimpleDraweeView goes through Fresco, a plain ImageView and a bitmap asked for through a listener through Glide;
 * it also fills the pages of a banner.
 */
public class ImageLoader extends com.youth.banner.loader.ImageLoader {

    // scale types by the index the callers pass to scaleType/mode/displayMode/style
    private static final ScalingUtils.ScaleType[] SCALE_TYPES = {
            ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.FIT_XY};
    private static final ImageView.ScaleType[] VIEW_SCALE_TYPES = {
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_XY};

    private static Context appContext;

    private Context context;
    private String url;
    private int resource;
    private int placeholder;
    private Drawable placeholderDrawable;
    private int failure;
    private int fallback;
    private Drawable background;
    private int backgroundRes;
    private boolean circle;
    private float[] radii;
    private int overlayColor;
    private int borderWidth;
    private int borderColor;
    private int scaleType = -1;
    private int width;
    private int height;
    private Priority priority = Priority.HIGH;

    public ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        ImageLoader loader = new ImageLoader();
        loader.context = context;
        return loader;
    }

    public static void init(Context context, int memoryCacheSize, ImageMemoryCache memoryCache, ImageConfigBuilder config) {
        appContext = context.getApplicationContext();
        memoryCache.maxSize = memoryCacheSize << 20;
        FLog.setMinimumLoggingLevel(config.logEnabled ? FLog.VERBOSE : FLog.ERROR);
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(config.bitmapConfig)
                .setBitmapMemoryCacheParamsSupplier(memoryCache)
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryName(config.cacheDirName)
                        .setMaxCacheSize((long) config.cacheSize << 20)
                        .build())
                .setDownsampleEnabled(true)
                // the pipeline's Java memory and resizer: the native ones are a further library
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
    }

    public static void clearMemory() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }

    public static void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (appContext != null) {
            Glide.get(appContext).trimMemory(level);
        }
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        with(context).load(String.valueOf(path)).into(imageView);
    }

    public static void load(ImageView view, String url) {
        with(view.getContext()).load(url).into(view);
    }

    public static void display(ImageView view, String url) {
        load(view, url);
    }

    // a picture (file path or URL) shown full size in the viewer
    public static void loadImage(BigImageView view, String path) {
        load(view, path);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader loadUrl(String url) {
        return load(url);
    }

    public ImageLoader url(String url) {
        return load(url);
    }

    public ImageLoader load(int resource) {
        this.resource = resource;
        return this;
    }

    public ImageLoader loadResource(int resource) {
        return load(resource);
    }

    // circle: the picture is cut round
    public ImageLoader placeholder(int placeholder, boolean circle) {
        this.placeholder = placeholder;
        this.circle |= circle;
        return this;
    }

    public ImageLoader placeholderColor(int color) {
        placeholderDrawable = new ColorDrawable(color);
        return this;
    }

    public ImageLoader error(int failure) {
        this.failure = failure;
        return this;
    }

    public ImageLoader errorImage(int failure) {
        return error(failure);
    }

    public ImageLoader failureImage(int failure) {
        return error(failure);
    }

    // shown when there is nothing to load
    public ImageLoader fallback(int fallback) {
        this.fallback = fallback;
        return this;
    }

    public ImageLoader backgroundColor(int color) {
        background = new ColorDrawable(color);
        return this;
    }

    public ImageLoader background(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public ImageLoader backgroundImage(int backgroundRes) {
        return background(backgroundRes);
    }

    // 0: round
    public ImageLoader shape(int shape) {
        circle = shape == 0;
        return this;
    }

    public ImageLoader border(int width, int color) {
        borderWidth = width;
        borderColor = color;
        return this;
    }

    public ImageLoader cornerRadius(int radius) {
        return roundCorners(radius, radius, radius, radius, 0);
    }

    public ImageLoader roundCorner(int radius) {
        return cornerRadius(radius);
    }

    public ImageLoader radius(int radius) {
        return cornerRadius(radius);
    }

    // radii clockwise from the top left; overlayColor paints the cut corners (0: they stay see-through)
    public ImageLoader roundCorners(int topLeft, int topRight, int bottomRight, int bottomLeft, int overlayColor) {
        radii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        this.overlayColor = overlayColor;
        return this;
    }

    public ImageLoader corners(int topLeft, int topRight, int bottomRight, int bottomLeft, int overlayColor) {
        return roundCorners(topLeft, topRight, bottomRight, bottomLeft, overlayColor);
    }

    // 0: centre crop, 1: fit centre, 2: fit both sides
    public ImageLoader scaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageLoader mode(int scaleType) {
        return scaleType(scaleType);
    }

    public ImageLoader displayMode(int scaleType) {
        return scaleType(scaleType);
    }

    public ImageLoader style(int scaleType) {
        return scaleType(scaleType);
    }

    // 0: low, 1: medium, 2: high
    public ImageLoader priority(int priority) {
        this.priority = priority <= 0 ? Priority.LOW : priority == 1 ? Priority.MEDIUM : Priority.HIGH;
        return this;
    }

    public ImageLoader resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader override(int width, int height) {
        return resize(width, height);
    }

    public ImageLoader size(int width, int height) {
        return resize(width, height);
    }

    public void into(View view) {
        if (view instanceof SimpleDraweeView) {
            intoDrawee((SimpleDraweeView) view);
        } else if (view instanceof ImageView) {
            intoImageView((ImageView) view);
        }
    }

    // the bitmap alone, handed to the listener on the main thread
    public void into(final ImageLoadCallback.ImageLoadListener listener) {
        Object model = model();
        if (model == null) {
            listener.onFail();
            return;
        }
        Context base = context != null ? context.getApplicationContext() : appContext;
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(base).asBitmap().load(model).apply(options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                listener.onSuccess(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onFail();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public void listener(ImageLoadCallback.ImageLoadListener listener) {
        into(listener);
    }

    public void setLoadListener(ImageLoadCallback.ImageLoadListener listener) {
        into(listener);
    }

    public void loadBitmap(ImageLoadCallback.ImageLoadListener listener) {
        into(listener);
    }

    public void fetchBitmap(ImageLoadCallback.ImageLoadListener listener) {
        into(listener);
    }

    private Object model() {
        if (resource != 0) {
            return resource;
        }
        return TextUtils.isEmpty(url) ? null : url;
    }

    private void intoDrawee(SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (placeholder != 0) {
            hierarchy.setPlaceholderImage(placeholder);
        } else if (placeholderDrawable != null) {
            hierarchy.setPlaceholderImage(placeholderDrawable);
        }
        if (failure != 0) {
            hierarchy.setFailureImage(failure);
        }
        if (backgroundRes != 0) {
            hierarchy.setBackgroundImage(view.getResources().getDrawable(backgroundRes));
        } else if (background != null) {
            hierarchy.setBackgroundImage(background);
        }
        if (scaleType >= 0 && scaleType < SCALE_TYPES.length) {
            hierarchy.setActualImageScaleType(SCALE_TYPES[scaleType]);
        }
        RoundingParams rounding = circle ? RoundingParams.asCircle() : radii != null ? RoundingParams.fromCornersRadii(
                radii[0], radii[1], radii[2], radii[3]) : borderWidth > 0 ? new RoundingParams() : null;
        if (rounding != null) {
            if (overlayColor != 0) {
                rounding.setOverlayColor(overlayColor);
            }
            if (borderWidth > 0) {
                rounding.setBorder(borderColor, borderWidth);
            }
            hierarchy.setRoundingParams(rounding);
        }
        Object model = model();
        if (model == null) {
            if (fallback != 0) {
                hierarchy.setPlaceholderImage(fallback);
            }
            view.setController(null);
            return;
        }
        Uri uri = model instanceof Integer ? UriUtil.getUriForResourceId(resource) : Uri.parse(url);
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri).setRequestPriority(priority);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(view.getController())
                .build());
    }

    private void intoImageView(ImageView view) {
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        } else if (background != null) {
            view.setBackground(background);
        }
        if (scaleType >= 0 && scaleType < VIEW_SCALE_TYPES.length) {
            view.setScaleType(VIEW_SCALE_TYPES[scaleType]);
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        } else if (placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        }
        if (failure != 0) {
            options = options.error(failure);
        }
        if (fallback != 0) {
            options = options.fallback(fallback);
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (circle) {
            options = options.circleCrop();
        } else if (radii != null && radii[0] + radii[1] + radii[2] + radii[3] > 0) {
            options = options.transform(new RoundedCorners((int) Math.max(Math.max(radii[0], radii[1]),
                    Math.max(radii[2], radii[3]))));
        }
        Glide.with(view).load(model()).apply(options).into(view);
    }
}
