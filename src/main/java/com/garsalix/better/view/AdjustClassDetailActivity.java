/*
 * Shows the detail page of one class whose id comes from the launching Intent, and lets the user
 * follow it, add it to the cart, sign up, share it and play an intro video. Each onResume asks
 * ClassDetailPresenter to reload, and bindClassDetail fills the summary, discount, teacher,
 * schedule and description sections from the returned ClassDetail. It then sets the sign-up
 * buttons and, after a short delay, builds the tab indicator. The tab indicator and the
 * NestedScrollView follow each other in both directions through pixel ranges stored on each tab.
 * The presenters' view callbacks implemented here drive follow state, the student and bound-class
 * pickers, and the jump to an order screen. Playing video on mobile data needs the user's consent,
 * kept in allowMobilePlay until they decline again.
 */
package com.garsalix.better.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.attention.contract.AttentionContract;
import com.garsalix.attention.presenter.AttentionPresenterImpl;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.better.adapter.ClassDateAdapter2;
import com.garsalix.better.adapter.ClassDetailPicAdapter;
import com.garsalix.better.adapter.ClassTeacherAdapter;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.weiget.ClassActivityAndPriceView;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.better.weiget.LinearSpacingItemDecoration;
import com.garsalix.better.weiget.dialog.ClassShowAllCourseDialog;
import com.garsalix.better.weiget.dialog.StudentSelectDialog;
import com.garsalix.lecture.contract.ClassDetailContract;
import com.garsalix.lecture.presenter.ClassDetailPresenter;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.groupchat.GroupChatContract;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.threescreen.widget.videoPlay.ProductVideoViewControl;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for several contracts: onCreate passes this activity three times to
 * ClassDetailPresenter and once to AttentionPresenterImpl, so their results come back through the
 * overrides below.
 */
public class AdjustClassDetailActivity extends BaseActivity implements ClassDetailContract.ClassDetailView, AttentionContract.AttentionView, GroupChatContract.GroupChatView, OrderCheckContract.OrderCheckCallback {

    /**
     * Discount and countdown area. bindClassDetail fills it with a timer callback that reloads the
     * page when any of its four countdowns finishes, and refreshDiscountView releases it.
     */
    @BindView(R.id.discountView)
    DiscountView discountView;

    /**
     * 传递进来的班级id,key
     */
    private static final String KEY_CLASS_ID = "extra_key_class_id";
    /**
     * 传递进来的前一页面
     */
    private static final String KEY_PREVIOUS_PAGE = "extra_key_previous_page";
    /**
     * 是否显示底部购买条
     */
    private static final String KEY_SHOW_BUY_BAR_SHARE = "extra_key_is_show_buy_bar_share";
    /**
     * Created by ButterKnife.bind in onCreate. Unbinding in onDestroy clears the bound view
     * fields, so any teardown that touches bound views must run before that call.
     */
    private Unbinder unbinder;
    /**
     * 标题Bar
     */
    @BindView(R.id.head_bar)
    CommonHeadBar mTitleBar;

    /**
     * 滚动容器
     */
    @BindView(R.id.sv_content)
    NestedScrollView mScrollView;


    /**
     * 课程详情，概要部分
     */
    @BindView(R.id.view_class_summary)
    ClassDetailSummaryView mSummaryView;

    /**
     * 显示当前是第几个Tab下
     */
    @BindView(R.id.tab_class_view_indicator)
    CommonTabLayout mViewIndicator;
    /**
     * 显示更多优惠，满减活动的部分Btn
     */
    @BindView(R.id.view_class_count_and_activity)
    ClassActivityAndPriceView mActivityAndPriceContainer;

    /**
     * 教师列表
     */
    @BindView(R.id.rv_class_teacher)
    RecyclerView mTeacherRv;

    /**
     * 教师部分容器
     */
    @BindView(R.id.ll_class_teacher_container)
    View mTeacherContainer;

    /**
     * 班级排班列表
     */
    @BindView(R.id.rv_class_class_schedule)
    RecyclerView mClassScheduleRv;

    /**
     * 班级排班列表容器
     */
    @BindView(R.id.rl_class_schedule_container)
    View mClassScheduleContainer;

    /**
     * 显示全部排课按钮
     */
    @BindView(R.id.btn_class_show_all_course)
    Button mShowAllCourseBtn;


    /**
     * 课程详情部分容器
     */
    @BindView(R.id.rl_class_desc_container)
    View mDetailContainerView;

    /**
     * 课程详情图片列表
     */
    @BindView(R.id.rv_class_detail_pic)
    RecyclerView mClassDetailPicRv;

    /**
     * 课程详情纯文本
     */
    @BindView(R.id.tv_class_detail_desc)
    TextView mClassDetailDescTv;

    /**
     * 关注图标
     */
    @BindView(R.id.iv_class_attention)
    ImageView mAttentionIv;

    /**
     * 关注文本
     */
    @BindView(R.id.tv_class_attention)
    TextView mAttentionTv;


    /**
     * 加入购物车按钮
     */
    @BindView(R.id.btn_class_add_to_cart)
    View mAddToCartBtn;

    /**
     * 立即报名/预约试听
     */
    @BindView(R.id.btn_class_to_buy)
    Button mSignUpBtn;

    @BindView(R.id.tv_class_cart_count)
    TextView mCartRedDotTv;

    /**
     * Reused list of the classes offered by the last showBindClassesDialog call. It is cleared and
     * refilled on each call, never appended to.
     */
    private List<BindingClasses.ValueBean> selectableClasses = new ArrayList<>();

    /**
     * Activity id sent with buyCourse. bindClassDetail recomputes it from the joint-enroll list on
     * every bind, and it stays 0 when no activity is inside its time window.
     */
    private long activityId;
    /**
     * 已选班级Dialog
     */
    private Dialog selectClassDialog;
    /**
     * 视频播放相关
     */
    @BindView(R.id.productDetailPlayLay)
    ProductVideoViewControl productDetailPlayLay;
    /**
     * Set by the no-Wi-Fi dialog: true after confirm, false after cancel. While true, the play
     * button skips the Wi-Fi check and a network change leaves a playing video running.
     */
    private boolean allowMobilePlay = false;
    private ClassDetailPresenter classDetailPresenter;
    private AttentionContract.AttentionModel attentionPresenter;
    /**
     * Share image, loaded once at 400x400 on the first successful share and reused after that.
     * onDestroy recycles it.
     */
    private Bitmap shareBitmap;
    private StudentSelectDialog selectStudentDialog;
    /**
     * URL from the last showVideoCover call that passed its checks. The no-Wi-Fi dialog plays this
     * URL when the user confirms.
     */
    private String videoUrl;
    /**
     * 是否显示购买Bar和分享
     */
    private boolean showBuyBarShare;
    /**
     * Schedule adapter for the page. bindClassDetail limits it to three rows, and the show-all
     * button passes a clone of it to the dialog.
     */
    private ClassDateAdapter2 classDateAdapter;
    private ClassTeacherAdapter teacherAdapter;
    private ClassDetailPicAdapter classPicAdapter;
    private ClassShowAllCourseDialog showAllCourseDialog;
    private CustomDialog noWifiDialog;

    /**
     * 用来保存当前的标签，滑动时定位用
     */
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Last detail passed to bindClassDetail, null until the first one. The buy buttons, the
     * add-to-cart and sign-up clicks and the share dialog all read it.
     */
    private ClassDetailResponse.ClassDetail classDetail;
    @BindView(R.id.rl_cover_container)
    RelativeLayout rl_cover_container;

    /**
     * Runs once from onCreate after binding and sets up listeners and adapters only. No class data
     * is shown yet; that arrives in bindClassDetail.
     */
    private void initView() {
        View bottom_pay_container = findViewById(R.id.ll_class_pay_container);
        // The bottom pay bar depends only on the launch flag, and later data does not change it.
        if (showBuyBarShare) {
            bottom_pay_container.setVisibility(View.VISIBLE);
        } else {
            bottom_pay_container.setVisibility(View.GONE);
        }

        mTitleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                if (clickType == CommonHeadBar.ClickType.Share) {
                    ClassDetailContract.ShareInfo shareInfo = classDetailPresenter.buildShareInfo();
                    AdjustClassDetailActivity.this.share(shareInfo);
                } else if (clickType == CommonHeadBar.ClickType.Back) {
                    AdjustClassDetailActivity.this.finish();
                }
            }
        });
        // Starts with type 0. bindClassDetail calls this again with the class's share status.
        updateHeadBarRight(false);
        bindTabSelectListener();
        findViewById(R.id.view_line_under_head_bar).setVisibility(View.GONE);

        // Each scroll does two things: it fades the tab indicator in over a distance equal to its
        // own height, and it highlights the tab whose range contains the scroll offset.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int _scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mViewIndicator.getHeight() > 0) {
                    // Example: with an indicator 120 px tall, scrollY 60 gives alpha 0.5, and
                    // scrollY 240 gives 2, which is clamped to 1. The height check avoids dividing
                    // by zero before layout.
                    float percent = Float.valueOf(scrollY + "") / mViewIndicator.getHeight();
                    percent = percent < 0 ? 0 : percent;
                    percent = percent > 1 ? 1 : percent;
                    mViewIndicator.setAlpha(percent);
                }
                if (tabEntities != null && tabEntities.size() > 0) {
                    // True while more than 50 px of scrolling remain. Example: content 3000 px and
                    // viewport 1000 px give a maximum scroll of 2000. At scrollY 1960, 2000 > 2010
                    // is false, so the last tab is selected even if the start of its section can
                    // never be scrolled to.
                    if (v.getChildAt(0).getHeight() - v.getHeight() > v.getScrollY() + 50) {
                        for (int i = 0; i < tabEntities.size(); i++) {
                            CustomTabEntity customTabEntity = tabEntities.get(i);
                            if (customTabEntity instanceof TabEntity) {
                                Object bean = ((TabEntity) customTabEntity).bean;
                                if (bean instanceof TimeRange) {
                                    TimeRange timeRange = (TimeRange) bean;
                                    // Start is inclusive and end is exclusive, and the first
                                    // matching tab wins. An offset that falls in a gap between
                                    // ranges matches nothing and leaves the current tab unchanged.
                                    if (scrollY >= timeRange.start && scrollY < timeRange.end) {
                                        mViewIndicator.setCurrentTab(i);
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        mViewIndicator.setCurrentTab(tabEntities.size() - 1);
                    }
                }

            }
        });

        mTeacherRv.setLayoutManager(new LinearLayoutManager(AdjustClassDetailActivity.this));
        // Vertical gap between teacher rows, taken from the x30 dimension and truncated to int.
        mTeacherRv.addItemDecoration(new LinearSpacingItemDecoration((int) getResources().getDimension(R.dimen.x30)));
        teacherAdapter = new ClassTeacherAdapter();
        mTeacherRv.setAdapter(teacherAdapter);

        mClassDetailPicRv.setLayoutManager(new LinearLayoutManager(AdjustClassDetailActivity.this));
        classPicAdapter = new ClassDetailPicAdapter();
        mClassDetailPicRv.setAdapter(classPicAdapter);

        LinearLayoutManager classLayoutManager = new LinearLayoutManager(this);
        mClassScheduleRv.setLayoutManager(classLayoutManager);
        classDateAdapter = new ClassDateAdapter2();
        mClassScheduleRv.setAdapter(classDateAdapter);

        // The inherited setupErrorView gets the root layout and the y84 dimension truncated to
        // int.
        View rlRootView = findViewById(R.id.rl_root_view);
        float y84 = getResources().getDimension(R.dimen.y84);
        setupErrorView((ViewGroup) rlRootView, (int) y84);
    }


    /**
     * Uses type 3 only when both the launch flag and the class's share status are true. Any other
     * combination gives type 0.
     */
    private void updateHeadBarRight(boolean shareStatus) {
        if (showBuyBarShare && shareStatus) {
            mTitleBar.setRightButtonType(3);
        } else {
            mTitleBar.setRightButtonType(0);
        }
    }

    /**
     * Tapping a tab scrolls to the start of that tab's range. A position outside tabEntities, or
     * any tap before scheduleTabs has run, does nothing.
     */
    private void bindTabSelectListener() {
        mScrollView.setNestedScrollingEnabled(true);
        mViewIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (tabEntities != null && tabEntities.size() > position && tabEntities.get(position) != null && tabEntities.get(position) instanceof TabEntity) {
                    TabEntity tabEntity = (TabEntity) tabEntities.get(position);
                    if (tabEntity.bean instanceof TimeRange) {
                        TimeRange timeRange = (TimeRange) tabEntity.bean;
                        // scrollTo triggers the scroll listener above, which then picks the tab
                        // matching the new offset.
                        mScrollView.scrollTo(0, timeRange.start);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 网络监听receiver
     */
    private NetWorkChangeReceiver networkReceiver;

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts from onCreate until onDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkChangeReceiver();
        IntentFilter intentFilter_network = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter_network);
    }

    /**
     * 提示是否在wifi环境下
     */
    private void showNoWifiDialog() {
        // Cancel (LEFT) withdraws consent, and confirm (RIGHT) grants it and plays videoUrl at
        // once. Each call builds a new dialog and replaces noWifiDialog.
        noWifiDialog = DialogUtils.dialogMessage(AdjustClassDetailActivity.this, AdjustClassDetailActivity.this.getResources().getString(R.string.net_is_no_wifi), Gravity.CENTER, "取消", R.color.cl_999999, "确定", R.color.cl_0082fe
                , new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                        if (clickType == CustomDialog.CustomDialogClickType.RIGHT) {
                            allowMobilePlay = true;
                            playVideo(videoUrl);
                        }
                        if (clickType == CustomDialog.CustomDialogClickType.LEFT) {
                            allowMobilePlay = false;
                        }
                    }
                });
    }

    @Override
    public void openStudentProfile() {
        ViewUtility.skipToStudentProfile(AdjustClassDetailActivity.this);
    }

    @Override
    public void refreshDiscountView() {
        // Only releases the view. The next bindClassDetail fills it again.
        discountView.release();
    }

    @Override
    public void showMessage(String message) {
        // Failure path: the loading dialog and the student picker are closed before the error
        // toast. An empty message is replaced by the no-internet string in showToast.
        hideDialogLoading();
        onCheckComplete();
        showToast(message, ToastManager.TOAST_TYPE.ERROR);
    }

    @Override
    public void onCheckComplete() {
        if (null != selectStudentDialog) {
            selectStudentDialog.dismiss();
        }
    }


    /**
     * Updates only the text and icon. The attention id itself is stored in the presenter.
     */
    public void updateAttentionState(boolean isAttention) {
        if (isAttention) {
            mAttentionTv.setText("已关注");
            mAttentionIv.setImageResource(R.drawable.icon_coursedetails_collect_s);
        } else {
            mAttentionTv.setText("关注");
            mAttentionIv.setImageResource(R.drawable.icon_coursedetails_collect_n);
        }
    }

    @OnClick({R.id.ll_class_cart_container
            , R.id.ll_class_attention_container
            , R.id.btn_class_add_to_cart
            , R.id.btn_class_to_buy
            , R.id.btn_class_show_all_course
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_class_cart_container:
                //购物车
                if (!Session.initInstance().isLogin()) {
                    onNeedLogin();
                    return;
                }
                ViewUtility.skipToShoppingCartActivity(AdjustClassDetailActivity.this);
                break;
            case R.id.ll_class_attention_container:
                //关注
                if (classDetailPresenter.getAttentionId() > 0) {
                    attentionPresenter.cancelAttention(classDetailPresenter.getAttentionId(), classDetailPresenter.getClassId());
                    classDetailPresenter.reportCancelFollowClick();
                } else {
                    attentionPresenter.queryStatus(classDetailPresenter.getClassId());
                    classDetailPresenter.reportFavoriteClick();
                }
                break;
            case R.id.btn_class_add_to_cart:
                //加入购物车
                classDetailPresenter.onAddToCartClick(0, classDetail.isBuildingClass());
                break;
            case R.id.btn_class_to_buy:
                //立即报名/预约试听
                classDetailPresenter.buyCourse(activityId, classDetail.isBuildingClass(), 0);
                break;
            case R.id.btn_class_show_all_course:
                //已排全部课程
                if (showAllCourseDialog == null) {
                    showAllCourseDialog = new ClassShowAllCourseDialog(AdjustClassDetailActivity.this);
                }
                // The page adapter was set with a count of 3 in bindClassDetail. The dialog
                // receives the clone after refreshItemCount, not the page's adapter, and the
                // course count is read from that clone.
                ClassDateAdapter2 clone = classDateAdapter.clone();
                clone.refreshItemCount();
                showAllCourseDialog.setCourseCount(clone.getCourseCount());
                showAllCourseDialog.setCourseAdapter(clone);
                showAllCourseDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        // The white status bar with dark icons uses SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which exists
        // from API 23 (M). Older versions keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        unbinder = ButterKnife.bind(this);
        // If an extra is missing, the class id is 0, the previous page is null and the buy bar and
        // share default to shown (true). The public start always passes false.
        long classId = getIntent().getLongExtra(KEY_CLASS_ID, 0);
        String previousPage = getIntent().getStringExtra(KEY_PREVIOUS_PAGE);
        showBuyBarShare = getIntent().getBooleanExtra(KEY_SHOW_BUY_BAR_SHARE, true);

        // Nothing is loaded here. The first load happens in onResume through onRefreshData.
        classDetailPresenter = new ClassDetailPresenter(this, this, this);
        attentionPresenter = new AttentionPresenterImpl(AdjustClassDetailActivity.this, this);
        classDetailPresenter.setClassId(classId);
        classDetailPresenter.setSourcePage(previousPage);
        initView();
        registerNetworkReceiver();
        // Paired with unregister at the end of onDestroy. onNetWorkChange is the subscriber.
        EventBus.getDefault().register(this);
        ViewUtils.resetSize16and9(productDetailPlayLay);

    }

    @Override
    protected void onDestroy() {
        // Teardown order: presenters, share bitmap, player, then the bindings, receiver and
        // EventBus.
        super.onDestroy();
        classDetailPresenter.release();
        attentionPresenter.onComplete();
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        if (productDetailPlayLay != null) {
            productDetailPlayLay.unregister();
        }
        // Comes after the player is unregistered, because ButterKnife's unbind clears bound fields
        // such as productDetailPlayLay.
        unbinder.unbind();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        EventBus.getDefault().unregister(AdjustClassDetailActivity.this);
    }


    @Override
    protected void onRefreshData() {
        classDetailPresenter.loadAdjustClassDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so changes made on the login, cart or
        // order screens show up when the user returns.
        onRefreshData();
    }

    @Override
    public void showToast(String message, ToastManager.TOAST_TYPE toastColorType) {
        // Empty or null messages fall back to the no-internet string.
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.no_internet_available);
        }
        super.showToast(message, toastColorType);
    }

    @Override
    public void finishRefreshAndLoad() {

    }

    /**
     * Maps the class status to the cart button, the sign-up text and the sign-up background
     * through updateBuyButtons. Only statuses 2 to 5 enable buying. Values outside 1 to 10 match
     * no case and leave the buttons as they were.
     */
    private void updateSignUpButton(ClassDetailResponse.ClassDetail classDetail) {
        switch (classDetail.getClassStatus()) {
            case 1:

                // Status 1: buying is disabled and the button shows the start time string.
                updateBuyButtons(false, classDetail.getStartTime(), AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                updateBuyButtons(true, "立即报名", AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_enable_selector));
                break;

            case 6:
                updateBuyButtons(false, "已满班", AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector));
                break;
            case 7:
                updateBuyButtons(false, "报名已结束", AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector));
                break;
            case 8:
                updateBuyButtons(false, "班级已结课", AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector));
                break;
            case 9:
                // Status 9: buying is disabled and the button shows the continuation start time
                // string.
                updateBuyButtons(false, classDetail.getContinueTimeStart(), AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector));
                break;
            case 10:
                updateBuyButtons(false, "续报已结束", AdjustClassDetailActivity.this.getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector));
                break;

        }
    }

    private void scheduleTabs(ClassDetailResponse.ClassDetail classDetail) {
        // This is posted with a delay so the tab ranges are read after layout has run for the
        // visibility changes made in bindClassDetail. Read immediately, getTop and getBottom could
        // still hold stale or zero values. Tabs are added in page order: class, teacher, detail,
        // schedule. The scroll listener depends on that order for its last-tab fallback.
        AdjustClassDetailActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabEntities = new ArrayList<>();
                TabEntity tabEntity = new TabEntity("班级", R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                // The first tab covers everything from the top of the content down to the bottom
                // of the activity-and-price block.
                tabEntity.bean = new TimeRange(0, mActivityAndPriceContainer.getBottom());
                tabEntities.add(tabEntity);
                // Same test as the teacher container's visibility in bindClassDetail, so a range
                // is only taken from a visible section. The schedule tab below follows the
                // schedule container's test the same way.
                if (classDetail.getTeacherIntroList() != null && classDetail.getTeacherIntroList().size() > 0) {
                    TabEntity tabEntity2 = new TabEntity("老师", R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                    tabEntity2.bean = new TimeRange(mTeacherContainer.getTop(), mTeacherContainer.getBottom());
                    tabEntities.add(tabEntity2);
                }


                // The detail tab exists when there are pictures or plain text, which mirrors the
                // condition under which bindClassDetail makes mDetailContainerView visible.
                if ((classDetail.getDetailPicList() != null && classDetail.getDetailPicList().size() > 0) || !TextUtils.isEmpty(classDetail.getContent())) {
                    TabEntity tabEntity3 = new TabEntity("详情", R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                    tabEntity3.bean = new TimeRange(mDetailContainerView.getTop(), mDetailContainerView.getBottom());
                    tabEntities.add(tabEntity3);
                }
                if (classDetail.getCourseList() != null && classDetail.getCourseList().size() > 0) {
                    TabEntity tabEntity4 = new TabEntity("课表", R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                    tabEntity4.bean = new TimeRange(mClassScheduleContainer.getTop(), mClassScheduleContainer.getBottom());
                    tabEntities.add(tabEntity4);
                }
                // tabEntities is rebuilt from scratch on every bind, so ranges from an earlier
                // bind are dropped.
                mViewIndicator.setTabData(tabEntities);
            }
        }, 100);
    }

    /**
     * Zero or a negative count hides the badge. 1 to 9 shows the number on a square badge (y24 by
     * y24). 10 to 99 shows the number on a wider y34 badge. Above 99, for example 150, the badge
     * shows "..." at the wider size.
     */
    private void updateCartCount(int count) {
        if (count > 0) {
            if (count <= 99) {
                mCartRedDotTv.setText(String.valueOf(count));
            } else {
                mCartRedDotTv.setText("...");
            }
            mCartRedDotTv.setVisibility(View.VISIBLE);
            if (count >= 10) {
                ViewGroup.LayoutParams LayoutParams = mCartRedDotTv.getLayoutParams();
                LayoutParams.width = (int) (getResources().getDimension(R.dimen.y34));
                LayoutParams.height = (int) (getResources().getDimension(R.dimen.y24));
                mCartRedDotTv.setBackgroundResource(R.drawable.bg_class_detail_cart_count_round_shap);
                mCartRedDotTv.setLayoutParams(LayoutParams);
            } else {
                ViewGroup.LayoutParams LayoutParams = mCartRedDotTv.getLayoutParams();
                LayoutParams.width = (int) (getResources().getDimension(R.dimen.y24));
                LayoutParams.height = (int) (getResources().getDimension(R.dimen.y24));
                mCartRedDotTv.setBackgroundResource(R.drawable.bg_class_detail_cart_count_round_shap);
                mCartRedDotTv.setLayoutParams(LayoutParams);
            }
        } else {
            mCartRedDotTv.setVisibility(View.GONE);
        }
    }

    private void playVideo(String url) {
        // Shows the player before starting it with the given URL.
        productDetailPlayLay.show();
        productDetailPlayLay.play(url);
    }

    /**
     * Adds a cover over the player area: the image, a dark overlay and a centered play button,
     * stacked in that order. It returns without changes when the container is not bound or either
     * URL is empty.
     */
    public void showVideoCover(final String imgUrl, final String url) {
        if (rl_cover_container == null) {
            return;
        }

        if (StringUtils.isEmpty(imgUrl) || StringUtils.isEmpty(url)) {
            return;
        }
        // Stored so the no-Wi-Fi dialog can play the same URL after the user confirms.
        videoUrl = url;
        //封面图片
        final ImageView iv = new ImageView(AdjustClassDetailActivity.this);
        rl_cover_container.addView(iv);
        ViewUtils.resetSize16and9(iv);
        ImageLoader.display(iv, imgUrl);
        //黑幕
        View transBackground = new View(AdjustClassDetailActivity.this);
        rl_cover_container.addView(transBackground);
        ViewUtils.resetSize16and9(transBackground);
        transBackground.setBackgroundColor(getResources().getColor(R.color.color_33000000));
        //播放按钮
        ImageView ivPlay = new ImageView(AdjustClassDetailActivity.this);
        // The play button is 60 dp square, converted to pixels for this display.
        int widthOfPlay = DisplayUtils.dip2px(AdjustClassDetailActivity.this, 60);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(widthOfPlay, widthOfPlay);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivPlay.setLayoutParams(rlp);
        ivPlay.setImageResource(R.drawable.icon_pause);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off Wi-Fi without earlier consent, the user is asked first. On Wi-Fi, or once
                // consent is given, the video plays directly.
                if (!NetworkUtils.isWifiConnected(AdjustClassDetailActivity.this.getApplicationContext()) && !allowMobilePlay) {
                    showNoWifiDialog();
                } else {
                    playVideo(url);
                }
            }
        });
        rl_cover_container.addView(ivPlay);
    }

    @Override
    public void showConfirmDialog(String groupId) {

    }

    @Override
    public void onCheckFailed(String sessionId, String errorMsg) {
        // On this result the student picker closes and the order confirm screen opens with the
        // session id.
        if (null != selectStudentDialog) {
            selectStudentDialog.dismiss();
        }
        ViewUtility.skipToOrderConfirmActivity(AdjustClassDetailActivity.this, sessionId);
    }

    @Override
    public void showSelectStudentDialog(List<StudentProfileBean> students) {
        // The dialog and its submit listener are created once. Later calls only replace the
        // student list and show the dialog again.
        if (selectStudentDialog == null) {
            selectStudentDialog = new StudentSelectDialog(AdjustClassDetailActivity.this);
            selectStudentDialog.setOnSubmitListener(new StudentSelectDialog.OnStudentSelectListener() {
                @Override
                public void onSubmit(long currentStudentID) {
                    // An id of 0 or below means no student was picked, so only a reminder toast is
                    // shown.
                    if (currentStudentID > 0) {
                        classDetailPresenter.chooseStudent(currentStudentID, 0);
                    } else {
                        showToast("请选择学生", ToastManager.TOAST_TYPE.ATTENTION);
                    }
                }
            });
        }
        selectStudentDialog.setStudents(students);
        selectStudentDialog.show();

    }

    /**
     * Public entry point. It always launches with the buy bar and share hidden.
     */
    public static void start(Context context, long classId, String previousPage) {
        start(context, classId, false, previousPage);
    }

    private static void start(Context context, long classId, boolean showBuyBar, String previousPage) {
        Intent intent = new Intent(context, AdjustClassDetailActivity.class)
                .putExtra(KEY_CLASS_ID, classId)
                .putExtra(KEY_SHOW_BUY_BAR_SHARE, showBuyBar)
                .putExtra(KEY_PREVIOUS_PAGE, previousPage);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Subscribe
    public void onNetWorkChange(NetWorkChangeEvent netWorkChangeEvent) {
        // A playing player is released when the network leaves Wi-Fi, unless the user already
        // allowed mobile-data playback.
        if (productDetailPlayLay.isPlaying()) {
            // Any event key other than "wifi" counts as leaving Wi-Fi. equals is called on the
            // key, so each event needs a non-null key.
            if (!netWorkChangeEvent.getEventKey().equals("wifi")) {
                if (allowMobilePlay) {
                    return;
                } else {
                    if (productDetailPlayLay != null) {
                        productDetailPlayLay.release();
                    }
                }
            }
        }
    }

    @Override
    public void onNeedLogin() {
        ViewUtility.skipToUserLoginActivity(AdjustClassDetailActivity.this);
    }

    @Override
    public void onCheckSucceed(String sessionId, String groupId) {
        // On this result the student picker closes and the order detail screen opens with the
        // session id.
        if (null != selectStudentDialog) {
            selectStudentDialog.dismiss();
        }
        ViewUtility.skipToOrderDetailActivity(AdjustClassDetailActivity.this, sessionId);
    }


    private void share(final ClassDetailContract.ShareInfo shareInfo) {
        // Nothing happens without share info or a share URL.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.url)) {
            return;
        }
        // The first share loads the image asynchronously and opens the dialog from the callback.
        // Later shares reuse the cached bitmap.
        if (shareBitmap == null) {
            ImageLoader.with(AdjustClassDetailActivity.this)
                    .load(shareInfo.imageUrl)
                    .resize(400, 400)
                    .into(new ImageLoadCallback.ImageLoadListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            shareBitmap = bitmap;
                            AdjustClassDetailActivity.this.showShareDialog(bitmap, shareInfo);
                        }

                        @Override
                        public void onFail() {
                            // A failed image load still opens the dialog, which then uses the
                            // launcher icon.
                            AdjustClassDetailActivity.this.showShareDialog(null, shareInfo);
                        }
                    });
        } else {
            showShareDialog(shareBitmap, shareInfo);
        }
    }

    private void showShareDialog(Bitmap bitmap, ClassDetailContract.ShareInfo shareInfo) {
        UMImage umShareImage = null;
        // If there is no bitmap, the app's launcher icon is the share image.
        if (null != bitmap) {
            umShareImage = new UMImage(AdjustClassDetailActivity.this, bitmap);
        } else {
            umShareImage = new UMImage(AdjustClassDetailActivity.this, R.mipmap.ic_launcher);
        }
        ShareDialog dialog = new ShareDialog(AdjustClassDetailActivity.this);
        dialog.isImageShare(false);
        // This reads classDetail, so sharing assumes bindClassDetail has already run.
        dialog.setShareData(shareInfo.title, shareInfo.content, shareInfo.url, umShareImage, classDetail.getPasswordSharingRemark(), CustomSharedView.CustomSharedType.wap);
        dialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
            @Override
            public void onResult(String message) {

            }

            @Override
            public void onCancel(String message) {
            }
        });
        dialog.show();
    }

    @Override
    public void bindClassDetail(ClassDetailResponse.ClassDetail classDetail) {
        // Stored first, because updateSignUpButton and updateBuyButtons below read the field, not
        // the parameter.
        this.classDetail = classDetail;
        //设置顶部bar，主要设置是否显示分享图标
        updateHeadBarRight(classDetail.isShareStatus());
        mSummaryView.setTitle(classDetail.getCourseType(), classDetail.getClassName());

        // The campus name is the label for the map screen. The summary shows the address as
        // "campus-address".
        final String campusAndAddr = classDetail.getCampusName();
        mSummaryView.setClassDate(classDetail.getClassDateStartTime(), classDetail.getClassDateEndTime())
                .setClassTime(classDetail.getWeekName(), classDetail.getClassTimeName(), "")
                .setTeacher(classDetail.getTeacherId(), classDetail.getTeacherName(), classDetail.getHeadPic())
                .setTags(classDetail.getCourseType(), classDetail.getTagList())
                .setOnTeacherClickListener(new ClassDetailSummaryView.ValueCallback2<Long>() {
            @Override
            public void onResult(Long value) {
                //点击老师去老师详情页
                ViewUtility.skipToTeacherDetailActivity(AdjustClassDetailActivity.this, value);
            }
        });
        // Online courses show a validity warning instead of the phone number and address.
        if (classDetail.getCourseType() == CourseType.ONLINE_COURSE) {
            mSummaryView.setValidWarn(classDetail.getValidWarn());
        } else {
            mSummaryView.setPhone(classDetail.getPhone())
                    .setAddress(campusAndAddr + "-" + classDetail.getAddress(), classDetail.getLatitude(), classDetail.getLongitude())
                    .setOnAddressClickListener(new ClassDetailSummaryView.ValueCallback2<Double[]>() {
                @Override
                public void onResult(Double[] value) {
                    // value holds latitude then longitude. The view-route report is sent only when
                    // skipToMapActivity returns true.
                    if (ViewUtility.skipToMapActivity(AdjustClassDetailActivity.this, campusAndAddr, String.valueOf(value[0]), String.valueOf(value[1]))) {
                        //查看路线
                        ClassDetailSensorReport.getInstance().reportViewRoute();
                    }
                }
            });
        }
        // Reset on every bind, so an activity that has expired since the last load is not reused.
        activityId = 0;
        //优先取联报活动
        if (classDetail.getJointEnrollList() != null && classDetail.getJointEnrollList().size() > 0) {
            //先取联报
            for (ClassDetailResponse.JointEnrollBean jointEnrollBean : classDetail.getJointEnrollList()) {
                // The timestamps are in seconds and nowTimestamp is in milliseconds, hence the
                // *1000. Example: start 100 and end 200 give the window 100000 to 199999 ms. A
                // type 2 entry inside its window is chosen, and the loop does not break, so the
                // last match wins.
                if (jointEnrollBean.getActivityType() == 2 && classDetail.getNowTimestamp() >= jointEnrollBean.getStartTimeLong() * 1000 && classDetail.getNowTimestamp() < jointEnrollBean.getEndTimeLong() * 1000) {
                    activityId = jointEnrollBean.getActivityId();
                }
            }
            // Type 1 entries are only checked when no type 2 entry is active.
            if (activityId == 0) {
                //取单班活动
                for (ClassDetailResponse.JointEnrollBean jointEnrollBean : classDetail.getJointEnrollList()) {
                    if (jointEnrollBean.getActivityType() == 1 && classDetail.getNowTimestamp() >= jointEnrollBean.getStartTimeLong() * 1000 && classDetail.getNowTimestamp() < jointEnrollBean.getEndTimeLong() * 1000) {
                        activityId = jointEnrollBean.getActivityId();
                    }
                }
            }
        }
        discountView.populate(this, classDetail, new DiscountTimerCallback() {
            @Override
            public void onSingleStartFinished() {
                AdjustClassDetailActivity.this.onRefreshData();
            }

            @Override
            public void onUniteStartFinished() {
                AdjustClassDetailActivity.this.onRefreshData();
            }

            @Override
            public void onUniteEndFinished() {
                AdjustClassDetailActivity.this.onRefreshData();
            }

            @Override
            public void onSingleEndFinished() {
                AdjustClassDetailActivity.this.onRefreshData();
            }
        });

        mActivityAndPriceContainer.setData(classDetail);

        // Assistants are listed after the main teachers. If the main list is empty, the whole
        // section is hidden even when assistants exist.
        if (classDetail.getTeacherIntroList() != null && classDetail.getTeacherIntroList().size() > 0) {
            List<ClassDetailResponse.TeacherIntroListBean> teachers = new ArrayList<>();
            if (classDetail.getAssistantTeacherIntroList() != null && classDetail.getAssistantTeacherIntroList().size() > 0) {
                teachers.addAll(classDetail.getTeacherIntroList());
                teachers.addAll(classDetail.getAssistantTeacherIntroList());
            } else {
                teachers.addAll(classDetail.getTeacherIntroList());
            }
            teacherAdapter.setTeacherList(teachers);
            mTeacherContainer.setVisibility(View.VISIBLE);
        } else {
            mTeacherContainer.setVisibility(View.GONE);
        }

        if (classDetail.getCourseList() != null && classDetail.getCourseList().size() > 0) {
            // More than three courses adds the divider and the show-all button, since the page
            // list is capped at three rows.
            if (classDetail.getCourseList().size() > 3) {
                findViewById(R.id.view_class_center_line).setVisibility(View.VISIBLE);
                mShowAllCourseBtn.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.view_class_center_line).setVisibility(View.GONE);
                mShowAllCourseBtn.setVisibility(View.GONE);
            }

            classDateAdapter.setCourseListWithCount(classDetail.getCourseList(), 3);
            mClassScheduleContainer.setVisibility(View.VISIBLE);
        } else {
            mClassScheduleContainer.setVisibility(View.GONE);
        }

        // Pictures take precedence over plain text. With neither, the whole description section is
        // hidden.
        if (classDetail.getDetailPicList() != null && classDetail.getDetailPicList().size() > 0) {
            mDetailContainerView.setVisibility(View.VISIBLE);
            mClassDetailPicRv.setVisibility(View.VISIBLE);
            mClassDetailDescTv.setVisibility(View.GONE);
            classPicAdapter.setPics(classDetail.getDetailPicList());
        } else if (!TextUtils.isEmpty(classDetail.getContent())) {
            mDetailContainerView.setVisibility(View.VISIBLE);
            mClassDetailPicRv.setVisibility(View.GONE);
            mClassDetailDescTv.setVisibility(View.VISIBLE);
            mClassDetailDescTv.setText(classDetail.getContent());
        } else {
            mDetailContainerView.setVisibility(View.GONE);
        }

        // Any attention id above 0 counts as followed.
        updateAttentionState(!(classDetail.getAttentionId() <= 0));
        updateCartCount(classDetail.getCartSum());
        updateSignUpButton(classDetail);

        // Runs last, after every section's visibility has been set for this detail.
        scheduleTabs(classDetail);
    }

    /**
     * btn enables buying. The cart button appears only when buying is enabled and the class is not
     * a building class. A building class always gets the oval enabled background, whatever
     * drawable is passed in.
     */
    private void updateBuyButtons(boolean btn, String text, Drawable drawable) {
        if (btn) {
            if (classDetail.isBuildingClass()) {
                mAddToCartBtn.setVisibility(View.GONE);
            } else {
                mAddToCartBtn.setVisibility(View.VISIBLE);
            }
        } else {
            mAddToCartBtn.setVisibility(View.GONE);
        }
        mSignUpBtn.setBackground(classDetail.isBuildingClass() ? getResources().getDrawable(R.drawable
                .bg_class_detail_to_buy_btn_enable_selector_oval) : drawable);
        mSignUpBtn.setText(text);
    }


    @Override
    public void showBindClassesDialog(BindingClasses bindingClasses, final long classId, final boolean isSubmit) {
        if (null != selectStudentDialog) {
            selectStudentDialog.dismiss();
        }
        // Copies the offered classes into the reused list, replacing the previous ones.
        selectableClasses.clear();
        for (BindingClasses.ValueBean valueBean : bindingClasses.value) {
            selectableClasses.add(valueBean);
        }
        SelectClassView mSelectClassView = new SelectClassView(this);
        mSelectClassView.setDatas(selectableClasses);
        selectClassDialog = DialogUtils.showSelectClassesDialog(this, mSelectClassView, new SelectClassView.OnChooseListener() {
            @Override
            public void onChoose(List<BindingClasses.ValueBean> selectedClasses) {
                BindingClasses selected = new BindingClasses();
                selected.value = selectedClasses;
                // isSubmit picks submitBinding over bindClasses. Both receive a new BindingClasses
                // holding only the chosen classes.
                if (isSubmit) {
                    classDetailPresenter.submitBinding(classId, selected);
                } else {
                    classDetailPresenter.bindClasses(classId, selected);
                }
            }

            @Override
            public void cancel() {
                // Only cancel closes the dialog here.
                selectClassDialog.dismiss();
            }
        });
    }

    @Override
    public void onRoomStateChanged(long studentId, long classId, int joinedSucceed) {
        if (null != selectStudentDialog) {
            selectStudentDialog.dismiss();
        }
        // Add-to-cart success path: closes the picker and loading dialog, shows a success toast,
        // and the badge shows the total returned by addCartSum.
        hideDialogLoading();
        showToast(getResources().getString(R.string.online_class_detail_add_card_success), ToastManager.TOAST_TYPE.DONE);
        updateCartCount(classDetailPresenter.addCartSum(joinedSucceed));
    }

    @Override
    public void onAttentionChanged(long attentionId) {
        // Stores the new attention id so the next tap on follow unfollows.
        classDetailPresenter.setAttentionId(attentionId);
        updateAttentionState(true);
        showToast("添加关注成功", ToastManager.TOAST_TYPE.DONE);

    }

    @Override
    public void onCancelSuccess(long studentId, long attentionId) {
        // Clears the id to 0 so the next tap on follow sends queryStatus again.
        classDetailPresenter.setAttentionId(0);
        updateAttentionState(false);
        showToast("取消关注成功", ToastManager.TOAST_TYPE.DONE);
    }

    @Override
    public void showClassList(List<ClassListBean> activityList) {

    }

    @Override
    public void showRecentList(List<ClassListBean> recentList) {

    }

    /**
     * Pixel span of a page section, read from that section view's getTop and getBottom. start is
     * inclusive and end exclusive. Each TabEntity holds one as its bean, used both to scroll on
     * tap and to match the scroll offset.
     */
    private class TimeRange {
        int start;
        int end;

        TimeRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
