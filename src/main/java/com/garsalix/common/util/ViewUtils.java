/*
 * Small helpers that measure, size, fill, and show or hide views.
 */
package com.garsalix.common.util;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View 的常用操作
 */
public class ViewUtils {

    /**
     * 测量 view 自身需要的宽高
     */
    public static Point measureSize(View view) {
        // UNSPECIFIED with size 0 puts no limit on the view, so it reports the size its content
        // asks for.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Ignores a null TextView, unlike the other helpers, which need non-null views.
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 宽为屏幕宽, 高按 16:9
     */
    public static void resetSize16and9(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // The view must already have layout params. Example: a 1080 px wide screen gives 1080 * 9
        // / 16 = 607 px high, the fraction dropped by integer division.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        view.setLayoutParams(params);
    }

    public static void goneView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static void visibleView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
