/*
 * Edit text that sets its own bottom margin on every measure pass and reports its line count to an
 * optional listener. The margin becomes minus BOTTOM_OFFSET_DP dp for multi-line text below API 21
 * and zero otherwise, replacing whatever margin the layout set. Only RelativeLayout and
 * LinearLayout params are touched.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garsalix.common.util.DisplayUtils;

public class MyEditView extends AppCompatEditText {

    public static final int BOTTOM_OFFSET_DP = 2;

    public MyEditView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 如果大于一行，就适配下布局，主要是在5.0以下的情况下要减掉布局中设置的marginBottom 适配下 这个高度
        int needOffset = 0;
        if (getLineCount() > 1 && Build.VERSION.SDK_INT < 21) {
            needOffset = -DisplayUtils.dpToPx(getContext(), BOTTOM_OFFSET_DP);
        }
        // The margin is written straight into the existing params object, without a
        // setLayoutParams call.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin = needOffset;
        } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) getLayoutParams()).bottomMargin = needOffset;
        }
        // Called on each measure, not only when the count changes, so the same count can arrive
        // many times.
        if (lineChangeListener != null)
            lineChangeListener.onLineCountChanged(getLineCount());
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LineChangeListener lineChangeListener;

    public interface LineChangeListener {
        void onLineCountChanged(int lineCount);
    }

    public void setLineChangeListener(LineChangeListener lineChangeListener) {
        this.lineChangeListener = lineChangeListener;
    }
}
