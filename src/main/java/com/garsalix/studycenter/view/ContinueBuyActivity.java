/*
 * Runs a screen that lists continue-buy items, with pull-to-refresh, load-more and two filter
 * dropdowns. onCreate binds the views, sets up the listeners and asks the presenter for the first
 * page. The presenter then calls back through the view methods: showItems, appendItems,
 * showFilters and the loading, empty and error states. Every load, refresh, load-more and filter
 * request passes the logged-in user id with the current subjectId and teacherId, so choosing a
 * subject keeps the chosen teacher and the reverse. The teacher dropdown has a letter index
 * sidebar that stays in step with the list both ways, plus a floating letter hint that a delayed
 * Runnable hides.
 */
package com.garsalix.studycenter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.ContinueBuyItemBean;
import com.garsalix.bean.my.ListMySubmitClassCondtionBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.filter.FilterView;
import com.garsalix.common.view.index.WaveSideBarAdjustLetter;
import com.garsalix.constant.EnvConfig;
import com.garsalix.contract.ContinueBuyContract;
import com.garsalix.presenter.ContinueBuyPresenterImpl;
import com.garsalix.studycenter.adapter.AdjustSelectTeacherAdapter;
import com.garsalix.studycenter.adapter.ContinueBuyAdapter;
import com.garsalix.studycenter.adapter.ContinueBuySelectSubjectAdapter;

import widget.index.decoration.CityIndexDecoration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Implements the presenter's view contract; this activity is passed to the presenter's
 * constructor, and the presenter calls back into it.
 */
public class ContinueBuyActivity extends BaseActivity implements ContinueBuyContract.ContinueBuyView {
    private ContinueBuyPresenterImpl presenter;
    private Unbinder unbinder;
    /**
     * Null until the first showItems, and replaced by a fresh adapter on each later showItems
     * call.
     */
    private ContinueBuyAdapter continueBuyAdapter;
    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.normalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.filterView)
    FilterView mFilterView;
    @BindView(R.id.filter_list)
    RecyclerView subjectList;
    @BindView(R.id.filter_list_contain)
    LinearLayout subjectContent;
    @BindView(R.id.teacher_contain)
    RelativeLayout teacherContent;
    @BindView(R.id.teacher_list)
    RecyclerView teacherList;
    @BindView(R.id.relWaveSideBar)
    RelativeLayout relWaveSideBar;
    @BindView(R.id.viewBottomEmpty)
    View viewBottomEmpty;
    @BindView(R.id.tvLetter)
    TextView tvLetter;
    @BindView(R.id.sideBar)
    WaveSideBarAdjustLetter mSideBar;

    private ContinueBuySelectSubjectAdapter subjectAdapter;
    private AdjustSelectTeacherAdapter teacherAdapter;
    /**
     * Default tab labels: index 0 is the subject tab and index 1 the teacher tab; the item
     * listeners put these back when the "不限" entry is picked.
     */
    private String[] filterTitles = {"科目", "老师"};
    /**
     * Created on first use by updateLetterHint and cleared in onDestroy together with
     * hideLetterRunnable.
     */
    Handler handler;
    Runnable hideLetterRunnable;
    /**
     * 科目id
     */
    private long subjectId = -1;
    /**
     * 老师id
     */
    private long teacherId = -1;
    /**
     * Last tab clicked in mFilterView, or -1 before any click; the item click listeners relabel
     * the tab at this index.
     */
    private int selectedFilterIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_buy);
        // Binding must come before initErrorView and initView, because both use the bound fields.
        unbinder = ButterKnife.bind(this);
        initErrorView();
        initView();
        // The refresh and load-more lambdas in initView read presenter only when they fire, so
        // creating it here is fine. The first loadData still sends subjectId and teacherId as -1.
        presenter = new ContinueBuyPresenterImpl(this);
        presenter.loadData(getLoginUserId(), subjectId, teacherId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The pending hide Runnable calls tvLetter, which unbind has just set to null, so the
        // Runnable is removed here. Both are then dropped, and updateLetterHint would recreate
        // them.
        if (handler != null && hideLetterRunnable != null) {
            handler.removeCallbacks(hideLetterRunnable);
            handler = null;
            hideLetterRunnable = null;
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Reloads with the filters chosen so far rather than resetting them.
        presenter.loadData(getLoginUserId(), subjectId, teacherId);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TrainApplication.getAppContext());
        LinearLayoutManager teacherlayoutManager = new LinearLayoutManager(TrainApplication.getAppContext());
        subjectList.setLayoutManager(layoutManager);

        mFilterView.setFilters(TrainApplication.getAppContext(), filterTitles);
        mFilterView.setOnFilterTabClickListener(new FilterView.OnFilterTabClickListener() {
            @Override
            public void onFilterViewClick(int index) {
                // Each tab toggles its own panel and hides the other, so clicking the same tab
                // twice closes it; the adapter is attached again on every click.
                switch (index) {
                    case 0:
                        subjectList.setAdapter(subjectAdapter);
                        teacherContent.setVisibility(View.GONE);
                        subjectContent.setVisibility(subjectContent.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        teacherList.setAdapter(teacherAdapter);
                        teacherContent.setVisibility(teacherContent.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        subjectContent.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                selectedFilterIndex = index;
            }
        });
        //设置刷新监听
        refreshView.setOnRefreshListener((OnRefreshListener) refreshLayout -> presenter.refreshData(getLoginUserId(), subjectId, teacherId));
        //设置加载监听
        refreshView.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> presenter.loadMoreData(getLoginUserId(), subjectId, teacherId));

        teacherAdapter = new AdjustSelectTeacherAdapter();
        teacherList.setLayoutManager(teacherlayoutManager);
        CityIndexDecoration decoration = new CityIndexDecoration(teacherAdapter);
        teacherList.addItemDecoration(decoration);
        teacherList.setAdapter(teacherAdapter);

        mSideBar.setOnSelectIndexItemListener(new WaveSideBarAdjustLetter.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index, int position) {
                // Linear search for the first teacher whose nameInitials equals the touched
                // letter. That row is scrolled to the top with zero offset and the search stops.
                // If no teacher matches, the list stays put and the hint is not updated.
                List<AdjustSelectorListResult.TeacherListBean> list = teacherAdapter.getData();
                for (int i = 0; i < list.size(); ++i) {
                    if (list.get(i).nameInitials != null) {
                        String nameInitials = list.get(i).nameInitials;
                        if (nameInitials != null && nameInitials.equals(index)) {
                            LinearLayoutManager manager = (LinearLayoutManager) teacherList.getLayoutManager();
                            manager.scrollToPositionWithOffset(i, 0);
                            tvLetter.setText(nameInitials);
                            updateLetterHint(position);
                            break;
                        }

                    }
                }
            }

            @Override
            public void onSelectIndexUp(int position) {
                // Lifting the finger only schedules or cancels hiding of the hint through
                // updateLetterHint; the list does not scroll.
                updateLetterHint(position);
            }
        });

        teacherList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the sidebar highlight on the initials of the topmost visible teacher, so
                // scrolling the list also moves the index.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                AdjustSelectorListResult.TeacherListBean t = teacherAdapter.getData().get(firstPosition);
                if (t != null) {
                    mSideBar.setIndex(t.nameInitials);
                }

            }
        });
        subjectAdapter = new ContinueBuySelectSubjectAdapter();

        headBar.setRightButtonType(6);
        headBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtility.skipToWebViewActivity(ContinueBuyActivity.this, "", EnvConfig.WEB_BASE_URL + EnvConfig.CONTINUE_BUY_WEB_PATH);
            }
        });

    }

    /**
     * Returns -1 when the session has no user, so presenter calls still receive a value.
     */
    private long getLoginUserId() {
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null) {
            return userInfoDetail.userId;
        }
        return -1;
    }

    private void initErrorView() {
        setupErrorView(errorLayout, errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x86));
    }

    /**
     * 设置筛选条件里面的科目数据
     */
    private void setSubjectData(List<ListMySubmitClassCondtionBean.SubjectValueBean> categoryList) {
        // Entries named "不限" start out selected, so that option is highlighted before the user
        // picks anything.
        for (int i = 0; i < categoryList.size(); i++) {
            if (TextUtils.equals(categoryList.get(i).subjectName, "不限")) {
                categoryList.get(i).isSelected = true;
            }

        }
        // Appends to whatever the adapter already holds.
        subjectAdapter.addData(categoryList);
        subjectAdapter.notifyDataSetChanged();

        // The listener is installed again on each call and replaces the previous one.
        subjectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ListMySubmitClassCondtionBean.SubjectValueBean>() {
            @Override
            public void onItemClick(View view, int position, ListMySubmitClassCondtionBean.SubjectValueBean value) {
                mFilterView.setFilterText(selectedFilterIndex, value.subjectName);
                // Single choice: every entry is cleared, then only the tapped one is marked.
                for (ListMySubmitClassCondtionBean.SubjectValueBean vv : subjectAdapter.getData()) {
                    vv.isSelected = false;
                }
                value.isSelected = true;
                subjectAdapter.notifyDataSetChanged();
                subjectContent.setVisibility(View.GONE);
                subjectId = value.subjectId;
                // Sends both ids so the subject filter combines with the current teacher filter.
                // For example, picking subject 5 while teacherId is 9 calls filterData(userId, 5,
                // 9).
                presenter.filterData(getLoginUserId(), subjectId, teacherId);
                // Sets the final tab label: the default title for "不限", otherwise the subject's
                // name.
                if (TextUtils.equals(value.subjectName, "不限")) {
                    mFilterView.setFilterText(selectedFilterIndex, filterTitles[0]);
                } else {
                    mFilterView.setFilterText(selectedFilterIndex, value.subjectName);
                }
            }
        });

    }


    /**
     * Taps on the empty areas around or below the dropdowns close them. Closing the subject panel
     * also calls mFilterView.reset(); closing the teacher panel does not.
     */
    @OnClick({R.id.viewBottomEmpty, R.id.filter_list_contain, R.id.teacher_contain, R.id.teacher_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewBottomEmpty:
            case R.id.teacher_list:
            case R.id.teacher_contain:
                teacherContent.setVisibility(View.GONE);
                break;
            case R.id.filter_list_contain:
                subjectContent.setVisibility(View.GONE);
                mFilterView.reset();
                break;
            default:
                break;
        }
    }

    /**
     * 设置筛选条件里面的老师数据
     */
    private void setTeacherData(List<AdjustSelectorListResult.TeacherListBean> teacherList) {
        // Works like the subject listener: single selection, the panel is closed, and teacherId is
        // stored and combined with the current subjectId in filterData. Picking "不限" puts back the
        // default teacher title.
        teacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AdjustSelectorListResult.TeacherListBean>() {
            @Override
            public void onItemClick(View view, int position, final AdjustSelectorListResult.TeacherListBean value) {
                for (AdjustSelectorListResult.TeacherListBean tt : teacherAdapter.getData()) {
                    tt.isSelected = false;
                }
                teacherContent.setVisibility(View.GONE);
                value.isSelected = true;
                teacherAdapter.notifyDataSetChanged();
                teacherId = value.teacherId;
                presenter.filterData(getLoginUserId(), subjectId, teacherId);
                if (TextUtils.equals(value.teacherName, "不限")) {
                    mFilterView.setFilterText(selectedFilterIndex, filterTitles[1]);
                } else {
                    mFilterView.setFilterText(selectedFilterIndex, value.teacherName);
                }

            }
        });

        // Collects one index letter per teacher in list order. A null or empty list leaves the
        // adapter and sidebar unchanged; only the click listener above is set.
        List<String> letterList = new ArrayList<>();
        if (teacherList != null) {
            if (teacherList != null && teacherList.size() > 0) {
                for (int i = 0; i < teacherList.size(); i++) {
                    // The "不限" entry is preselected and filed under "#", so "#" is added here and
                    // again by the next add; the later dedup keeps a single "#".
                    if (!TextUtils.isEmpty(teacherList.get(i).teacherName) && TextUtils.equals(teacherList.get(i).teacherName, "不限")) {
                        teacherList.get(i).isSelected = true;
                        teacherList.get(i).nameInitials = "#";
                        letterList.add("#");
                    }
                    letterList.add(teacherList.get(i).nameInitials);
                    if (!TextUtils.isEmpty(teacherList.get(i).teacherName) && teacherList.get(i).teacherName.length() > 4) {
                        teacherList.get(i).teacherName = teacherList.get(i).teacherName;
                    }
                }
                // setData replaces the adapter's list with this one, which the sidebar search and
                // scroll listener then read.
                teacherAdapter.setData(teacherList);

                //实现数据去重
                LinkedHashSet<String> letters = new LinkedHashSet<>(letterList);
                // LinkedHashSet keeps first-seen order; for example ["#","#","A","A","B"] becomes
                // ["#","A","B"].
                letterList.clear();
                letterList.addAll(letters);
                String[] array = new String[letterList.size()];
                for (int i = 0; i < letterList.size(); i++) {
                    array[i] = letterList.get(i);
                }

                //重新设置右侧A-Z索引表的尺寸
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relWaveSideBar.getLayoutParams();
                // The container is 155dp wide and 20dp tall per letter plus 45dp per teacher. With
                // 3 letters and 4 teachers that is 3*20 + 4*45 = 240dp, which dip2px converts to
                // pixels.
                lp.width = DisplayUtils.dip2px(ContinueBuyActivity.this, 155);
                lp.height = DisplayUtils.dip2px(ContinueBuyActivity.this, array.length * 20 + teacherList.size() * 45);
                relWaveSideBar.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mSideBar.getLayoutParams();
                // The sidebar itself is 20dp wide and 20dp tall per letter, so 3 letters give 60dp
                // and each letter gets a 20dp slot.
                lp2.width = DisplayUtils.dip2px(ContinueBuyActivity.this, 20);
                lp2.height = DisplayUtils.dip2px(ContinueBuyActivity.this, array.length * 20);
                mSideBar.setLayoutParams(lp2);

                mSideBar.setIndexItems(array);
            }
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError() {
        // Each state method sets the error view's state and then shows errorLayout; hideLoading
        // hides the layout whatever state it holds.
        setupErrorView(BaseErrorView.ErrorState.Error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        setupErrorView(BaseErrorView.ErrorState.NoData);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        setupErrorView(BaseErrorView.ErrorState.Loading);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * addItems uses the adapter created in showItems. If this runs before showItems,
     * continueBuyAdapter is still null.
     */
    @Override
    public void appendItems(List<ContinueBuyItemBean> itemList) {
        continueBuyAdapter.addItems(itemList);
    }

    @Override
    public void showItems(List<ContinueBuyItemBean> itemList) {
        // Builds a new adapter on every call, so the list is replaced rather than merged;
        // appendItems then adds to this instance.
        continueBuyAdapter = new ContinueBuyAdapter(this);
        continueBuyAdapter.setItems(itemList);
        recyclerView.setAdapter(continueBuyAdapter);
    }

    @Override
    public void finishRefresh() {
        refreshView.i();
        refreshView.a(false);
    }

    @Override
    public void setLoadMoreEnabled(boolean isAll) {
        if (isAll) {
            refreshView.j();
        } else {
            refreshView.p();
        }
    }

    @Override
    public void showTypedToast(ToastManager.TOAST_TYPE type, String content) {
        ToastManager.getInstance().showToastCenter(this, content, type);
    }

    @Override
    public void showFilters(List<ListMySubmitClassCondtionBean.SubjectValueBean> subjectList, List<AdjustSelectorListResult.TeacherListBean> teacherList) {
        setSubjectData(subjectList);
        setTeacherData(teacherList);
    }

    /**
     * 显示字母提示并延时隐藏
     */
    public void updateLetterHint(int index) {

        //定义隐藏显示弹框的内部Runnable
        if (hideLetterRunnable == null) {
            // Created once and reused, so removeCallbacks finds the same instance that was posted.
            hideLetterRunnable = new Runnable() {

                @Override
                public void run() {
                    tvLetter.setVisibility(View.INVISIBLE);
                }
            };
        }

        if (handler == null) {
            handler = new Handler();
        }

        // 0 shows the hint and schedules hiding after 200 ms. 1 restarts that 200 ms delay, but
        // only while the hint is showing. 2 cancels a pending hide so the hint stays up. Any other
        // value changes nothing.
        switch (index) {
            case 0:
                //在触摸新的索引时设置可见
                tvLetter.setVisibility(View.VISIBLE);
                handler.postDelayed(hideLetterRunnable, 200);
                break;
            case 1:
                if (tvLetter.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideLetterRunnable);
                    handler.postDelayed(hideLetterRunnable, 200);
                }
                break;

            case 2:
                if (tvLetter.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideLetterRunnable);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 展开视图的动画
     */
    private void expandView(View v) {
        // measure(0, 0) passes UNSPECIFIED specs, which gives the view's full natural height as
        // the animation target.
        v.measure(0, 0);
        final int listViewMeasrueHeight = v.getMeasuredHeight();
        final LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(0, listViewMeasrueHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Over 250 ms the height grows from 0 to the measured height while alpha goes from
                // 0 to 1; at fraction 0.5 with a 400px target, the height is 200px and alpha is
                // 0.5. The view's parent must be a LinearLayout, because its layout params are
                // cast to LinearLayout.LayoutParams.
                float scale = animation.getAnimatedFraction();
                float y = listViewMeasrueHeight * scale;
                ll.height = (int) y;
                v.requestLayout();
                v.setAlpha(scale);
            }
        });
        animator.setDuration(250).start();
    }


}
