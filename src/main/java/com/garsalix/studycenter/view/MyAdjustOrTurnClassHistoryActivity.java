/*
 * Lists the user's lesson-adjust or class-transfer records in pages fed by ChangeRecordPresenter,
 * with the kind chosen by the class_type extra. The activity starts each request from onCreate
 * (through onRefreshData) and from the two refresh-layout listeners. It receives the answers
 * through the ChangeRecordView callbacks, which settle the refresh layout, set or clear the page
 * state and hand the list to the adapter with a boolean flag. A failure shows a toast when there
 * is a message; a first-page failure also puts the whole page in the error state.
 */
package com.garsalix.studycenter.view;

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
import com.garsalix.bean.my.ChangeRecordBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.presenter3.ChangeRecordPresenter;
import com.garsalix.schedule.contract.ChangeRecordContract;
import com.garsalix.studycenter.adapter.ChangeRecordAdapter;

import java.util.List;

/**
 * 调课、转班历史: the change records of one kind, class_type 1 adjust course, 2 transfer class.
 */
public class MyAdjustOrTurnClassHistoryActivity extends BaseActivity implements ChangeRecordContract.ChangeRecordView {

    private static final int TYPE_TURN = 2;

    private SmartRefreshLayout refreshView;
    private ChangeRecordAdapter adapter;
    private ChangeRecordContract.ChangeRecordPresenter presenter;
    private int classType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_adjust_turn_class_history);
        // A missing extra falls back to 1. Only 2 selects the transfer title below, so any other
        // number is shown as the adjust list.
        classType = getIntent().getIntExtra("class_type", 1);

        CommonHeadBar headBar = findViewById(R.id.title_bar);
        headBar.setTitle(getString(classType == TYPE_TURN ? R.string.turn_class_list_history : R.string.adjust_class_list_history));
        setupErrorView((RelativeLayout) findViewById(R.id.errorLayout));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangeRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        presenter = new ChangeRecordPresenter(this);
        refreshView = findViewById(R.id.refresh_view);
        // Pull-down reloads the first page; load-more asks for the page after the last one.
        refreshView.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                // The pull-down passes false to a() before the request. showMoreRecords is the
                // only other caller of a(), and it passes true when hasMore is false.
                refreshView.a(false);
                // onRefreshData and the pull-down both call loadMore, so the first load and every
                // pull-down reload take the same path.
                presenter.loadMore(classType);
            }
        });
        refreshView.a(new b_2() {
            @Override
            public void b(l_2 refreshLayout) {
                presenter.loadPage(classType);
            }
        });
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // The page loader covers the screen only on this path; a pull-down calls the presenter
        // directly and skips it.
        showPageLoading();
        presenter.loadMore(classType);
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
    public void showRecords(List<ChangeRecordBean> list, boolean hasMore) {
        // hasMore is not read here; only showMoreRecords acts on it.
        refreshView.j();
        hidePageStateView();
        adapter.setRecords(list, true);
    }

    /**
     * The first page: replaces the list.
     */
    @Override
    public void showMoreRecords(List<ChangeRecordBean> list, boolean hasMore) {
        refreshView.i();
        if (!hasMore) {
            refreshView.a(true);
        }
        hidePageStateView();
        adapter.setRecords(list, false);
    }

    /**
     * No page after the last one.
     */
    @Override
    public void showEmpty() {
        // Only p() is called, so the list and the page state stay as they are.
        refreshView.p();
    }

    /**
     * The first page came back empty.
     */
    @Override
    public void showEmptyRecords() {
        refreshView.i();
        setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_homework, R.string.my_class_change_record);
    }

    @Override
    public void showLoadError(String msg) {
        refreshView.i();
        showErrorMessage(msg);
        showPageError(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // A further-page failure only toasts, so the rows already shown stay visible.
        // showLoadError, by contrast, also switches the page to the error state.
        refreshView.j();
        showErrorMessage(msg);
    }

    private void showErrorMessage(String msg) {
        // A null or empty message shows no toast, and the page states alone tell the user.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg, ToastManager.TOAST_TYPE.ERROR);
        }
    }
}
