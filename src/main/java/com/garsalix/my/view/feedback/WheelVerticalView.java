/*
 * Vertical wheel whose constructors set orientation VERTICAL and horizontally centred gravity; the
 * one-argument constructor delegates with null attributes, so both paths end in the same setup.
 */
package com.garsalix.my.view.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Vertical wheel: items are stacked top to bottom.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
