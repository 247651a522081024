/*
 * Shows one kind of change record in a list, chosen by the type stored in its arguments.
 * onCreateView binds the views, reads the type and calls initViews, which builds the adapter and
 * ChangeRecordPresenter, attaches two listeners to the SmartRefreshLayout and starts the first
 * load. Each load first checks the Session login state; without a login it opens the login screen
 * and finishes the host activity. The presenter answers through showRecords (replaces the list),
 * appendRecords (adds to it), showEmptyRecords or showError.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.my.ChangeRecordBean;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.contract.ChangeRecordContract;
import com.garsalix.presenter.ChangeRecordPresenter;
import com.garsalix.studycenter.adapter.ChangeRecordAdapter;

import java.util.List;

public class ChangeRecordFragment extends BaseFragment implements ChangeRecordContract.ChangeRecordView {


    /**
     * 全部记录
     */
    public final static int TYPE_ALL = 0;
    /**
     * 调课记录
     */
    public final static int TYPE_ADJUST_COURSE = 1;
    /**
     * 转班记录
     */
    public final static int TYPE_TRANSFER_CLASS = 2;

    /**
     * Bundle key under which newInstance stores the record type and onCreateView reads it back.
     */
    public static final String ARG_CLASS_TYPE = "class_type";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.normalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.llNoneLogin)
    RelativeLayout llNoneLogin;
    @BindView(R.id.emptypageIV)
    ImageView emptyPageIV;
    @BindView(R.id.remindHintTV)
    TextView remindHintTV;
    @BindView(R.id.loginOrLoadTV)
    TextView loginOrLoadTV;

    Unbinder unbinder;

    private ChangeRecordContract.ChangeRecordPresenter presenter;
    private ChangeRecordAdapter adapter;
    /**
     * Holds one of the TYPE_ constants and is passed unchanged to every presenter call.
     */
    private int classType = 0;
    private boolean hasMoreData;



    /**
     * Use this factory instead of the constructor: onCreateView calls getArguments().getInt, which
     * throws NullPointerException when no arguments Bundle was set.
     */
    public static ChangeRecordFragment newInstance(int type) {
        ChangeRecordFragment fragment = new ChangeRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLASS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Runs inside onCreateView after the view binding; it creates the presenter before the
     * listeners and loadData that use it.
     */
    private void initViews() {
        setupErrorView(errorLayout);
        llNoneLogin.setVisibility(View.GONE);
        loginOrLoadTV.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new ChangeRecordAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);

        presenter = new ChangeRecordPresenter(this);
        refreshView.u(true);
        // This d_2 listener's a callback calls refreshView.a(false) and then loadData, which goes
        // through the login check and presenter.loadMoreRecords.
        refreshView.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                refreshView.a(false);
                loadData();
            }
        });

        // This b_2 listener's b callback calls presenter.loadRecords directly, with the same login
        // check as loadData.
        refreshView.a(new b_2() {
            @Override
            public void b(l_2 refreshLayout) {
                if (Session.initInstance().isLogin()) {
                    presenter.loadRecords(classType);
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                    // Finishes the host activity rather than just this fragment, so the whole
                    // tabbed screen closes when no user is logged in.
                    getActivity().finish();
                }
            }
        });
        loadData();

    }

    private void loadData() {
        if (Session.initInstance().isLogin()) {
            // Shows the loading state before the request, so it stays visible until a presenter
            // callback replaces it.
            showErrorView(BaseErrorView.ErrorState.Loading);
            presenter.loadMoreRecords(classType);
        } else {
            ViewUtility.skipToUserLoginActivity(getHostActivity());
            getActivity().finish();
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's own layout parameters from XML are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_my_class, null);
        unbinder = ButterKnife.bind(this, view);
        // Read after binding and before initViews, because the first load inside initViews already
        // passes classType to the presenter.
        classType = getArguments().getInt(ARG_CLASS_TYPE);
        initViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed; the fragment itself may live on
        // and bind again in a later onCreateView.
        unbinder.unbind();
    }


    @Override
    public void showRecords(List<ChangeRecordBean> list, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        llNoneLogin.setVisibility(View.GONE);
        hideErrorView();
        refreshView.j();
        // Passing true here, unlike the false in appendRecords, marks the call that delivers a
        // fresh list rather than an added page.
        adapter.setRecords(list, true);
    }

    @Override
    public void appendRecords(List<ChangeRecordBean> list, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        refreshView.i();
        // refreshView.a(true) is called only when the presenter reports that no further records
        // exist.
        if (!this.hasMoreData) {
            refreshView.a(true);
        }
        llNoneLogin.setVisibility(View.GONE);
        hideErrorView();
        adapter.setRecords(list, false);
    }

    @Override
    public void showLoading() {
        refreshView.p();
    }

    /**
     * Stops both refresh states and shows the empty-records page.
     */
    @Override
    public void showEmptyRecords() {
        refreshView.i(false);
        refreshView.t(false);
        // Hides the not-logged-in panel so that only the no-data page, with its record-specific
        // image and text, is shown.
        llNoneLogin.setVisibility(View.GONE);

        showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_homework, R.string.my_class_change_record);
    }

    @Override
    public void showError(String error) {
        // TextUtils.isEmpty skips the toast for both null and "", but the error page is shown in
        // every case.
        if(!TextUtils.isEmpty(error)){
            showToast(error, ToastManager.TOAST_TYPE.ERROR);
        }
        showErrorView(BaseErrorView.ErrorState.Error);
    }
}
