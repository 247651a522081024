/*
 * Pages one MyClassFragment per tab, with as many pages as tab entries. getItem builds a new
 * fragment with a type derived from the page position.
 */
package com.garsalix.studycenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.studycenter.view.MyClassFragment;

import java.util.ArrayList;

/**
 * <p/>
 * 描述：我的课程
 * </p>
 */
public class StudyMyClassAdapter extends FragmentPagerAdapter {

    /**
     * Only its size is read, to count pages; the entries themselves do not affect which fragment
     * is made.
     */
    private ArrayList<CustomTabEntity> tabEntities;

    public StudyMyClassAdapter(FragmentManager fm, ArrayList<CustomTabEntity>tabEntities) {
        super(fm);
        this.tabEntities = tabEntities;
    }

    @Override
    public int getCount() {
        return tabEntities.size();
    }

    @Override
    public Fragment getItem(int position) {
        return MyClassFragment.newInstance(mapPositionToType(position));
    }

    /**
     * Positions 0, 1 and 2 map to types 1, 2 and 3; any other position, for example a fourth tab,
     * keeps the initial type 0.
     */
    private int mapPositionToType(int position) {
        int type = 0;
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }
        return type;
    }
}
