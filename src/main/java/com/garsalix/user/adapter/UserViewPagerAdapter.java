/*
 * Supplies a pager with fragments and tab titles, both set after construction. The page count and
 * the titles come from the titles array, while the pages themselves come from the fragment list.
 */
package com.garsalix.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class UserViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public UserViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * With no titles the pager has zero pages. Otherwise fragments needs at least as many entries
     * as titles, because getItem(i) indexes it directly for every i below this count.
     */
    @Override public int getCount() {
        if (titles != null) {
            return titles.length;
        } else {
            return 0;
        }
    }


    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        List<Fragment> fragments = this.fragments;
        if (fragments == null) {
            return null;
        }
        return fragments.get(i);
    }

    @Override public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles[position];
        } else {
            return super.getPageTitle(position);
        }
    }

    private String [] titles;

    public void setTitles(String [] titles) {
        this.titles = titles;
    }
}
