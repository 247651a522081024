/*
 * Shows a fixed list of prebuilt calendar views as ViewPager pages. instantiateItem adds the view
 * at a position to the pager and returns that same view as the page key, which is why
 * isViewFromObject is a plain identity check. destroyItem removes the view again. A view can have
 * only one parent, so each list entry must be a distinct view.
 */
package com.garsalix.studycenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garsalix.studycenter.widget.ClassScheduleCustomCalendarView;

import java.util.List;

public class WeekCalendarPagerAdapter extends PagerAdapter {

    private List<ClassScheduleCustomCalendarView> calendarViews;

    public WeekCalendarPagerAdapter(List<ClassScheduleCustomCalendarView> calendarViews) {
        this.calendarViews = calendarViews;
    }


    @Override
    public int getCount() {
        return calendarViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(calendarViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(calendarViews.get(position));
        return calendarViews.get(position);
    }

}
