/*
 * Drives the study screen: a collapsing header whose scroll offset sets toolbar visibility and
 * fades, a three-tab strip kept in step with a ViewPager, and four header buttons that go on to
 * their screen only when the user is logged in and otherwise open login. The root view is inflated
 * once and reused when the view is recreated, so setupViews and its listeners run only on the
 * first onCreateView, while field binding is redone on every call. Two unbinders split the
 * cleanup: the first binding is released in onDestroy and the latest one in onDestroyView.
 */
package com.garsalix.studycenter.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.studycenter.adapter.StudyMyClassAdapter;

import java.util.ArrayList;

/**
 * 学习
 */
public class StudyFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_curriculum)
    TextView tvCurriculum;
    @BindView(R.id.switch_class)
    TextView switchClass;
    @BindView(R.id.exchange_class)
    TextView exchangeClass;
    @BindView(R.id.continue_buy)
    TextView continueBuy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.class_info)
    ConstraintLayout classInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.llRootMyClass)
    LinearLayout llRootMyClass;

    /**
     * Kept for the fragment's lifetime, so a recreated view reuses the same hierarchy and the
     * listeners set up on it.
     */
    private ViewGroup rootView;
    private StudyMyClassAdapter pagerAdapter;
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Comes from the latest onCreateView and is released in onDestroyView.
     */
    Unbinder viewUnbinder;
    /**
     * Comes from the first inflation and is released in onDestroy.
     */
    private Unbinder createdUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // turned into layout params here.
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_study, null);
            createdUnbinder = ButterKnife.bind(this, rootView);
            setupViews();
        }
        // Binding on every call restores the fields after onDestroyView's unbind has nulled them;
        // on the first call it repeats the bind just done above.
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupViews() {
        // The scroll distance over which the header fades, taken from DeviceUtils.dip2px of 100.
        final int scrollRange = DeviceUtils.dip2px(getHostActivity(), 100);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses, so the absolute value is the distance scrolled.
                float currentOffset = Math.abs(verticalOffset * 1.0f);
                if (currentOffset >= DeviceUtils.dip2px(getHostActivity(), 20)) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                }
                if (currentOffset >= scrollRange) {
                    currentOffset = scrollRange;
                }
                float factor = 0.0f;
                // Guards the division when the converted range is 0.
                if (0 != scrollRange) {
                    factor = currentOffset / scrollRange;
                }
                // Example with scrollRange 300: an offset of 60 gives factor 0.2, so classInfo
                // stays at alpha 1 and the toolbar sits at 0.2. An offset of 150 gives 0.5, so
                // classInfo drops to 0.9 and the toolbar is opaque. An offset of 300 or more gives
                // 1, so classInfo ends at 0.4.
                if (factor >= 0.5) {
                    classInfo.setAlpha(1 - factor + 0.4f);
                    toolbar.setAlpha(1);
                } else {
                    classInfo.setAlpha(1f);
                    classInfo.setVisibility(View.VISIBLE);
                    toolbar.setAlpha(factor);
                }
            }
        });
        //tab
        tabEntities = new ArrayList<>();
        // The same list is handed to the pager adapter below.
        tabEntities.add(new TabEntity("\u5b66\u4e60\u4e2d", 0, 0));
        tabEntities.add(new TabEntity("\u5f85\u5f00\u8bfe", 0, 0));
        tabEntities.add(new TabEntity("\u5df2\u7ed3\u8bfe", 0, 0));

        tabLayout.setStudyCenter(true);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection moves the pager, and onPageSelected below moves the tab in the
                // other direction.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setOnTabViewUpdate(new CommonTabLayout.OnTabViewUpdate() {
            @Override
            public void OnTabViewUpdate(View tabView, int position, boolean isSelected, int currentTab) {
                // Each tab's title container gets either the selected or the unselected background
                // drawable.
                View titleView = tabView.findViewById(R.id.tv_tab_title_ll);
                if (isSelected) {
                    titleView.setBackground(getHostActivity().getResources().getDrawable(R.drawable.select_studycenter_tag_bg_select));
                } else {
                    titleView.setBackground(getHostActivity().getResources().getDrawable(R.drawable.select_studycenter_tag_bg));
                }
            }
        });
        // The cast requires tabLayout's parent to be a LinearLayout; the strip is sized to its
        // tabs and pinned left instead of filling the row.
        LinearLayout.LayoutParams Layoutparms = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        Layoutparms.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        Layoutparms.gravity = Gravity.LEFT;
        tabLayout.setLayoutParams(Layoutparms);
        tabLayout.setTabPadding(DeviceUtils.dip2px(getHostActivity(), 10));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // getFragmentManager is the manager that hosts this fragment, so the page fragments go
        // there rather than into a child manager.
        pagerAdapter = new StudyMyClassAdapter(getFragmentManager(), tabEntities);
        viewPager.setAdapter(pagerAdapter);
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
        // Both are set so the first page and the first tab start out selected together.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

        //拦截点击事件，不向下传递
        llRootMyClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private boolean isUserLoggedIn() {
        // Each check short-circuits, so a missing session or missing user info yields false before
        // isLogin is called.
        return null != Session.initInstance() && null != Session.initInstance().getUserInfo() && Session.initInstance().isLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made on first inflation, which onDestroyView leaves in place.
        createdUnbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the next onCreateView binds them again to the cached rootView.
        viewUnbinder.unbind();
    }

    @OnClick({R.id.tv_curriculum, R.id.switch_class, R.id.exchange_class, R.id.continue_buy})
    public void onViewClicked(View view) {
        // Every button is gated by isUserLoggedIn, and a logged-out user is always sent to login
        // instead.
        switch (view.getId()) {
            case R.id.tv_curriculum:
                // Here and for continue_buy the events are recorded before navigating; the two
                // class-adjust cases record them afterwards.
                AnalyticsLogger.logError("CourseListClick");
                UmengEventTracker.getInstance().onEvent("CourseListClick");
                if (isUserLoggedIn()) {
                    ViewUtility.skipToClassScheduleActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.switch_class:
                if (isUserLoggedIn()) {
                    // switch_class and exchange_class open the same activity, told apart by the 1
                    // or 2 passed here.
                    ViewUtility.skipToAdjustClassListActivity(getHostActivity(), 1);
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                UmengEventTracker.getInstance().onEvent("changeCourseClick");
                break;
            case R.id.exchange_class:
                if (isUserLoggedIn()) {
                    ViewUtility.skipToAdjustClassListActivity(getHostActivity(), 2);
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                UmengEventTracker.getInstance().onEvent("changClassClick");
                break;
            case R.id.continue_buy:
                AnalyticsLogger.logError("proceedCourseClick");
                UmengEventTracker.getInstance().onEvent("proceedCourseClick");
                //购买
                if (isUserLoggedIn()) {
                    ViewUtility.skipToContinueBuyActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            default:
        }
    }

    @OnClick(R.id.viewPager)
    public void onViewClicked() {
    }
}
