/*
 * Shows three ChangeRecordFragment pages in a ViewPager under a CommonTabLayout and keeps the
 * selected tab and the current page in step. onCreate binds the views, sets up the error view and
 * then builds the fragments, tab titles and pager adapter in initView. The fragments and tab
 * entries are parallel lists that the inner adapter reads by the same index.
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

import java.util.ArrayList;
import java.util.List;

public class ChangeRecordActivity extends BaseActivity {

    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.normalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;

    private List<BaseFragment> fragments;
    private CourseFragmentAdapter pagerAdapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record_acticity);
        ButterKnife.bind(this);
        initErrorView();
        initView();

    }

    private void initView() {
        // A click on the head bar's right text view is handed to
        // ViewUtility.skipToChangeRecordActivity with this activity.
        headBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToChangeRecordActivity(ChangeRecordActivity.this);
            }
        });
        fragments = new ArrayList<>();
        // The argument passed to newInstance is the page's record type: 0, 1 and 2, matching
        // ChangeRecordFragment's TYPE_ALL, TYPE_ADJUST_COURSE and TYPE_TRANSFER_CLASS.
        fragments.add(ChangeRecordFragment.newInstance(0));
        fragments.add(ChangeRecordFragment.newInstance(1));
        fragments.add(ChangeRecordFragment.newInstance(2));

        // The titles must follow the same order as the fragments above, because entry i titles
        // page i.
        tabEntities.add(new TabEntity(getString(R.string.page_all), 0, 0));
        tabEntities.add(new TabEntity("调课", 0, 0));
        tabEntities.add(new TabEntity("转班", 0, 0));

        tabLayout.setTabData(tabEntities);
        pagerAdapter = new CourseFragmentAdapter(getSupportFragmentManager(), fragments, tabEntities);

        // Selecting a tab moves the pager, and selecting a page in onPageSelected moves the tab.
        // Together they keep both views on the same index whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter is attached before setCurrentItem(0), so the pager starts on the first page.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An inner class rather than a static one, so each instance holds a reference to the enclosing
     * activity. It reads fragments and titles from the lists passed to its constructor.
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
            // The page count comes from fragments alone. A fragment added without a matching tab
            // entry makes getPageTitle throw IndexOutOfBoundsException for that position.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabEntities.get(position).getTabTitle();
        }

        @Override
        public BaseFragment getItem(int position) {
            // Returns the fragment instances built in initView. FragmentPagerAdapter calls getItem
            // only when the FragmentManager does not already hold a fragment for that position.
            return fragments.get(position);
        }
    }

    private void initErrorView() {
        // Registers errorLayout as the error view, passing a pixel size read from the x86
        // dimension resource.
        setupErrorView(errorLayout, this.errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x86));
        setupErrorView(BaseErrorView.ErrorState.Loading);
        // The loading state set just above is hidden at once, so the screen opens without an error
        // overlay.
        hideErrorView();
    }

}
