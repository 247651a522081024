/*
 * initViewPagerScroll puts this scroller into the pager's private field by reflection. From then
 * on every scroll the pager starts uses one fixed duration, and the duration passed in is ignored.
 */
package com.garsalix.common.view.viewpagerscroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 设置 ViewPager 翻页动画时长的 Scroller
 */
public class ViewPagerScroller extends Scroller {
    private int scrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is dropped, so swipes and setCurrentItem all take scrollDuration
        // ms, 250 by default.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * 用本 Scroller 替换 ViewPager 的 Scroller
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            // If the field cannot be set, the pager keeps its own scroller and its own durations.
            e.printStackTrace();
        }
    }
}
