/*
 * LinearLayout for the panel pager's indicator that adds nothing beyond the XML constructor, so it
 * can only be inflated from a layout.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Page indicator under the gold coin panels.
 */
public class PannelViewPagerIndicator extends LinearLayout {

    public PannelViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
