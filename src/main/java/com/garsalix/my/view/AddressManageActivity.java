/*
 * Shows a list of addresses loaded through an AddressListPresenter, with a reload listener on the
 * SmartRefreshLayout, an add button and an optional pick mode. onCreate binds the views, registers
 * with EventBus, and builds the presenter and adapter. initViews then wires the listeners and
 * starts the first load. The presenter answers through showAddressList, showEmpty or showError.
 * The loaded list is kept in addressList and read by the click handlers. In pick mode a tapped
 * row, or any row flagged selected when leaving, is posted as a SelectedAddrEvent. A
 * ModifyAddressEvent triggers a fresh load.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.my.UserAddressList;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.eventbus.my.ModifyAddressEvent;
import com.garsalix.eventbus.my.SelectedAddrEvent;
import com.garsalix.contract.AddressListContract;
import com.garsalix.presenter.AddressListPresenter;
import com.garsalix.my.adapter.AddressAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 地址管理
 */

public class AddressManageActivity extends BaseActivity implements View.OnClickListener, AddressListContract.AddressListView {


    /**
     * Comes from the intent extra "fromSelect" and defaults to false; when true, tapping a row
     * posts that address and closes the screen.
     */
    public boolean fromSelect;
    /**
     * Comes from the intent extra "receivedAddressId" and defaults to 0; a loaded entry whose
     * addressId equals it is flagged selected.
     */
    public long receivedAddressId;

    @BindView(R.id.headbar)
    CommonHeadBar headbar;
    @BindView(R.id.addressManageRecyclerView)
    RecyclerView addressManageRecyclerView;
    @BindView(R.id.subFragmentRefreshLayout)
    SmartRefreshLayout subFragmentRefreshLayout;
    @BindView(R.id.btAddAdress)
    Button btAddAddress;
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;

    private AddressListContract.AddressListPresenter presenter;
    private AddressAdapter addressAdapter;
    /**
     * Stays null until the first showAddressList call. The row click handler indexes into its
     * value list, which is the same list handed to the adapter, so adapter positions line up with
     * it.
     */
    private UserAddressList addressList = null;

    /**
     * Needs presenter and addressAdapter to be non-null already, because it attaches the adapter
     * and ends by starting a load; onCreate builds both before calling it.
     */
    private void initViews() {
        setupErrorView(defaultErrorView);
        subFragmentRefreshLayout.t(false);

        // The listener's a callback routes through onRefreshData, so a reload from the layout goes
        // through the same loadAddressList path as the first load.
        subFragmentRefreshLayout.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                onRefreshData();
            }
        });

        btAddAddress.setOnClickListener(this);
        addressManageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressManageRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored unless fromSelect is true. For example, tapping position 1 in a
                // two-entry list posts the second entry and finishes.
                if (fromSelect) {
                    EventBus.getDefault().post(SelectedAddrEvent.build("", addressList.value.get(position)));
                    finish();
                }
            }
        });

        headbar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                // Only Back is handled. It posts one event for each entry whose selected flag is
                // true, so several flagged entries give several events, and it finishes even when
                // none is flagged.
                if (clickType == CommonHeadBar.ClickType.Back) {
                    if (addressList != null && addressList.value != null && addressList.value.size() > 0) {
                        for (int i = 0; i < addressList.value.size(); i++) {
                            if (addressList.value.get(i).selected) {
                                EventBus.getDefault().post(SelectedAddrEvent.build("", addressList.value.get(i)));
                            }
                        }
                    }
                    finish();
                }
            }
        });
        loadAddressList();
    }

    private void loadAddressList() {
        // Puts the loading state on screen first; it stays there until one of the show callbacks
        // replaces it.
        setupErrorView(BaseErrorView.ErrorState.Loading);
        presenter.loadAddressList();
    }

    @Override
    public void showAddressList(Object addrList) {
        subFragmentRefreshLayout.i();
        hideErrorView();
        // Anything other than a UserAddressList throws ClassCastException here; a null passes the
        // cast and falls through to showEmpty.
        addressList = (UserAddressList) addrList;
        if (addressList != null && addressList.value != null && addressList.value.size() != 0) {
            for (int i = 0; i < addressList.value.size(); i++) {
                // Example: with receivedAddressId 42 and entry ids 17 and 42, only the second
                // entry gets selected set to true before the adapter receives the list.
                if (addressList.value.get(i).addressId == receivedAddressId) {
                    addressList.value.get(i).selected = true;
                }
            }
            addressAdapter.setAddresses(addressList.value, fromSelect);
            hideErrorView();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showEmpty() {
        setupErrorView(BaseErrorView.ErrorState.NoData,R.drawable.emptypage_no_order,R.string.view_shared_errorview_no_address);
    }

    @Override
    public void showError(String message) {
        setupErrorView(BaseErrorView.ErrorState.Error);

    }


    /**
     * The system back path calls super first and then posts only the first selected entry before
     * returning; it posts nothing when no entry is flagged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (addressList != null && addressList.value != null && addressList.value.size() > 0) {
            for (int i = 0; i < addressList.value.size(); i++) {
                if (addressList.value.get(i).selected) {
                    EventBus.getDefault().post(SelectedAddrEvent.build("", addressList.value.get(i)));
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btAddAdress) {
            // The last argument is true only when nothing is loaded (null list, null value, or
            // zero entries), and false otherwise. The other arguments are always 0 or null here.
            if (addressList == null || addressList.value == null || addressList.value.size() <= 0) {
                ViewUtility.navigateIntoAddOrEditAddress(this, 0,null,null,0, null, null,true);
            } else {
                ViewUtility.navigateIntoAddOrEditAddress(this, 0,null,null,0, null, null,false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so that onEvent stops being delivered once the
        // activity is gone.
        EventBus.getDefault().register(this);
        presenter = new AddressListPresenter(this);
        addressAdapter = new AddressAdapter(this);
        initViews();
        fromSelect = getIntent().getBooleanExtra("fromSelect", false);
        receivedAddressId = getIntent().getLongExtra("receivedAddressId", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in order: EventBus subscription, then the presenter through onComplete, then
        // the adapter through release. Each field is nulled after it is released.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onComplete();
            presenter = null;

        }

        if (addressAdapter != null) {
            addressAdapter.release();
            addressAdapter = null;
        }
    }

    @Subscribe
    public void onEvent(ModifyAddressEvent event) {
        // Any ModifyAddressEvent reloads the whole list and shows the loading state, whatever
        // address the event refers to.
        loadAddressList();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        loadAddressList();
    }
}
