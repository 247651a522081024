/*
 * Selecting a tab maps its position to a use status, builds a fresh MyCouponsAdapter for that
 * status and reloads through MyCouponsPresenter, which answers through the view methods below.
 * useStatus is the one piece of state shared by the tab handler, both refreshView callbacks and
 * onRefreshData, so every request follows the tab that is selected when it fires. Loading and
 * error states go through the BaseActivity page-state view set up on errorLayout, and all toasts
 * are shown as errors.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.contract.MyCouponsContract;
import com.garsalix.my.adapter.MyCouponsAdapter;
import com.garsalix.presenter.MyCouponsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the user's coupons by use status, one tab each (MyCouponsAdapter styles status 0 as
 * usable, 2 as used, 3 as expired); a used coupon opens the order it was used on.
 */
public class MyCouponsActivity extends BaseActivity implements MyCouponsContract.MyCouponsView {

    /**
     * Indexed by tab position, in the order the tabs are added in onCreate: tab 0 asks for status
     * 0, tab 1 for 2 and tab 2 for 3.
     */
    private static final int[] USE_STATUS = {0, 2, 3};

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshView;
    private MyCouponsAdapter adapter;
    private MyCouponsContract.MyCouponsPresenter presenter;
    private int useStatus = USE_STATUS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);

        // The error view must be set up before the first showPageLoading, which comes from
        // showStatus at the end of onCreate.
        setupErrorView((RelativeLayout) findViewById(R.id.errorLayout));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new MyCouponsPresenter(this);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.my_coupons_tab_unused), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.my_coupons_tab_used), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.my_coupons_tab_expired), 0, 0));
        CommonTabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab added without a matching USE_STATUS entry would throw
                // ArrayIndexOutOfBoundsException here.
                showStatus(USE_STATUS[position]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        refreshView = findViewById(R.id.refresh_view);
        // Both callbacks read the useStatus field when they fire rather than capturing its value,
        // so a refresh after a tab switch loads the new tab.
        refreshView.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                refreshView.a(false);
                presenter.loadMoreCoupons(useStatus);
            }
        });
        refreshView.a(new b_2() {
            @Override
            public void b(l_2 refreshLayout) {
                presenter.loadCoupons(useStatus);
            }
        });
        // Starting on the first tab also performs the first load, since showStatus ends in
        // onRefreshData.
        showStatus(useStatus);
    }

    /**
     * The adapter styles every row by one use status, so each tab gets its own adapter.
     */
    private void showStatus(int status) {
        useStatus = status;
        // With a new adapter per tab, the previous tab's rows are dropped at setAdapter instead of
        // being cleared one by one.
        adapter = new MyCouponsAdapter(this, false, status);
        // Of the four callbacks only onCouponDrawn and onRuleToggled act; the other two are left
        // empty.
        adapter.setListener(new MyCouponsAdapter.OnCouponsClickListener() {
            @Override
            public void onSelectionCleared() {
            }

            @Override
            public void onItemSelected(int position) {
            }

            @Override
            public void onCouponDrawn(long drawId) {
                presenter.loadCouponsByOrder(drawId);
            }

            @Override
            public void onRuleToggled(int position) {
                // Brings the row whose rule was toggled into view.
                recyclerView.scrollToPosition(position);
            }
        });
        recyclerView.setAdapter(adapter);
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // The loading cover stays until hideLoading, appendCoupons, or an empty or error state
        // replaces it.
        showPageLoading();
        refreshView.a(false);
        presenter.loadMoreCoupons(useStatus);
    }

    @Override
    protected void onDestroy() {
        presenter.onComplete();
        super.onDestroy();
    }

    /**
     * A further page: appended.
     */
    @Override
    public void showCoupons(List<MyCouponsListBean> beans, boolean hasNextPage) {
        refreshView.j();
        if (!hasNextPage) {
            refreshView.a(true);
        }
        adapter.addData(beans, true);
    }

    /**
     * The first page: replaces the list.
     */
    @Override
    public void appendCoupons(List<MyCouponsListBean> beans, boolean hasNextPage) {
        refreshView.i();
        if (!hasNextPage) {
            refreshView.a(true);
        }
        // Only this path hides the loading cover; showCoupons leaves the page-state view as it is.
        hidePageStateView();
        adapter.addData(beans, false);
    }

    public void showNoMoreCoupons() {
        refreshView.p();
    }

    public void showNoCoupons() {
        refreshView.i();
        // The no-data state uses the no-coupon image and text whichever tab is showing.
        setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_coupon, R.string.coupons_no_use_coupons);
    }

    public void showRefreshError(String message) {
        // showMessage also calls refreshView.j(), so both i() and j() run before the error page is
        // shown.
        refreshView.i();
        showMessage(message);
        showPageError(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void showCouponDetail(long orderCode) {
        // The helper takes the order code as a string, so the long is converted here.
        ViewUtility.skipToOrderDetailActivity(this, String.valueOf(orderCode));
    }

    @Override
    public void hideLoading() {
        hidePageStateView();
    }

    @Override
    public void showEmpty() {
        showNoCoupons();
    }

    @Override
    public void showMessage(String message) {
        refreshView.j();
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        // An empty or null message falls back to the no-internet text, so every failure still
        // shows something.
        if (!TextUtils.isEmpty(message)) {
            showToast(message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            showToast(getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.ERROR);
        }
    }
}
