/*
 * Pages over a caller-supplied list of fragments; a null list gives zero pages.
 */
package com.garsalix.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garsalix.common.base.BaseFragment;

import java.util.List;

public class TeacherInfoFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public TeacherInfoFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within getCount; the list is held by reference, so later changes
        // to it show here.
        return fragments.get(position);
    }


}
