/*
 * Builds, in code, a centered horizontal row with a small spinner and fixed refresh text, and 12
 * dp of padding above and below.
 */
package com.garsalix.common.view.refreshheader;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.c.i_2;
import com.scwang.smartrefresh.layout.d.c_2;

/**
 * 下拉刷新的头部: 进度圈和文字
 */
public class DefaultHeaderView extends LinearLayout implements i_2 {
    private c_2 spinnerStyle;

    public DefaultHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(context);
        textView.setText("正在刷新...");
        addView(textView);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public DefaultHeaderView setSpinnerStyle(c_2 spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
        return this;
    }
}
