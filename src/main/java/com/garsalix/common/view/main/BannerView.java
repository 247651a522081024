/*
 * Subclass of the library's Banner that adds only the two-argument constructor used when
 * inflating.
 */
package com.garsalix.common.view.main;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 首页轮播图
 */
public class BannerView extends Banner {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
