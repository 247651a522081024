/*
 * Shows the signed-in user's classes of one status in a paged list, or a login prompt when no one
 * is signed in. loadData is the single gate: it checks the session, then either asks
 * MyClassPresenter for the list or clears the adapter and shows the prompt. It runs from the
 * pull-down, onRefreshData, onResume while the list is empty, and any AdjustCourseEvent on the
 * EventBus. The presenter answers through the MyClassView callbacks. Views are bound by
 * ButterKnife, and the bus registration, the presenter and the bindings are all released in
 * onDestroyView.
 */
package com.garsalix.studycenter.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.contract.MyClassContract;
import com.garsalix.eventbus.base.my.AdjustCourseEvent;
import com.garsalix.presenter.MyClassPresenter;
import com.garsalix.studycenter.adapter.CommonCourseItemAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的班级: one page of the user's classes; the type argument is the class status (0 all,
 * 1 learning, 2 to begin, 3 finished).
 */
public class MyClassFragment extends BaseFragment implements MyClassContract.MyClassView {

    /**
     * Key written by newInstance and read back in onCreateView.
     */
    public static final String ARG_CLASS_TYPE = "class_type";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.llNoneLogin)
    RelativeLayout llNoneLogin;
    @BindView(R.id.loginOrLoadTV)
    TextView loginOrLoadTV;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;

    private MyClassContract.MyClassPresenter presenter;
    private CommonCourseItemAdapter adapter;
    private int classType;

    /**
     * The status travels in the arguments Bundle, so it is still there when the system recreates
     * the fragment.
     */
    public static MyClassFragment newInstance(int type) {
        MyClassFragment fragment = new MyClassFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLASS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply the root's layout params
        // from the XML.
        View view = inflater.inflate(R.layout.fragment_my_class, null);
        unbinder = ButterKnife.bind(this, view);
        // Read before initViews, so the refresh listeners and loadData already see the status.
        classType = getArguments().getInt(ARG_CLASS_TYPE);
        initViews();
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist; EventBus rejects a second register of the same object.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initViews() {
        setupErrorView(errorLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new CommonCourseItemAdapter(getHostActivity(), CommonCourseItemAdapter.MODE_STUDENT);
        adapter.setOnItemClickListener(new CommonCourseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MyClassListBean data) {
                // Rows without data are ignored; otherwise the class id, student id and course
                // type open the purchase page.
                if (data != null) {
                    ViewUtility.skipToMyPurchaseActivity(getHostActivity(), data.classId, data.studentId, data.getCourseType());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loginOrLoadTV.setText(R.string.my_class_to_login);
        loginOrLoadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToUserLoginActivity(getHostActivity());
            }
        });

        presenter = new MyClassPresenter(this);
        // Pull-down reloads the first page; load-more asks the presenter for the page after it.
        refreshView.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                // The pull-down passes false to a() before loading. appendClassList is the only
                // other caller, and it passes true when hasNextPage is false.
                refreshView.a(false);
                loadData();
            }
        });
        refreshView.a(new b_2() {
            @Override
            public void b(l_2 refreshLayout) {
                // The load-more listener calls loadClasses, while first loads go through
                // loadMoreClasses inside loadData.
                presenter.loadClasses(classType);
            }
        });
    }

    private void loadData() {
        // The session is checked on every load, so a sign-in or sign-out takes effect on the next
        // refresh, resume or event.
        if (Session.initInstance().isLogin()) {
            llNoneLogin.setVisibility(View.GONE);
            loginOrLoadTV.setVisibility(View.GONE);
            showErrorView(BaseErrorView.ErrorState.Loading);
            presenter.loadMoreClasses(classType);
        } else {
            // When no one is signed in, i() is called, the page state is hidden and the adapter is
            // given null, so rows from an earlier user don't stay under the prompt.
            refreshView.i();
            hideErrorView();
            adapter.updateData(null, false);
            llNoneLogin.setVisibility(View.VISIBLE);
            loginOrLoadTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onCreateView requests nothing, so the first resume, with the adapter still empty, is also
     * where the very first load happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Comes back from the login screen with an empty list, so the classes load then.
        if (adapter.getItemCount() == 0) {
            loadData();
        }
    }

    @Override
    protected void onRefreshData() {
        // The base call runs first, then the same session-gated load as every other path.
        super.onRefreshData();
        loadData();
    }

    /**
     * A lesson adjusted or a class transferred: the list reloads.
     */
    @Subscribe
    public void onEvent(AdjustCourseEvent event) {
        // The event's fields are not read; any adjust or transfer reloads the list.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.onComplete();
        // The unbind comes last. After it every @BindView field is null, as
        // MyClassFragment_ViewBinding.unbind shows.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        showErrorView(BaseErrorView.ErrorState.Loading);
    }

    @Override
    public void hideLoading() {
        hideErrorView();
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message, ToastManager.TOAST_TYPE.ERROR);
        }
        // Both i() and j() are called because the failure may follow either a first-page or a
        // further-page request.
        refreshView.i();
        refreshView.j();
        showErrorView(BaseErrorView.ErrorState.Error);
    }

    /**
     * The presenter calls this when no further page exists.
     */
    @Override
    public void showEmpty() {
        refreshView.p();
    }

    /**
     * The presenter calls this when the first page came back empty.
     */
    @Override
    public void showContent() {
        refreshView.i();
        // The adapter is emptied before the no-data view is shown.
        adapter.updateData(null, false);
        showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_course, R.string.class_schedule_course_empty);
    }

    /**
     * A further page: appended to the list.
     */
    @Override
    public void showClassList(List<MyClassListBean> listBeans, boolean hasNextPage) {
        // hasNextPage is not read here; only appendClassList acts on it.
        refreshView.j();
        hideErrorView();
        adapter.updateData(listBeans, true);
    }

    /**
     * The first page: replaces the list.
     */
    @Override
    public void appendClassList(List<MyClassListBean> listBeans, boolean hasNextPage) {
        refreshView.i();
        if (!hasNextPage) {
            refreshView.a(true);
        }
        hideErrorView();
        adapter.updateData(listBeans, false);
    }
}
