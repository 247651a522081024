/*
 * Lists a teacher's courses in a pull-to-refresh recycler. The teacher id comes from the
 * "teacher_id" argument, and ClassesPresenterImpl loads pages: refresh for the first, loadNextPage
 * for the next. The presenter answers through showFirstPage, appendClasses, showNoMore and
 * showError, which update the adapter and switch the nested scroll view holding the error
 * container between visible and gone. Tapping a course opens the online or the regular class
 * detail screen depending on its course type.
 */
package com.garsalix.teacher.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.g.e_2;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.contract2.ClassesContract;
import com.garsalix.presenter2.ClassesPresenterImpl;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.selectclass.adapter.ClassAdapter;

public class TeacherCourseFragment extends BaseFragment implements ClassesContract.ClassesView,
        e_2 {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.course_recycler)
    RecyclerView mCourseRecycler;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.error_contain)
    RelativeLayout mErrorContain;


    private ViewGroup rootView;
    private Unbinder unbinder;
    private long teacherId;
    private ClassesPresenterImpl presenter;
    private ClassAdapter classAdapter;


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong yields 0 when the key is absent, and teacherId stays 0 when there are no
            // arguments at all.
            teacherId = bundle.getLong("teacher_id");
        }
        presenter.refresh(teacherId);
    }

    private void initViews() {
        setupErrorView(mErrorContain);
        // The loading state shows before the first request and is replaced by showFirstPage or
        // showError.
        showErrorView(BaseErrorView.ErrorState.Loading);
        // Passes this fragment, whose a and b methods below forward to presenter.refresh and
        // presenter.loadNextPage.
        mSmartRefreshLayout.a(this);
        mSmartRefreshLayout.u(true);
        mSmartRefreshLayout.i(false);
        mSmartRefreshLayout.h(false);
        mCourseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        classAdapter = new ClassAdapter(1);
        mCourseRecycler.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassListBean>() {
            @Override
            public void onItemClick(View view, int position, ClassListBean item) {
                // Online courses open the online detail screen; every other type opens the regular
                // one, both with the same fixed string.
                if (item.getCourseType() == CourseType.ONLINE_COURSE) {
                    ViewUtility.skipToOnlineClassDetailActivity(getContext(),item.id,true,"教师详情");
                }else{
                    ViewUtility.skipToClassDetailActivity(getContext(),item.id,"教师详情");
                }
            }
        });
    }


    /**
     * Restarts from the first page, which showFirstPage then replaces wholesale.
     */
    @Override
    public void a(l_2 refreshlayout) {
        presenter.refresh(teacherId);
    }

    @Override
    public void b(l_2 refreshlayout) {
        presenter.loadNextPage(teacherId);
    }

    @Override
    public void showNoMore() {
        // The field is static, so the text set here applies to every ClassicsFooter, not only this
        // fragment's.
        ClassicsFooter.s = getString(R.string.common_footer_no_more_data);
        // Presenter callbacks can arrive after onDestroyView, when unbinding has set the bound
        // views to null.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.p();
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        presenter.refresh(teacherId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The inflated view is kept and reused on later calls, so presenter and first load happen
        // only once per fragment instance; the views are bound again on each call.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_teacher_course, null);
            // The presenter is created before initViews and initData, because initData calls
            // refresh right away.
            presenter = new ClassesPresenterImpl(this);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here but rootView is kept; the binder is cleared so it is unbound once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void appendClasses(ClassesBean.ValueBean data) {
        // classAdapter is not null-checked since it lives as long as rootView; the new page is
        // appended after existing items.
        classAdapter.addData(data.list);
        ClassicsFooter.s = getString(R.string.loading_complete);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.j();
        }
        if (mNestedScrollView != null) {
            mNestedScrollView.setVisibility(View.GONE);
        }
        hideErrorView();
    }

    @Override
    public void showFirstPage(ClassesBean.ValueBean valueBean) {
        // Clearing first makes a refresh replace the list instead of appending to it.
        classAdapter.clearData();
        classAdapter.addData(valueBean.list);
        // An empty first page shows the no-data state instead of an empty list.
        if (classAdapter.getData().size() == 0) {
            if (mNestedScrollView != null) {
                mNestedScrollView.setVisibility(View.VISIBLE);
            }
            showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoData, R.drawable
                    .emptypage_no_found, R.string.select_class_no_class);
        } else {
            if (mNestedScrollView != null) {
                mNestedScrollView.setVisibility(View.GONE);
            }
            hideErrorView();
        }
    }

    @Override
    public void showError(ClassesBean classesBean) {
        // The list keeps its items; only the refresh ends and the error state appears over them.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.j();
        }
        if (mNestedScrollView != null) {
            mNestedScrollView.setVisibility(View.VISIBLE);
        }
        showErrorView(BaseErrorView.ErrorState.Error);
    }
}
