/*
 * Sizes an ImageView to the largest box that fits the screen while keeping its drawable's aspect
 * ratio. It compares the screen's width-to-height ratio with the drawable's intrinsic one and
 * replaces the view's params with RelativeLayout params.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageViewUtil {
    /**
     * 铺满整个屏幕
     *
     * @param context
     * @param imageView
     */
    public static void matchAll(Context context, ImageView imageView) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // 设置之后的布局参数
        int params_width;
        int params_height;
        // 获取屏幕的宽，和高
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // 获得imageview中Drawable的高，和宽，注意，这里的高和宽是Drawable的真实的高度
        // 并不是在布局中设置的宽，和高
        Drawable d = imageView.getDrawable();
        // A drawable must already be set, since getDrawable() is used without a null check.
        int imageHeight = d.getIntrinsicHeight();
        int imageWidth = d.getIntrinsicWidth();
        // 计算出比例
        float a = (float) width / (float) height;
        // When the screen is relatively wider (a > b), height is the limit; otherwise width is.
        // Example: a 1080x1920 screen (a = 0.5625) and a 400x300 image (b = 1.33) take the width
        // branch, giving 1080 wide and 300 / (400 / 1080) = 810 high.
        float b = (float) imageWidth / (float) imageHeight;
        // 根据比例进行缩放
        if (a > b) {
            // 按照高度进行缩放
            params_height = height;
            // 按照屏幕与图片的高的比例，设置屏幕的宽
            params_width = (int) (imageWidth * ((float) height / imageHeight));
        } else if (a < b) {
            // 按照宽度进行缩放
            params_width = width;
            // 按照屏幕与图片的宽的比例，设置屏幕的高
            params_height = (int) (imageHeight / ((float) imageWidth / (float) width));
        } else {
            // 比例相同时直接使用屏幕的宽和高
            params_width = width;
            params_height = height;
        }
        // 新建一个RelativeLayout的布局参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(params_width, params_height);
        // 设置图片的布局参数
        imageView.setLayoutParams(params);
    }
}
