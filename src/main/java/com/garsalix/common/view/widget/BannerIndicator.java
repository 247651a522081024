/*
 * Draws one small dot per banner page in a horizontal row and marks the current page by painting
 * that dot opaque white and the others half-transparent white. Call setIndicators when the page
 * count is known, then setCurrentIndex on every page change. The dots are created without a
 * background, so they stay invisible until setCurrentIndex has run at least once.
 */
package com.garsalix.common.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图指示点, 当前页的点为白色, 其他为半透明
 */
public class BannerIndicator extends LinearLayout {

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Discards the old dots and adds count new ones. Each dot is 6dp square with a half-dot margin
     * on each side, so at density 3 a dot is 18px with 9px margins. A count of zero or less leaves
     * the row empty.
     */
    public void setIndicators(int count) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
    }

    public void setCurrentIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Uses ARGB colors: 0xff is fully opaque and 0x80 is about half alpha. An index
            // outside 0..childCount-1 makes every dot translucent.
            dot.setColor(i == index ? 0xffffffff : 0x80ffffff);
            getChildAt(i).setBackground(dot);
        }
    }
}
