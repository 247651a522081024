/*
 * Builds one OnLineHelpProblemListFragment per help category for a ViewPager and uses the category
 * names as page titles. Each category bean is passed to its fragment as the serializable "data"
 * argument. Count, titles and fragments are all indexed by the same category position. setData
 * removes the old fragments before building new ones, and getItemPosition returns POSITION_NONE so
 * the pager drops and recreates every page on notifyDataSetChanged.
 */
package com.garsalix.my.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.garsalix.bean.my.OnLineHelpResult;
import com.garsalix.my.view.OnLineHelpProblemListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线帮助-问题列表
 *
 */
public class OnLineProblemFragmentAdapter  extends FragmentPagerAdapter {

    List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean> categories;


    public OnLineProblemFragmentAdapter(FragmentManager fm, List<OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean> beans) {

        super(fm);

        fragmentManager=fm;

        categories = beans;

        fragments = createFragments(beans);
    }

    /**
     * Clears and reuses the same list object, so fragments always holds one entry per category and
     * is empty for a null or empty list.
     */
    private List<Fragment> createFragments(List<OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean> categories) {

        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (categories != null && categories.size() > 0) {

            for (OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean bean : categories) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);

                OnLineHelpProblemListFragment fragment = new OnLineHelpProblemListFragment();
                fragment.setArguments(bundle);

                fragments.add(fragment);
            }

        }

        return fragments;
    }

    @Override
    public int getCount() {

        return categories == null ? 0 : categories.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return categories == null ? "" : categories.get(position).getCategoryName();
    }


    public void setData(List<OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean> categories) {

        this.categories = categories;


        if (fragments != null) {

            // FragmentPagerAdapter finds existing pages by a tag built from the position. The old
            // fragments are removed, and executePendingTransactions runs the removal right away.
            // Otherwise the pager would find and reattach the old fragments instead of calling
            // getItem for the new ones.
            FragmentTransaction ft = fragmentManager.beginTransaction();

            for (Fragment f : fragments) {
                ft.remove(f);
            }
            ft.commit();

            fragmentManager.executePendingTransactions();
        }
        fragments = createFragments(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
