/*
 * Rebuilds a row of small outlined text tags from a string list on every setData call. One color,
 * chosen by the course type, is used for both the text and the border. All sizes are dp values
 * multiplied by the screen density.
 */
package com.garsalix.common.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsalix.bean.my.CourseType;

import java.util.List;

/**
 * 课程标签: 一行小标签, 在线课程用蓝色, 其他用橙色
 */
public class CommonCourseLabel extends LinearLayout {

    public CommonCourseLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(CourseType courseType, List<String> labels) {
        // Old tags are removed first, so a null list leaves the row empty rather than showing
        // stale tags.
        removeAllViews();
        if (labels == null) {
            return;
        }
        int color = courseType == CourseType.ONLINE_COURSE ? 0xff0099ff : 0xffff8a00;
        float density = getResources().getDisplayMetrics().density;
        for (String label : labels) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            labelView.setTextSize(10);
            labelView.setTextColor(color);
            // At density 2 the side padding is 8 px and the top and bottom padding is 2 px; the
            // int casts drop fractional pixels.
            labelView.setPadding((int) (4 * density), (int) density, (int) (4 * density), (int) density);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.TRANSPARENT);
            background.setStroke((int) density, color);
            background.setCornerRadius(2 * density);
            labelView.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) (4 * density);
            addView(labelView, params);
        }
    }
}
