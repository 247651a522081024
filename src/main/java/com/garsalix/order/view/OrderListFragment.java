/*
 * Shows one paged list of orders, whose order type comes from the fragment arguments, inside a
 * refresh layout with an error and empty view. Two request paths share pageIndex as the paging
 * cursor. Fresh loads reset it to 1 and call loadMoreOrders, while b calls refreshOrderList with
 * the current value. Replies arrive through onOrderListUpdated, which hands the list to
 * adapter.setData, or through onOrderListSucceed, which hands it to adapter.addData. Both advance
 * pageIndex only for a non-empty list. Pay-success and order-cancel events received through
 * EventBus also restart the list from page 1.
 */
package com.garsalix.order.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.order.OrderListData;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.eventbus.base.LoadDataCompletedEvent;
import com.garsalix.eventbus.order.OnOrderCancelEvent;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.order.adapter.OrderListAdapter;
import com.garsalix.order.contract.OrderListContract;
import com.garsalix.order.pay.OrderListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment implements
        OrderListContract.OrderListCallback, d_2, b_2 {

    /**
     * Created once in onCreateView; every load request goes through it.
     */
    private OrderListContract.OrderListView presenter;

    private static final String ORDER_LIST_TYPE_KEY = "order_list_type";

    View rootView;

    /**
     * Read from the arguments in onCreate and sent unchanged with every request.
     */
    private int orderType;

    RecyclerView recyclerView;

    RelativeLayout errorView2;

    SmartRefreshLayout refreshLayout;

    /**
     * Page to request next. It starts at 1, is reset to 1 before each fresh load, and goes up by
     * one after each non-empty reply. After page 1 arrives it is 2, so b asks for page 2.
     */
    public int pageIndex = 1;

    /**
     * Set when a reply list is empty. The error view's retry then leaves through
     * ViewUtility.skipToSelectClassActivity and finishes the host activity instead of reloading.
     */
    boolean noData = false;

    private OrderListAdapter adapter;

    private Handler handler;
    /**
     * Cancelled and dropped by stopTimer, which onDestroy calls and which does nothing when no
     * timer exists.
     */
    private CountDownTimer timer;

    /**
     * Use this rather than the constructor, because onCreate reads the order type back from the
     * arguments bundle.
     */
    public static OrderListFragment newInstance(int orderType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_LIST_TYPE_KEY, orderType);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {

        recyclerView = view.findViewById(R.id.myOrderListview);
        refreshLayout = view.findViewById(R.id.myOrderlistRefreshLayout);

        errorView2 = view.findViewById(R.id.defaultErrorView);


        // Registers this fragment with the refresh layout once under each of the two interfaces it
        // implements.
        refreshLayout.a((d_2) this);
        refreshLayout.a((b_2) this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        adapter = new OrderListAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);


    }

    private void initErrorListener() {
        // Uses the errorView field inherited from BaseFragment; onCreateView calls
        // setupErrorView(errorView2) just before this.
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                if (noData) {
                    ViewUtility.skipToSelectClassActivity(getHostActivity(), 2);
                    getActivity().finish();
                } else {
                    // In this branch noData is already false; the retry restarts from page 1.
                    noData = false;
                    pageIndex = 1;
                    presenter.loadMoreOrders(orderType, pageIndex, 10);
                }
            }
        });
    }


    private void initHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){

            }
        };
    }


    private void startTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(handler != null){
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so events still arrive while the
        // cached view is detached.
        EventBus.getDefault().register(this);
        orderType = getArguments().getInt(ORDER_LIST_TYPE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so inflating, wiring and the first request happen once
        // per fragment instance, and later calls reuse the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_orderlist, null);
            initHandler();
            initView(rootView);
            setupErrorView(errorView2);
            initErrorListener();
            // The presenter reports back to this fragment through the OrderListCallback methods
            // below.
            presenter = new OrderListPresenter(this);


            // The loading state shows until a reply hides it or replaces it with the error state.
            showErrorView(BaseErrorView.ErrorState.Loading);
            noData = false;
            presenter.loadMoreOrders(orderType, pageIndex, 10);
        }
        // A reused rootView may still be attached to its old container. Detaching it here lets the
        // new container add it without Android's already-has-a-parent error.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void a(l_2 refreshlayout) {
        refreshlayout.r();
        noData = false;
        pageIndex = 1;
        presenter.loadMoreOrders(orderType, pageIndex, 10);
    }

    @Override
    public void b(l_2 refreshlayout) {
        presenter.refreshOrderList(orderType, pageIndex, 10);
    }

    @Override
    public void onOrderListError(Object error) {
        showErrorView(BaseErrorView.ErrorState.Error);
        refreshLayout.i();
    }

    @Override
    public void onOrderListUpdated(OrderListData data) {
        hideErrorView();
        if (data == null || data.value == null || data.value.list == null
                || data.value.list.size() <= 0) {
            noData = true;
            showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoOrder, R.drawable.emptypage_no_order,
                    R.string.select_order_no_order);
        } else {
            pageIndex++;
            adapter.setData(data.value.list);
        }
        refreshLayout.i();
    }

    @Override
    public void onOrderListSucceed(OrderListData data) {
        refreshLayout.j();
        if (data == null || data.value == null || data.value.list == null
                || data.value.list.size() <= 0) {
            refreshLayout.p();
        } else {
            pageIndex++;
            adapter.addData(data.value.list);
        }
    }

    @Override
    public void onOrderListFailed(Object error) {
        refreshLayout.l();
    }

    /**
     * Restarts this list from page 1 through loadMoreOrders; the cancel handler below does the
     * same.
     */
    @Subscribe
    public void onEvent(OnPaySuccessEvent event) {
        if (event != null) {
            noData = false;
            pageIndex = 1;
            presenter.loadMoreOrders(orderType, pageIndex, 10);
        }
    }

    @Subscribe
    public void onEvent(OnOrderCancelEvent event) {
        if (event != null) {
            noData = false;
            pageIndex = 1;
            presenter.loadMoreOrders(orderType, pageIndex, 10);
        }
    }

    @Subscribe
    public void onEvent(LoadDataCompletedEvent event) {
    }
}
