/*
 * A ViewPager whose swipe paging is switched off while the flag is false. In that case touches are
 * neither intercepted nor consumed, so they pass through to child and parent views.
 */
package com.garsalix.common.view.viewpagerscroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollHorizontalViewPager extends ViewPager {
    private boolean DISABLE = false;


    public NoScrollHorizontalViewPager(Context context) {
        super(context);
    }

    public NoScrollHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While DISABLE is false, the && short-circuits and super is never called, so no swipe is
        // ever intercepted.
        return DISABLE && super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return DISABLE && super.onTouchEvent(ev);
    }

}
