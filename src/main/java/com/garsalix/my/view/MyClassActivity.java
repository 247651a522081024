/*
 * Shows the user's classes in four swipeable pages under a tab strip that stays in step with the
 * pager. onCreate binds the views, prepares the error layout, and then builds four MyClassFragment
 * pages, created with 0 to 3 and each paired by index with a tab title. Selecting a tab moves the
 * pager, and swiping the pager moves the tab highlight.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.studycenter.view.MyClassFragment;

import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends BaseActivity {

    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.tab_layout)
    CommonTabLayout mPageIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.normalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;

    /**
     * fragments and tabEntities must keep the same length and order, because the adapter counts
     * pages from fragments but reads titles from tabEntities at the same index.
     */
    private List<BaseFragment> fragments;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CourseFragmentAdapter pagerAdapter;

    private void initView() {
        // The head bar's right text opens the change record screen.
        headBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToChangeRecordActivity(MyClassActivity.this);
            }
        });
        fragments = new ArrayList<>();
        // Arguments 0 to 3 match, in order, the four tab titles added below; reordering one list
        // without the other puts titles on the wrong pages.
        fragments.add(MyClassFragment.newInstance(0));
        fragments.add(MyClassFragment.newInstance(1));
        fragments.add(MyClassFragment.newInstance(2));
        fragments.add(MyClassFragment.newInstance(3));

        tabEntities.add(new TabEntity(getString(R.string.page_all), 0, 0));
        tabEntities.add(new TabEntity("学习中", 0, 0));
        tabEntities.add(new TabEntity("待开课", 0, 0));
        tabEntities.add(new TabEntity("已结课", 0, 0));
        // The tab strip gets its titles before the adapter and listeners are attached, so it
        // already has four tabs when the pager starts at page 0.
        mPageIndicator.setTabData(tabEntities);
        pagerAdapter = new CourseFragmentAdapter(getSupportFragmentManager(), fragments, tabEntities);
        mPageIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection drives the pager; reselecting the current tab does nothing.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager drives the tab highlight, which keeps the two in step when the user
                // swipes instead of tapping.
                mPageIndicator.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化错误页面
     */
    private void initErrorView() {
        // Installs the error view inside errorLayout, passing the x86 dimension in pixels.
        setupErrorView(errorLayout,
                errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x86));
        // The loading state is set and then hidden straight away, so the page opens with the
        // loading view not shown.
        setupErrorView(BaseErrorView.ErrorState.Loading);
        hideErrorView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        // Binding must come before both init calls, which use the bound views; the error view is
        // prepared before the pages are built.
        ButterKnife.bind(this);
        initErrorView();
        initView();
    }

    /**
     * Serves the prebuilt fragment list. FragmentPagerAdapter keeps a page's fragment once the
     * manager has added it, so getItem is asked for a position only when no fragment exists for it
     * yet.
     */
    public class CourseFragmentAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;
        private ArrayList<CustomTabEntity> tabEntities;

        public CourseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, ArrayList<CustomTabEntity> tabEntities) {
            super(fm);
            this.fragments = fragments;
            this.tabEntities = tabEntities;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if tabEntities is shorter than fragments at this
            // position.
            return tabEntities.get(position).getTabTitle();
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
