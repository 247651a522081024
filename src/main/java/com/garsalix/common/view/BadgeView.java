/*
 * Draws a small red rounded count label that attaches itself to a target layout. setTargetView
 * must come first, because setBadgeGravity and setBadgeMargin work on the layout params that
 * adding it gives. setBadgeCount then sets the number and hides the badge for zero or less.
 */
package com.garsalix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 角标: 加到目标布局里, 显示数量, 数量为 0 时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int padding = dip2Px(4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dip2Px(8));
        background.setColor(Color.RED);
        setBackground(background);
    }

    public void setTargetView(ViewGroup target) {
        // A view can have only one parent, so it is removed from the old one before being added.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target.addView(this, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBadgeGravity(int gravity) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only FrameLayout and RelativeLayout params are handled; in other parents gravity has no
        // effect.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
            // Anything but bottom pins to the top and anything but right to the left: TOP|RIGHT
            // gives ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT.
            lp.addRule((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                    ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        }
        setLayoutParams(params);
    }

    /**
     * 边距, 单位 dp
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // Works only while the layout params are margin params, such as after setTargetView.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.setMargins(dip2Px(left), dip2Px(top), dip2Px(right), dip2Px(bottom));
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private int dip2Px(float dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
