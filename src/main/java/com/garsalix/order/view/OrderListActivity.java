/*
 * Shows the user's orders as four tabbed pages, with a tab strip on top and a swipeable ViewPager
 * below. Each widget drives the other so both stay on the same index. onCreate sets the layout and
 * binds the views, then builds the tabs before the pager, because the pager adapter is created
 * from the same tab list. onDestroy releases the view bindings.
 */
package com.garsalix.order.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.order.adapter.OrderListFragmentAdapter;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {

    private Unbinder unbinder;

    /**
     * Titles in tab order. The same list is later passed to the pager adapter, so it has to be
     * filled before initViewPager runs.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @BindView(R.id.pageIndicate)
    CommonTabLayout mPageIndicate;

    @BindView(R.id.headBar)
    CommonHeadBar headBar;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private void initView() {
        headBar.setLeftButtonType(1);
        initTabs();
        initViewPager();
    }

    private void initTabs() {
        // Four tabs at positions 0 to 3. The position a tab gets here is the index that both
        // listeners below pass between the strip and the pager.
        tabEntities.add(new TabEntity(getString(R.string.page_prepay), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.page_doing), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.page_done), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.page_refund), 0, 0));
        mPageIndicate.setTabData(tabEntities);
        // Tapping a tab moves the pager to that page; reselecting the current tab does nothing.
        mPageIndicate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initViewPager() {
        OrderListFragmentAdapter fragmentPagerAdapter = new OrderListFragmentAdapter(
                getSupportFragmentManager(), tabEntities);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Opens on page 0, the first tab added above.
        mViewPager.setCurrentItem(0);
        // Swipes move the tab highlight back, so together with the tab listener both widgets track
        // one index in either direction.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPageIndicate.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orderlist);
        // Must follow setContentView so the bound ids exist. The Unbinder is kept so onDestroy can
        // clear the three bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown. The unbinder throws if it is
        // asked to clear a second time.
        unbinder.unbind();
    }
}
