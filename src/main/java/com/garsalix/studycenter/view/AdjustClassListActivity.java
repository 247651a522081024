/*
 * Lists the user's classes for either adjusting or transferring, with the mode read from the
 * launching Intent and passed to the header, adapter and presenter. onCreate sets the layout,
 * registers on EventBus, reads the mode, builds the views through initView and then starts the
 * first load. initView must run first because it creates the presenter that loadData uses. The
 * presenter reports back through the view callbacks here, which switch the shared error view
 * between loading, error and empty states or fill the adapter. Any AdjustCourseEvent received
 * between onCreate and onDestroy reloads the list.
 */
package com.garsalix.studycenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.schedule.contract.AdjustClassContract;
import com.garsalix.presenter3.AdjustClassPresenter;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.constant.EnvConfig;
import com.garsalix.eventbus.base.my.AdjustCourseEvent;
import com.garsalix.studycenter.adapter.AdjustOrTurnListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 调班/转班列表页面
 */
public class AdjustClassListActivity extends BaseActivity implements AdjustClassContract.AdjustClassView {

    public static final int TYPE_ADJUST = 1;
    public static final int TYPE_TURN = 2;

    /**
     * Intent extra holding TYPE_ADJUST or TYPE_TURN; when it is missing the mode falls back to 0,
     * which matches neither case below.
     */
    public static final String EXTRA_CLASS_TYPE = "class_type";

    private CommonHeadBar headBar;
    private RecyclerView recyclerView;
    private RelativeLayout errorLayout;
    private SmartRefreshLayout refreshLayout;
    private AdjustClassPresenter presenter;
    private AdjustOrTurnListAdapter adapter;
    public int classType;

    private void initView() {
        errorLayout = findViewById(R.id.errorLayout);
        setupErrorView(errorLayout);
        headBar = findViewById(R.id.title_bar);
        // With classType 0 neither case runs, so the title and history text keep the layout's
        // values, while both buttons below are still wired.
        switch (classType) {
            case TYPE_ADJUST: {
                headBar.setTitle(getResources().getString(R.string.adjust_class_list_title));
                headBar.getRightTextView().setText(getResources().getString(R.string.adjust_class_list_history));
            }
            break;
            case TYPE_TURN: {
                headBar.setTitle(getResources().getString(R.string.turn_class_list_title));
                headBar.getRightTextView().setText(getResources().getString(R.string.turn_class_list_history));
            }
            break;
            default:
                break;
        }
        headBar.setRightButtonType(8);
        headBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtility.skipToMyAdjustOrTurnClassHistoryActivity(AdjustClassListActivity.this, classType);
            }
        });

        headBar.setRightButton2(R.drawable.icon_online_consult_black);
        headBar.getHeadBarRightBtn2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each mode opens its own help page in a web view, with the URL built from the H5
                // host plus a mode-specific path; any other mode does nothing.
                switch (classType) {
                    case TYPE_ADJUST: {
                        ViewUtility.skipToWebViewActivity(AdjustClassListActivity.this, "", EnvConfig.H5_HOST + EnvConfig.ADJUST_CLASS_PATH);
                    }
                    break;
                    case TYPE_TURN: {
                        ViewUtility.skipToWebViewActivity(AdjustClassListActivity.this, "", EnvConfig.H5_HOST + EnvConfig.CHANGE_CLASS_PATH);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // The adapter also receives the mode, so it must be created after onCreate has read
        // classType.
        adapter = new AdjustOrTurnListAdapter(this, classType);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.subFragmentRefreshLayout);
        refreshLayout.u(true);
        // A pull to refresh reloads through loadData with the same classType.
        refreshLayout.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                AdjustClassListActivity.this.refreshLayout.a(false);
                loadData();
            }
        });
        // Created last, so loadData must not be called before initView returns, or presenter is
        // still null.
        presenter = new AdjustClassPresenter(this);

    }

    private void loadData() {
        presenter.loadAdjustClass(classType);
    }

    @Override
    public void showLoading() {
        setupErrorView(BaseErrorView.ErrorState.Loading);
    }

    @Override
    public void hideLoading() {
        hideErrorView();
    }

    @Override
    public void showLoadError(String e) {
        // TextUtils.isEmpty treats null and "" alike, so a missing message falls back to the
        // no-internet text; either way the error state is shown afterwards.
        if (TextUtils.isEmpty(e)) {
            ToastManager.getInstance().showToastCenter(AdjustClassListActivity.this, getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(AdjustClassListActivity.this, e, ToastManager.TOAST_TYPE.ERROR);
        }
        setupErrorView(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void showEmpty() {
        setupErrorView(BaseErrorView.ErrorState.NoData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_class_list);
        // Registered before any load starts and unregistered in onDestroy, so events reload only
        // while this screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            classType = intent.getIntExtra(EXTRA_CLASS_TYPE, 0);
        }
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default posting thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(AdjustCourseEvent event) {
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        loadData();
    }

    @Override
    public void showClassList(List<MyClassListBean> result) {
        refreshLayout.i();
        refreshLayout.a(true);
        adapter.setData(result,false);
    }

}
