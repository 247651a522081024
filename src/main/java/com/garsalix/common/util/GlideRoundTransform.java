/*
 * Glide bitmap transformation that first center-crops the image to the requested size and then
 * draws it as a rounded rectangle with a fixed corner radius. The constructor converts the radius
 * from dp to pixels once, and transform uses that value for every bitmap. The output is taken from
 * Glide's bitmap pool, and the source pixels are painted through a shader, so only the rounded
 * area is filled.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation{

    /**
     * Corner radius in pixels for this transform instance.
     */
    private float radius = 0f;

    /**
     * The dp value is scaled by the system display density. For example, 8 dp at density 2.0 gives
     * a 16-pixel radius.
     */
    public GlideRoundTransform(Context context, int dp){

        //获取设备参数
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        //像素比例 * dp = dp转为为像素
        radius = dp * displayMetrics.density;
    }

    @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, so the corners are rounded at the final output size rather than on
        // the original image.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));

    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The output has the same size as the cropped source and uses ARGB_8888, so the area
        // outside the rounded corners can hold transparency.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // Built from the class name plus the radius rounded to whole pixels. For example, a 16.0
        // radius ends in "16".
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

}
