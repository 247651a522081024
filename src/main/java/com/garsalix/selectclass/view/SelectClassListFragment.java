/*
 * Shows a list of classes in a RecyclerView, filled through ClassListPresenter callbacks, in one
 * of three modes chosen by pageType. Modes 3 and 4 load an activity's classes with
 * loadConnectionClasses and filterByTime; any other mode uses filterByStatus. Only mode 4 adds a
 * cart bar: tapping add on a row queries student status, onRoomStateChanged then marks that row as
 * in cart, counts the card and joins the activity, and showJoinSuccess passes the result to the
 * cart presenter. setActivityParams must run before the view is created, and searchClasses must
 * run before any reload, because it creates the presenter and sets filterParams.
 */
package com.garsalix.selectclass.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesBean;
import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.selectclass.contract.ClassContract;
import com.garsalix.selectclass.presenter.ClassListPresenter;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.contract.ConnectionActivityContract;
import com.garsalix.presenter.StudentStatusPresenterImpl;
import com.garsalix.groupchat.GroupChatContract;
import com.garsalix.classjoin.presenter.JoinClassPresenterImpl;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.selectclass.adapter.ClassAdapter;
import com.garsalix.threescreen.widget.CenteredImageSpan;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectClassListFragment extends BaseFragment implements com.scwang.smartrefresh.layout.g.e_2, ClassContract.ClassView, GroupChatContract.GroupChatView, ConnectionActivityContract.ConnectionActivityView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_activity_describe)
    TextView tvActivityDescribe;
    @BindView(R.id.tv_current_number)
    TextView tvCurrentNumber;
    @BindView(R.id.tv_leftover_number)
    TextView tvLeftoverNumber;
    @BindView(R.id.tv_go_shop_card)
    TextView tvGoShopCard;
    @BindView(R.id.rel_bottom_go_shop)
    RelativeLayout relBottomGoShop;

    private Unbinder unbinder;
    private ViewGroup rootView;
    private ClassListPresenter classPresenter;

    private ClassAdapter adapter;

    /**
     * Set only by searchClasses; showClasses and showConnectionClasses read its content field when
     * results arrive.
     */
    private FilterParams filterParams;
    private boolean hasResult;
    /**
     * Read once in initView to pick the adapter and the visible bars, and again on every request
     * to pick which presenter calls to make.
     */
    private int pageType;
    private long activityId;
    private long schoolId;
    private String ruleUrl;

    private LoadedListener loadedListener;
    // 需要凑几张课程卡
    private int needCount;
    // 当前有几张课程卡
    private int cardCount = 0;
    // 拼团活动最多可以拼几张
    private int maxCount;
    /**
     * Created only in mode 4, together with activityPresenter; showJoinSuccess calls it, so that
     * callback relies on mode 4.
     */
    private GroupChatContract.GroupBindView cartPresenter;
    private StudentStatusPresenterImpl activityPresenter;
    // 添加到购物车的课程位置
    private int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and then reused on later calls, so initView and
        // its listeners never run twice. A reused root view is bound again.
        if (null == rootView) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_select_class_list, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    /**
     * Shows the loading state until the first result arrives, then builds the adapter and the
     * visible bars for the current pageType.
     */
    private void initView() {
        setupErrorView(rootView);
        showErrorView(BaseErrorView.ErrorState.Loading);

        mSmartRefreshLayout.a(this);
        mSmartRefreshLayout.u(true);

        if (pageType == 3) {
            adapter = new ClassAdapter(0);
            tvActivityDescribe.setVisibility(View.VISIBLE);
            relBottomGoShop.setVisibility(View.GONE);
        } else if (pageType == 4) {
            // Both presenters report back to this fragment; the grade name is passed as subject
            // code only if a search has already set filterParams, which is still null before
            // searchClasses runs.
            cartPresenter = new JoinClassPresenterImpl(this);
            activityPresenter = new StudentStatusPresenterImpl(getHostActivity(), this);
            if (null != filterParams && !TextUtils.isEmpty(filterParams.gradeName)) {
                activityPresenter.setSubjectCode(filterParams.gradeName);
            }
            adapter = new ClassAdapter(3);
            // Adds a bottom margin to the list container in the one mode where the bottom bar is
            // shown.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
            params.setMargins(0, 0, 0, (int) ResourceUtils.getDimension(R.dimen.y120));

            tvActivityDescribe.setVisibility(View.VISIBLE);
            relBottomGoShop.setVisibility(View.VISIBLE);
            tvGoShopCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the list just closes the host activity.
                    getHostActivity().finish();
                }
            });
            adapter.setAddCartListener(new ClassAdapter.AddCartListener() {
                @Override
                public void onAddToCart(long classId, int position) {
                    // The row index is kept for onRoomStateChanged, which marks that row as in
                    // cart; it is assigned after the status query is sent.
                    activityPresenter.queryStudentStatus(classId, schoolId);
                    selectedPosition = position;
                }
            });
        } else {
            adapter = new ClassAdapter(0);
            tvActivityDescribe.setVisibility(View.GONE);
            relBottomGoShop.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TrainApplication.getAppContext()));
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off for the list.
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassListBean>() {
            @Override
            public void onItemClick(View v, int pos, ClassListBean bean) {
                JSONObject params = new JSONObject();
                // Any failure while building or logging the click event is swallowed, so the
                // navigation below still runs.
                try {
                    params.put("courseID", bean.classId);
                    params.put("course_title", bean.className);
                    AnalyticsLogger.logJsonWithTag("searchResultClick", params);
                } catch (Exception e) {

                }
                // Online courses open the online detail page; all other course types open the
                // general class detail page.
                if (bean.getCourseType() == CourseType.ONLINE_COURSE) {
                    ViewUtility.skipToOnlineClassDetailActivity(getContext(), bean.classId, true, "选课列表页");
                } else {
                    ViewUtility.skipToClassDetailActivity(getContext(), bean.classId, "选课列表页");
                }

            }
        });
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.r();
        }
        if (pageType == 4 || pageType == 3) {
            classPresenter.loadConnectionClasses(activityId, schoolId);
            classPresenter.filterByTime(filterParams);
        } else {
            classPresenter.filterByStatus(filterParams);
        }
        if (null != loadedListener) {
            loadedListener.onLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set on each onCreateView, so the cached rootView is bound again when it is
        // returned later.
        unbinder.unbind();

        // Only presenters that were created are completed; cartPresenter exists only in mode 4.
        if (classPresenter != null) {
            classPresenter.onComplete();
        }
        if (cartPresenter != null) {
            cartPresenter.onComplete();
        }
    }

    @Override
    public void showClassesFailed(ClassesBean classes) {
        // This callback only shows the network error state and stops the refresh
        // and load-more animations.
        showErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.i();
            mSmartRefreshLayout.j();
        }
    }

    @Override
    public void showMoreConnectionClasses(ConnectionActivityListClassesBean classes) {
        // Appends the next page of activity classes to the rows already shown.
        adapter.addData(classes.value.searchPageInfo.list);

        hideErrorView();
        ClassicsFooter.s = getString(R.string.loading_complete);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.j();
        }
    }

    @Override
    public void showClasses(ClassesBean classes) {
        // Replaces all rows; an empty result sets hasResult to false and shows the no-class page
        // instead of the list.
        adapter.clearData();
        adapter.addData(classes.value.list);

        if (adapter.getData().size() == 0) {
            hasResult = false;
            showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_found, R.string.select_class_no_class);
        } else {
            hasResult = true;
            hideErrorView();
        }

        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.i();
        }

        // A search event is logged only when a keyword was typed, and it reports whether that
        // search found any class.
        if (!TextUtils.isEmpty(filterParams.content)) {

            JSONObject params = new JSONObject();
            try {
                params.put("hasResult", hasResult);
                params.put("isHistoryWordUsed", filterParams.isHistoryWordUsed);
                params.put("keyword", filterParams.content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsLogger.logJsonWithTag("search", params);
        }
    }

    @Override
    public void showStatus(int needCount) {
        // A negative count is ignored and the previous needCount is kept, but the card text is
        // still redrawn; for example, showStatus(-1) after a needCount of 2 still shows 2.
        if (needCount >= 0) {
            this.needCount = needCount;
        }
        updateCardText();
    }

    @Override
    public void showConnectionClassesFailed(ConnectionActivityListClassesBean classes) {
        showErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.i();
            mSmartRefreshLayout.j();
        }
    }

    @Override
    public void showMoreClasses(ClassesBean classes) {
        // Unlike showClasses, this appends without clearing first, so the rows are added
        // after the existing ones.
        adapter.addData(classes.value.list);

        hideErrorView();
        ClassicsFooter.s = getString(R.string.loading_complete);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.j();
        }
    }

    @Override
    public void showConnectionClasses(ConnectionActivityListClassesBean classes) {
        // A null response or value returns at once, leaving the rows, the error view and the
        // refresh state unchanged.
        if (null == classes || null == classes.value) return;
        adapter.clearData();
        adapter.addData(classes.value.searchPageInfo.list);

        if (null != classes.value.joinEnrollBaseResponse) {
            if (!TextUtils.isEmpty(classes.value.joinEnrollBaseResponse.activityContent)) {
                // One placeholder character is appended after the activity text and replaced by
                // the 13dp icon through CenteredImageSpan; for text of length 10, the span covers
                // index 10 to 11.
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.discounts_rule_normal);
                if (null != drawable) {
                    drawable.setBounds(0, 0, DisplayUtils.dip2px(getHostActivity(), 13.0F), DisplayUtils.dip2px(getHostActivity(), 13.0F));
                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, DisplayUtils.dip2px(getHostActivity(), 3.0F));
                    SpannableString spannableString = new SpannableString(classes.value.joinEnrollBaseResponse.activityContent + "?");
                    spannableString.setSpan(imageSpan, classes.value.joinEnrollBaseResponse.activityContent.length(),
                            classes.value.joinEnrollBaseResponse.activityContent.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvActivityDescribe.setText(spannableString);
                    tvActivityDescribe.setVisibility(View.VISIBLE);
                }
                // The rule dialog opens on a tap only when the response carries a rule URL;
                // ruleUrl keeps the latest one.
                if (!TextUtils.isEmpty(classes.value.joinEnrollBaseResponse.jointEnrollRuleUrl)) {
                    ruleUrl = classes.value.joinEnrollBaseResponse.jointEnrollRuleUrl;
                    tvActivityDescribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showDetailRule(getHostActivity(), ruleUrl);
                        }
                    });
                }
            } else {
                // INVISIBLE hides the text but keeps its space in the layout.
                tvActivityDescribe.setVisibility(View.INVISIBLE);
            }
            // Both counts are taken from every activity response, even when its text is empty;
            // maxCount is later passed to joinActivity.
            needCount = classes.value.joinEnrollBaseResponse.needCount;
            maxCount = classes.value.joinEnrollBaseResponse.maxCount;
            updateCardText();
        }

        if (adapter.getData().size() == 0) {
            hasResult = false;
            showErrorViewWithEmptyIds(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_found, R.string.select_class_no_class);
        } else {
            hasResult = true;
            hideErrorView();
        }

        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.i();
        }

        if (!TextUtils.isEmpty(filterParams.content)) {

            JSONObject params = new JSONObject();
            try {
                params.put("hasResult", hasResult);
                params.put("isHistoryWordUsed", filterParams.isHistoryWordUsed);
                params.put("keyword", filterParams.content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsLogger.logJsonWithTag("search", params);
        }
    }

    @Override
    public void hideLoading() {
        // The no-more-data text is set for the footer before the layout call below.
        ClassicsFooter.s = getString(R.string.common_footer_no_more_data);
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.p();
        }
    }

    /**
     * Stores the filter and creates the presenter on the first call only, so later refresh
     * callbacks reuse the same presenter.
     */
    public void searchClasses(FilterParams filterParams) {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.r();
        }
        this.filterParams = filterParams;
        if (null == classPresenter) {
            classPresenter = new ClassListPresenter(this);
        }
        if (pageType == 4 || pageType == 3) {
            classPresenter.loadConnectionClasses(activityId, schoolId);
            classPresenter.filterByTime(filterParams);
        } else {
            classPresenter.filterByStatus(filterParams);
        }
    }

    @Override
    public void b(l_2 refreshlayout) {
        if (pageType == 4 || pageType == 3) {
            classPresenter.loadConnectionClasses(activityId, schoolId);
            classPresenter.filterByCategory(filterParams);
        } else {
            classPresenter.filterByCourse(filterParams);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showLongToast(getHostActivity(), msg);
        }
    }

    @Override
    public void onNeedLogin() {
        // 跳转登录
        ViewUtility.skipToUserLoginActivity(getHostActivity());
    }

    /**
     * Must be called before onCreateView, since initView reads pageType; the two ids go into every
     * loadConnectionClasses and queryStudentStatus call.
     */
    public void setActivityParams(int pageType, long activityId, long schoolId) {
        this.pageType = pageType;
        this.activityId = activityId;
        this.schoolId = schoolId;
    }

    @Override
    public void a(l_2 refreshLayout) {
        // Sends the same requests as searchClasses, reusing the stored filter.
        mSmartRefreshLayout.r();
        if (pageType == 4 || pageType == 3) {
            classPresenter.loadConnectionClasses(activityId, schoolId);
            classPresenter.filterByTime(filterParams);
        } else {
            classPresenter.filterByStatus(filterParams);
        }
    }

    public void setLoadedListener(LoadedListener listener) {
        this.loadedListener = listener;
    }

    /**
     * Called from onRefreshData after a reload has been requested.
     */
    public interface LoadedListener {
        void onLoaded();
    }

    /**
     * 更新购物车相关信息
     */
    private void updateCardText() {
        // The count is formatted into the resource text, and only the single character at index 3
        // is enlarged to 18dp and colored.
        SpannableString currentString = new SpannableString(String.format(ResourceUtils.getString(R.string.select_activity_class_add_card_current_number), cardCount));
        currentString.setSpan(new AbsoluteSizeSpan(18, true), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_fc4e36)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCurrentNumber.setText(currentString);

        // A needCount of 0 shows the satisfied message; any other value is formatted in, and
        // characters 2 and 3 are colored.
        if (needCount == 0) {
            tvLeftoverNumber.setText(ResourceUtils.getString(R.string.select_activity_class_add_card_satisfy_msg));
        } else {
            SpannableString leftoverString = new SpannableString(String.format(ResourceUtils.getString(R.string.select_activity_class_add_card_missing_msg), needCount));
            leftoverString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_fc4e36)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLeftoverNumber.setText(leftoverString);
        }
    }

    @Override
    public void onRoomStateChanged(long saasId, long classId, int action) {
        // The size check keeps a stale selectedPosition from indexing past the current rows; only
        // that row is marked in cart and redrawn.
        if (null != adapter && null != adapter.getData() && adapter.getData().size() > selectedPosition) {
            adapter.getData().get(selectedPosition).inCart = 1;
            adapter.notifyItemChanged(selectedPosition);
        }
        // action is added to the card count and the activity join is sent with maxCount; the card
        // text is redrawn only when updateCardText next runs, from showStatus or
        // showConnectionClasses.
        cardCount = cardCount + action;
        activityPresenter.joinActivity(classId, activityId, maxCount);
        ToastManager.getInstance().showLongToast(getHostActivity(), ResourceUtils.getString(R.string.online_class_detail_add_card_success));
    }

    @Override
    public void showJoinSuccess(long classId) {
        // Forwards the joined class to the cart presenter with action 0 and the stored schoolId.
        cartPresenter.onMemberStateChanged(classId, schoolId, 0);
    }
}
