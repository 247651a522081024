/*
 * A horizontal row of a subject tag and a title, both text views created in code. setTitle fills
 * both and hides the tag when the subject is empty.
 */
package com.garsalix.common.view.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题行: 科目标签加标题
 */
public class LorrorexTitle extends LinearLayout {
    private final TextView subjectView;
    private final TextView titleView;

    public LorrorexTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        subjectView = new TextView(context);
        titleView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 4 dp gap after the subject tag, for example 8 px at density 2.
        params.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
        addView(subjectView, params);
        addView(titleView);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 标题字号, 单位 px
     */
    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(String subject, String title) {
        // A null or empty subject gives GONE, so the title moves to the start of the row with no
        // gap before it.
        subjectView.setVisibility(TextUtils.isEmpty(subject) ? GONE : VISIBLE);
        subjectView.setText(subject);
        titleView.setText(title);
    }
}
