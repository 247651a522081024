// Stand-in for BigImageViewer's BigImageView: a full-size image view, fitted to its bounds, that the image loader fills.
package com.github.piasy.biv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView here; BigImageViewer's BigImageView is a FrameLayout.
 */
public class BigImageView extends ImageView {
    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
