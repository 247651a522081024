/*
 * Shows a paged list of refunds in a RecyclerView inside a SmartRefreshLayout. The view is built
 * once, and the first page of 10 rows is requested from RefundListPresenter when the view is
 * created. Presenter callbacks either replace the rows (onRefundListUpdated) or append them
 * (onRefundListLoaded), and each non-empty page advances pageIndex. Failures show a toast or the
 * shared error view. The refresh-layout callback a, a RefundActionEvent from EventBus and the
 * error view's retry all restart from page 1, while b requests the current pageIndex.
 */
package com.garsalix.order.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.order.RefundListBean;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.eventbus.order.RefundActionEvent;
import com.garsalix.order.contract.RefundListContract;
import com.garsalix.order.pay.RefundListPresenter;
import com.garsalix.order.adapter.RefundListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @page_name 退款列表
 * @package_name com.garsalix.order
 */
public class RefundListFragment extends BaseFragment implements RefundListContract.RefundListCallback, d_2, b_2 {


    /**
     * Cached across onCreateView calls, so the list, adapter and loaded pages survive when the
     * view is re-created.
     */
    View rootView;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;


    RelativeLayout errorView3;


    private RefundListContract.RefundListView presenter;


    private RefundListAdapter adapter;


    /**
     * Next page to request. It starts at 1 and goes up by one after each non-empty page: after
     * page 1 arrives with 10 rows it is 2, so the next request asks for page 2.
     */
    public int pageIndex = 1;
    /**
     * Set only when onRefundListUpdated gets no rows; it decides whether the error view's button
     * navigates away or retries.
     */
    boolean emptyResult = false;

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.myOrderListview);
        refreshLayout = view.findViewById(R.id.myOrderlistRefreshLayout);
        errorView3 = view.findViewById(R.id.defaultErrorView);

        // The casts choose which overload of a receives this fragment, since it implements both
        // d_2 and b_2.
        refreshLayout.a((d_2) this);
        refreshLayout.a((b_2) this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // An ItemDecoration with no overrides adds no offsets and draws nothing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        // The adapter starts empty and is filled only by the presenter callbacks below.
        adapter = new RefundListAdapter(getHostActivity());

        recyclerView.setAdapter(adapter);
    }

    public static RefundListFragment newInstance() {
        Bundle args = new Bundle();
        RefundListFragment fragment = new RefundListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 错误恢复事件
     */
    private void setupErrorListener() {
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                //如果之前有过空数据提示，点击后跳转到报名页面
                if (emptyResult) {
                    ViewUtility.skipToSelectClassActivity(getHostActivity(), 2);
                    getActivity().finish();
                } else {//失败重试
                    emptyResult = false;
                    // A retry restarts from page 1 with 10 rows, the same request onCreateView
                    // makes first.
                    pageIndex = 1;
                    presenter.loadMoreRefunds(pageIndex, 10);
                }
            }
        });
    }

    @Override
    public void onRefundListFailed(String msg) {
        refreshLayout.j();
        // TextUtils.isEmpty is true for both null and "", so a missing message falls back to the
        // fixed network-error text.
        if (TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showToastCenter(getActivity(), "网络异常，请稍后再试", ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(getActivity(), msg, ToastManager.TOAST_TYPE.ERROR);
        }
    }


    @Override
    public void onRefundListError(Object errorEntity) {
        showErrorView(BaseErrorView.ErrorState.Error);
        refreshLayout.i();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the fragment's whole life and is paired with unregister in
        // onDestroy, so refund actions reload the list even while no view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again after onDestroyView while the fragment lives. Only the first
        // run inflates the layout, wires the listeners, builds the presenter and starts loading.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_my_orderlist, null);
            initView(rootView);
            setupErrorView(errorView3);
            setupErrorListener();
            presenter = new RefundListPresenter(this);
            showErrorView(BaseErrorView.ErrorState.Loading);
            emptyResult = false;
            presenter.loadMoreRefunds(pageIndex, 10);
        }
        // A cached rootView may still belong to the previous container, and Android refuses to add
        // a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(final RefundActionEvent event) {
        if (null == event) {
            return;
        }

        // Same reset as callback a: clear the empty state, go back to page 1 and request 10 rows.
        refreshLayout.a(false);
        this.emptyResult = false;
        this.pageIndex = 1;
        presenter.loadMoreRefunds(pageIndex, 10);

    }


    @Override
    public void a(l_2 refreshlayout) {
        refreshlayout.a(false);
        this.emptyResult = false;
        this.pageIndex = 1;
        presenter.loadMoreRefunds(pageIndex, 10);
    }

    @Override
    public void b(l_2 refreshlayout) {
        // Unlike a, this keeps pageIndex, so it asks for the page after the last non-empty one
        // received.
        presenter.refreshRefundList(pageIndex, 10);
    }


    @Override
    public void onRefundListUpdated(RefundListBean dataBean) {
        hideErrorView();
        // A missing bean, value or list, or a list of size zero, all count as empty.
        if (null == dataBean || dataBean.getValue() == null || dataBean.getValue().getList() == null || dataBean.getValue().getList().size() <= 0) {
            // From now on, tapping the error view navigates instead of retrying.
            this.emptyResult = true;
            showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoOrder, R.drawable.emptypage_no_order, R.string.select_order_no_order);
        } else {
            // The adapter's rows are replaced by this page, not appended.
            this.pageIndex++;
            adapter.setData(dataBean.getValue().getList());
        }
        refreshLayout.i();
    }


    @Override
    public void onRefundListLoaded(RefundListBean dataBean) {
        refreshLayout.j();
        // An empty page leaves the current rows untouched and only calls p on the refresh layout.
        if (dataBean == null || dataBean.getValue() == null || dataBean.getValue().getList() == null || dataBean.getValue().getList().size() <= 0) {
            refreshLayout.p();
        } else {
            // Rows are appended, so after pages 1 and 2 the list holds both and pageIndex is 3.
            this.pageIndex++;
            adapter.addData(dataBean.getValue().getList());
        }
    }
}
