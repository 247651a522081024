/*
 * Shows the user's followed classes in a RecyclerView inside a SmartRefreshLayout and passes user
 * actions to an AttentionPresenterImpl built with this activity as both arguments. On every
 * onResume the page calls presenter.refreshData; the presenter answers through showRecentList,
 * which replaces the list, or showClassList, which appends a page, and through
 * finishRefreshAndLoad and onNeedLogin. Cancelling a follow, whether from the adapter's delete
 * listener or from the dialog for a class with status 20, goes through presenter.cancelAttention
 * and comes back as onCancelSuccess. Clicking any other row opens an online or a regular class
 * detail page.
 */
package com.garsalix.attention.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.e_2;
import com.garsalix.attention.contract.AttentionContract;
import com.garsalix.attention.presenter.AttentionPresenterImpl;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.selectclass.adapter.ClassAdapter;
import com.garsalix.colors.ResourceUtils;

import java.util.List;

public class AttentionActivity extends BaseActivity implements AttentionContract.AttentionView,
        BaseRecyclerAdapter.OnItemClickListener<ClassListBean>, e_2 {

    private Unbinder unbinder;

    @BindView(R.id.rv_my_attention)
    RecyclerView mAttentionRv;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshView;

    private ClassAdapter adapter;

    AttentionPresenterImpl presenter;


    private void initView() {
        mSmartRefreshView.t(true);
        mSmartRefreshView.i(true);
        mSmartRefreshView.u(true);
        // The activity passes itself as the listener, which is why it implements e_2 and overrides
        // a and b below.
        mSmartRefreshView.a(this);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);

        mAttentionRv.setLayoutManager(manager);
        adapter = new ClassAdapter(2);
        adapter.setOnItemClickListener(this);
        adapter.setDeleteListener(new ClassAdapter.DeleteListener() {
            @Override
            public void onDelete(long id, long classId) {
                // The listener only runs on user action after onCreate, but the null check still
                // stops a crash if presenter were unset.
                if (null != presenter) {
                    presenter.cancelAttention(id, classId);
                }
            }
        });

        mAttentionRv.setAdapter(adapter);

        setupErrorView((ViewGroup) findViewById(R.id.fl_content));
    }

    @Override
    public void b(l_2 refreshLayout) {
        // Forwards to presenter.loadData, which fetches the next page; the result arrives through
        // showClassList.
        presenter.loadData();
    }

    @Override
    public void showClassList(List<ClassListBean> list) {
        // A page with items is appended to what is already shown; a null or empty page skips the
        // append and calls p on the layout instead.
        if (list != null && list.size() > 0) {
            adapter.addData(list);
            mSmartRefreshView.j();
        } else {

            mSmartRefreshView.p();
        }
    }

    @Override
    public void onNeedLogin() {
        ViewUtility.skipToUserLoginActivity(this);
    }

    @Override
    public void showRecentList(List<ClassListBean> list) {
        // A first page with items replaces all adapter data and clears the loading or error state;
        // a null or empty result shows the NoData error view instead of an empty list.
        if (list != null && list.size() > 0) {
            adapter.setData(list);
            mSmartRefreshView.i();
            hidePageStateView();
        } else {
            showPageError(BaseErrorView.ErrorState.NoData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // Views must be bound before initView, because initView uses mAttentionRv and
        // mSmartRefreshView.
        unbinder = ButterKnife.bind(this);
        this.presenter = new AttentionPresenterImpl(this, this);
        presenter.markFromMyAttention();
        initView();
        // The loading state shown here stays until showRecentList hides it or swaps it for the
        // NoData view.
        showPageLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unbinding runs before presenter.onComplete, so any later view callback finds the bound
        // fields set to null.
        presenter.onComplete();
    }

    @Override
    protected void onRefreshData() {
        presenter.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, so the first data load happens here rather than in
        // onCreate.
        onRefreshData();
    }

    @Override
    public void showToast(String message, ToastManager.TOAST_TYPE toastType) {
        // A null or empty message is replaced by the no-internet string, so the toast is never
        // blank.
        super.showToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.no_internet_available) : message, toastType);
    }

    @Override
    public void finishRefreshAndLoad() {
        mSmartRefreshView.i();
        mSmartRefreshView.j();
    }

    /**
     * 请求页面跳转
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AttentionActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application or service context.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public void onCancelSuccess(long attentionId, long classId) {
        showToast(ResourceUtils.getString(R.string.my_attention_already_cancel_attention), ToastManager.TOAST_TYPE.ATTENTION);
        // The row is removed locally first, then the whole list is fetched again so the adapter
        // matches the server.
        adapter.removeClass(classId);
        onRefreshData();
    }

    /**
     * The follow state of a class does not change on this page, so the callback has nothing to do
     * here.
     */
    @Override
    public void onAttentionChanged(long classId) {

    }

    @Override
    public void a(l_2 refreshLayout) {
        refreshLayout.a(false);
        onRefreshData();
    }

    @Override
    public void onItemClick(View view, int position, final ClassListBean mData) {
        // The ids are copied into final locals so that the anonymous dialog listener can capture
        // them.
        final long id = mData.id;
        final long classId = mData.classId;

        // Only classStatus 20 shows this dialog, and only the RIGHT button ("是") cancels the
        // follow; any other status opens a detail page.
        if (mData.classStatus == 20) {
            DialogUtils.dialogMessage(this, "课程已下架，是否取消关注？", "否", "是",
                    new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
                            if (customDialogClickType == CustomDialog.CustomDialogClickType.RIGHT) {
                                presenter.cancelAttention(id, classId);
                            }
                        }
                    });
        } else {
            // Online courses open their own detail activity with the extra flag set to true; every
            // other course type opens the regular one. Both get "我的关注" as the source label.
            if (mData.getCourseType() == CourseType.ONLINE_COURSE) {
                ViewUtility.skipToOnlineClassDetailActivity(this, classId, true, "我的关注");
            } else {
                ViewUtility.skipToClassDetailActivity(this, classId, "我的关注");
            }
        }
    }
}
