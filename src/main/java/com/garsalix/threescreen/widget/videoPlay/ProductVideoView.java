/*
 * Product intro player on BaseVideoView; resetPlayer passes false to release, so the target state
 * is kept.
 */
package com.garsalix.threescreen.widget.videoPlay;

import android.content.Context;
import android.util.AttributeSet;

import com.garsalix.threescreen.widget.BaseVideoView;

/**
 * Video view of a product's intro video. A tap toggles the controls and start and pause post
 * ShowPlayBarEvent, both under the key "ProductVideoView".
 */
public class ProductVideoView extends BaseVideoView {

    public ProductVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, "ProductVideoView", "ProductVideoView", false);
    }

    public void resetPlayer() {
        release(false);
    }
}
