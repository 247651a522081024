/*
 * Shows the detail page of one online class, whose id arrives in the launch intent, and drives the
 * enrollment, cart, reminder and share actions from that page. onCreate reads the extras and
 * builds a class presenter and an attention presenter that take this activity as their view.
 * onResume calls onRefreshData, which asks the class presenter to load the detail; the result
 * comes back through bindClassDetail, which stores classDetail and fills every section. Later
 * clicks read the stored classDetail and call into the presenters, whose progress and errors come
 * back through the dialog, toast and navigation callbacks implemented here. A connectivity
 * receiver and an EventBus subscription are registered in onCreate and removed in onDestroy, and
 * the video player is released in onPause.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.attention.contract.AttentionContract;
import com.garsalix.attention.presenter.AttentionPresenterImpl;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.bean.better.OnlineDetailSelectCourseTypeBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.better.adapter.ClassDateAdapter2;
import com.garsalix.better.adapter.ClassDetailPicAdapter;
import com.garsalix.better.adapter.ClassTeacherAdapter;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.weiget.ClassActivityAndPriceView;
import com.garsalix.better.weiget.ClassSummaryLineView;
import com.garsalix.better.weiget.LinearSpacingItemDecoration;
import com.garsalix.better.weiget.dialog.ClassShowAllCourseDialog;
import com.garsalix.better.weiget.dialog.OnlineShowShopPriceDialog;
import com.garsalix.better.weiget.dialog.OnlineClassAddCardDialog;
import com.garsalix.better.weiget.dialog.StudentSelectDialog;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.lecture.contract.ClassDetailContract;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.groupchat.GroupChatContract;
import com.garsalix.lecture.presenter.ClassDetailPresenter;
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
 * The activity passes itself as the view to both presenters, so the callback methods further down
 * run when those presenters finish their work.
 */
public class OnlineClassDetailActivity extends BaseActivity implements ClassDetailContract.ClassDetailView, GroupChatContract.GroupChatView, OrderCheckContract.OrderCheckCallback, View.OnClickListener, AttentionContract.AttentionView {
    @BindView(R.id.head_bar)
    CommonHeadBar headBar;

    @BindView(R.id.view_line_under_head_bar)
    View viewLineUnderHeadBar;
    @BindView(R.id.tab_class_view_indicator)
    CommonTabLayout tabClassViewIndicator;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.iv_class_attention)
    ImageView ivClassAttention;
    @BindView(R.id.tv_class_attention)
    TextView tvClassAttention;
    @BindView(R.id.ll_class_attention_container)
    LinearLayout llClassAttentionContainer;
    @BindView(R.id.rv_class_teacher)
    RecyclerView rvClassTeacher;
    @BindView(R.id.rl_class_desc_container)
    RelativeLayout rlClassDescContainer;
    @BindView(R.id.rv_class_detail_pic)
    RecyclerView rvClassDetailPic;
    @BindView(R.id.rv_class_class_schedule)
    RecyclerView rvClassClassSchedule;
    @BindView(R.id.view_class_summary)
    LinearLayout viewClassSummary;

    /**
     * Shown or hidden once in initView, based on the showBuyBar extra.
     */
    @BindView(R.id.ll_class_pay_container)
    RelativeLayout llClassPayContainer;
    @BindView(R.id.btn_class_to_buy)
    Button btnClassToBuy;
    /**
     * Joint enrollment activity id chosen in bindClassDetail and passed to buyCourse. It is reset
     * to 0 on every bind and stays 0 when no activity window is open.
     */
    private long activityId;
    @BindView(R.id.rl_cover_container)
    RelativeLayout rlCoverContainer;

    //课程封面
    @BindView(R.id.productDetailPlayLay)
    ProductVideoViewControl productDetailPlayLay;
    @BindView(R.id.btn_class_add_to_cart)
    Button btnClassAddToCart;
    @BindView(R.id.ll_class_cart_container)
    RelativeLayout llClassCartContainer;
    @BindView(R.id.tv_class_cart_count)
    TextView tvClassCartCount;
    /**
     * Kept so the wifi warning dialog can start the same video after the user confirms.
     */
    private String videoUrl;
    //非wifi播放许可
    private boolean wifiPlayAllowed = false;
    @BindView(R.id.ll_class_teacher_container)
    View teacherViewContainer;
    @BindView(R.id.tv_class_detail_desc)
    TextView tvClassDetailDesc;
    @BindView(R.id.btn_class_show_all_course)
    Button btnClassShowAllCourse;
    @BindView(R.id.rl_class_schedule_container)
    LinearLayout rlClassScheduleContainer;
    @BindView(R.id.view_class_center_line)
    View viewClassCenterLine;
    @BindView(R.id.newCourseItemTitle)
    NewCourseItemTitle newCourseItemTitle;
    @BindView(R.id.view_class_count_and_activity)
    ClassActivityAndPriceView viewClassCountAndActivity;
    @BindView(R.id.common_course_label)
    CommonCourseLabel commonCourseLabel;
    @BindView(R.id.ll_class_date_container)
    ClassSummaryLineView llClassDateContainer;
    @BindView(R.id.ll_class_duration_container)
    ClassSummaryLineView llClassDurationContainer;
    @BindView(R.id.ll_class_valid_date)
    ClassSummaryLineView llClassValidDate;
    @BindView(R.id.discountView)
    DiscountView discountView;

    /**
     * Created on the first purchase that needs a course type choice, then reused; any copy still
     * showing is dismissed before it is refilled.
     */
    private OnlineShowShopPriceDialog courseTypeDialog;

    /**
     * Null until the first bindClassDetail call, and replaced on every reload; click handlers
     * check it before they use it.
     */
    private ClassDetailResponse.ClassDetail classDetail;
    /**
     * 监听网络变化的广播接收器
     */
    private NetWorkChangeReceiver networkReceiver;
    /**
     * Holds the most recent wifi warning dialog; a new one is built on each warning.
     */
    private CustomDialog networkDialog;

    /**
     * ButterKnife
     */
    private Unbinder unbinder;
    /**
     * 班级id
     */
    private static final String EXTRA_KEY_CLASS_ID = "extra_key_class_id";

    /**
     * onCreate reads this extra with a default of true, so a launch without it still shows the buy
     * bar.
     */
    private static final String EXTRA_KEY_SHOW_BUY_BAR = "extra_key_is_show_buy_bar_share";

    /**
     * 来源页
     */
    private static final String EXTRA_KEY_PREVIOUS_PAGE = "extra_key_previous_page";

    /**
     * The class binding dialog from showBindClassesDialog; showMessage and onRoomStateChanged
     * dismiss it when the presenter reports an outcome.
     */
    private Dialog selectClassDialog;

    /**
     * 是否显示购买bar和带有购买的右上角的分享，否则仅显示无购买的分享
     */
    private boolean showBuyBar = false;

    /**
     * @param entryActivity 入口
     */
    public static void start(Context entryActivity, long classId, boolean showBuyBar, String sourcePage) {
        // Public entry point; all intent extras are written in launch so that onCreate reads them
        // back under the same keys.
        launch(entryActivity, classId, showBuyBar, sourcePage);
    }

    private ClassTeacherAdapter teacherAdapter;

    private ClassDetailPicAdapter picAdapter;

    private ClassDateAdapter2 scheduleAdapter;

    private static void launch(Context entryActivity, long classId, boolean showBuyBar, String sourcePage) {
        Intent intent = new Intent(entryActivity, OnlineClassDetailActivity.class).putExtra(EXTRA_KEY_CLASS_ID, classId)
                .putExtra(EXTRA_KEY_SHOW_BUY_BAR, showBuyBar).putExtra(EXTRA_KEY_PREVIOUS_PAGE, sourcePage);
        // startActivity from a non-Activity context such as an application context needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no calling task to join.
        if (!(entryActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        entryActivity.startActivity(intent);
    }

    /**
     * Created in onCreate with this activity as its view; it owns the class id, source page,
     * attention id and cart sum that the handlers below read back.
     */
    private ClassDetailContract.Presenter classPresenter;
    /**
     * Handles the reminder toggle for a class whose status is 6; its results arrive in
     * onAttentionChanged and onCancelSuccess.
     */
    private AttentionContract.AttentionModel attentionPresenter;

    /**
     * 统计状态为 0 的课次数量
     */
    private String countUnstartedCourses() {
        int unOpenCount = 0;
        // The null check runs on every pass, so a null course list ends the loop at once and
        // yields "0". Example: course statuses 1, 0, 0 give "2". A String is returned because the
        // caller passes it straight into String.format.
        for (int i = 0; classDetail.getCourseList() != null && i < classDetail.getCourseList().size(); i++) {
            if (classDetail.getCourseList().get(i).getClassCourseStatus() == 0) {
                unOpenCount++;
            }
        }
        return "" + unOpenCount;
    }

    /**
     * The vertical span of one page section, in the scroll view's content coordinates. It is
     * stored on a tab's bean and used both ways: a tab click scrolls to top, and scrolling selects
     * the tab whose span holds the offset.
     */
    private class ScrollRange {
        int top;
        int bottom;

        ScrollRange(int top, int bottom) {
            this.top = top;
            this.bottom = bottom;
        }
    }

    /**
     * Null until the delayed runnable in buildScrollTabs first runs; the scroll and tab listeners
     * both check for this. Each tab's index must match its position here, because setCurrentTab
     * and onTabSelect use the index.
     */
    private ArrayList<CustomTabEntity> tabEntities;

    /**
     * The tabs are built 100 ms later on the decor view so that the visibility changes made in
     * bindClassDetail have been laid out before getTop and getBottom are read. Each tab follows
     * the same condition that bindClassDetail uses to show its section, so no tab points to a
     * hidden container. The first tab always exists and spans from 0 to the bottom of the price
     * view.
     */
    private void buildScrollTabs() {
        if (classDetail != null) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabEntities = new ArrayList<>();
                    TabEntity tab1 = new TabEntity(getResources().getString(R.string.online_class_detail_indicator_class), R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                    tab1.bean = new ScrollRange(0, viewClassCountAndActivity.getBottom());
                    tabEntities.add(tab1);

                    if (classDetail.getTeacherIntroList() != null && classDetail.getTeacherIntroList().size() > 0) {
                        TabEntity tab2 = new TabEntity(getResources().getString(R.string.online_class_detail_indicator_teacher), R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                        tab2.bean = new ScrollRange(teacherViewContainer.getTop(), teacherViewContainer.getBottom());
                        tabEntities.add(tab2);
                    }
                    // && binds tighter than ||, so the detail tab appears when the picture list is
                    // non-empty or when the text content is non-empty, which matches the
                    // description section rule in bindClassDetail.
                    if (classDetail.getDetailPicList() != null && classDetail.getDetailPicList().size() > 0 || !TextUtils.isEmpty(classDetail.getContent())) {
                        TabEntity tab3 = new TabEntity(getResources().getString(R.string.online_class_detail_indicator_detail), R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                        tab3.bean = new ScrollRange(rlClassDescContainer.getTop(), rlClassDescContainer.getBottom());
                        tabEntities.add(tab3);
                    }
                    if (classDetail.getCourseList() != null && classDetail.getCourseList().size() > 0) {
                        TabEntity tab4 = new TabEntity(getResources().getString(R.string.online_class_detail_indicator_schedule), R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
                        tab4.bean = new ScrollRange(rlClassScheduleContainer.getTop(), rlClassScheduleContainer.getBottom());
                        tabEntities.add(tab4);
                    }
                    tabClassViewIndicator.setTabData(tabEntities);
                }
            }, 100);
        }
    }

    private void initView() {

        if (showBuyBar) {
            llClassPayContainer.setVisibility(View.VISIBLE);
        } else {
            llClassPayContainer.setVisibility(View.GONE);
        }

        headBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                // Right button is "Share".
                if (clickType == CommonHeadBar.ClickType.Share) {
                    ClassDetailContract.ShareInfo shareInfo = classPresenter.buildShareInfo();
                    share(shareInfo);
                    UmengEventTracker.getInstance().onEvent("shareCourseDetailShare");
                } else if (clickType == CommonHeadBar.ClickType.Back) {
                    finish();
                }
            }
        });
        // The share button stays off until bindClassDetail passes in the detail's share flag.
        updateHeadBarRight(false);

        setupTabListener();

        viewLineUnderHeadBar.setVisibility(View.GONE);
        // The scroll listener does two jobs: it fades the tab bar in as the page scrolls, and it
        // moves the selected tab to match the section under the current offset.
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int l, int t, int oldl, int oldt) {

                float height = tabClassViewIndicator.getHeight();
                if (height > 0) {
                    // Converting t through a String gives a float, so the division is not integer
                    // division. Example: tab bar height 88 and t 44 give alpha 0.5; any t of 88 or
                    // more is clamped to 1.
                    float needScrollHeight = Float.valueOf("" + t) / tabClassViewIndicator.getHeight();
                    if (needScrollHeight < 0) {
                        needScrollHeight = 0;
                    }
                    if (needScrollHeight > 1) {
                        needScrollHeight = 1;
                    }

                    tabClassViewIndicator.setAlpha(needScrollHeight);
                }

                if (tabEntities != null && tabEntities.size() > 0) {
                    // Within 50 px of the maximum scroll, the last tab is forced, because the
                    // final section may be too short for the offset ever to enter its span.
                    // Example: content 3000 and viewport 1000 give a maximum of 2000; at scrollY
                    // 1960 the test 2000 > 2010 fails, so the last tab is selected.
                    if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight() > scrollView.getScrollY() + 50) {
                        for (int i = 0; i < tabEntities.size(); i++) {
                            if (tabEntities.get(i) instanceof TabEntity && ((TabEntity) tabEntities.get(i)).bean instanceof ScrollRange) {
                                ScrollRange scrollRange = (ScrollRange) ((TabEntity) tabEntities.get(i)).bean;
                                // Both bounds are exclusive, so an offset exactly on a boundary
                                // matches no tab and the selection stays as it was.
                                if (t > scrollRange.top && t < scrollRange.bottom) {
                                    tabClassViewIndicator.setCurrentTab(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        tabClassViewIndicator.setCurrentTab(tabEntities.size() - 1);
                    }
                }
            }
        });

        rvClassTeacher.setLayoutManager(new LinearLayoutManager(this));
        // Spacing between teacher rows, taken from the y30 dimension resource.
        rvClassTeacher.addItemDecoration(new LinearSpacingItemDecoration((int) getResources().getDimension(R.dimen.y30)));
        teacherAdapter = new ClassTeacherAdapter();
        rvClassTeacher.setAdapter(teacherAdapter);

        rvClassDetailPic.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new ClassDetailPicAdapter();
        rvClassDetailPic.setAdapter(picAdapter);

        rvClassClassSchedule.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ClassDateAdapter2();
        rvClassClassSchedule.setAdapter(scheduleAdapter);

        // Passes the root layout and the y84 dimension, read as a pixel size, to the base
        // activity's error view setup.
        setupErrorView(rlRootView, (int) getResources().getDimension(R.dimen.y84));

        // All five targets share the single onClick switch below, which dispatches on the view id.
        llClassAttentionContainer.setOnClickListener(this);
        llClassCartContainer.setOnClickListener(this);
        btnClassShowAllCourse.setOnClickListener(this);
        btnClassAddToCart.setOnClickListener(this);
        btnClassToBuy.setOnClickListener(this);
    }

    private void setupTabListener() {
        // Nested scrolling is switched on for the content scroll view before the tab listener is
        // attached.
        svContent.setNestedScrollingEnabled(true);

        tabClassViewIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every guard is needed because a tab can be clicked before the delayed tab build
                // has run or with a stale position. Only tabs that carry a ScrollRange bean can
                // scroll.
                if (tabEntities != null && tabEntities.size() > 0 && tabEntities.size() > position && tabEntities.get(position) != null && tabEntities.get(position) instanceof TabEntity && ((TabEntity) tabEntities.get(position)).bean instanceof ScrollRange) {
                    ScrollRange scrollRange = (ScrollRange) ((TabEntity) tabEntities.get(position)).bean;
                    svContent.scrollTo(0, scrollRange.top);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_detail);
        // Binding must come after setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout.
        unbinder = ButterKnife.bind(this);
        //状态栏颜色和字体颜色
        //Android 6.0状态栏背景色设为白色，字体颜色黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // A missing extra gives class id 0, which is handed to the presenter unchanged.
        long classId = getIntent().getLongExtra(EXTRA_KEY_CLASS_ID, 0);
        String sourcePage = getIntent().getStringExtra(EXTRA_KEY_PREVIOUS_PAGE);
        showBuyBar = getIntent().getBooleanExtra(EXTRA_KEY_SHOW_BUY_BAR, true);

        // The presenters get their class id and source page here, before onResume triggers the
        // first load.
        classPresenter = new ClassDetailPresenter(this, this, this);
        attentionPresenter = new AttentionPresenterImpl(this, this);
        classPresenter.setClassId(classId);
        classPresenter.setSourcePage(sourcePage);

        initView();
        registerNetworkReceiver();
        // Registration is needed for onNetworkChanged to receive NetWorkChangeEvent; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        // Passes the player view to ViewUtils.resetSize16and9, the same helper that showVideoCover
        // uses for the cover views.
        ViewUtils.resetSize16and9(productDetailPlayLay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is checked before release, because onCreate may not have finished creating
        // it.
        if (classPresenter != null) {
            classPresenter.release();
        }

        if (attentionPresenter != null) {
            attentionPresenter.onComplete();
        }
        EventBus.getDefault().unregister(this);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (productDetailPlayLay != null) {
            productDetailPlayLay.unregister();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released whenever the page leaves the foreground, so the video never keeps
        // playing behind another screen.
        if (productDetailPlayLay != null) productDetailPlayLay.release();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        if (classPresenter != null) {
            classPresenter.loadOnlineClassDetail();
        }
    }

    /**
     * Changes the text only when the class status is 6, the status in which the add-to-cart button
     * acts as the reminder toggle. The argument picks between the cancel-remind text and the
     * remind text.
     */
    private void updateRemindButton(boolean hasAttentionType) {
        if (classDetail.getClassStatus() == 6) {
            if (hasAttentionType) {
                btnClassAddToCart.setText(ResourceUtils.getString(R.string.online_class_detail_cancel_remind));
            } else {
                btnClassAddToCart.setText(ResourceUtils.getString(R.string.online_class_detail_remind));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the cart count, class status and reminder state after
        // the user comes back from the cart, login or order screens.
        onRefreshData();
    }


    private void updateHeadBarRight(boolean isShareStatus) {
        // Right button type 3 is used only when the buy bar is shown and the detail allows
        // sharing; every other case uses type 0. The head bar listener acts only on the Share
        // click type.
        if (showBuyBar && isShareStatus) {
            headBar.setRightButtonType(3);
        } else {
            headBar.setRightButtonType(0);
        }
    }

    @Override
    public void showToast(String desc, ToastManager.TOAST_TYPE type) {
        // A null or empty message is replaced with the no-internet string, so the toast is never
        // blank.
        desc = TextUtils.isEmpty(desc) ? getResources().getString(R.string.no_internet_available) : desc;
        super.showToast(desc, type);
    }

    private CustomDialog messageDialog;

    @Override
    public void showConfirmDialog(String message) {
        // The dialog is built once, so the message argument is used only on the first call; later
        // calls show the same dialog again. Its right button adds selectedItemId to the cart.
        if (messageDialog == null) {

            messageDialog = DialogUtils.dialogMessage(this, message, Gravity.CENTER, "取消", R.color.cl_999999, "确定", R.color.cl_0082fe, new CustomDialog.OnCustomDialogClickListener() {
                @Override
                public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                    if (type == CustomDialog.CustomDialogClickType.RIGHT && classPresenter != null) {
                        classPresenter.addToCart(selectedItemId);
                    }
                }
            });
        }
        if (messageDialog != null && !messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    @Override
    public void refreshDiscountView() {
        // Releases the discount view when the presenter asks for this refresh; bindClassDetail
        // populates it again on the next load.
        discountView.release();
    }

    @Override
    public void showMessage(String message) {
        // Error path: hide the loading dialog, close the class binding dialog and the student
        // dialog through onCheckComplete, then show the message as an error toast.
        hideDialogLoading();
        if (selectClassDialog != null) {
            selectClassDialog.dismiss();
        }
        onCheckComplete();
        showToast(message, ToastManager.TOAST_TYPE.ERROR);
    }

    private void updateActionButton(ClassDetailResponse.ClassDetail detail) {
        // Maps the class status to the buy button's label and background and to the add-to-cart
        // button's state. Statuses 1 and 9 show a time string taken from the detail as the label,
        // and any status not listed leaves both buttons unchanged.
        switch (detail.getClassStatus()) {
            case 1:
                setBuyButton(true, detail.getStartTime(), getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_right_disable_selector), false);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Statuses 2 to 5 share one enabled background and a fixed label, and they keep
                // the add-to-cart button visible.
                setBuyButton(true, "立即报名", getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_enable_selector), false);
                break;
            case 6:
                // Only status 6 asks setBuyButton to turn the add-to-cart button into the reminder
                // toggle.
                setBuyButton(false, "已满班", getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_right_disable_selector), true);
                break;
            case 7:
                setBuyButton(false, "报名已结束", getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector), false);
                break;
            case 8:
                setBuyButton(false, getResources().getString(R.string.class_detail_course_close), getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector), false);
                break;
            case 9:
                setBuyButton(true, detail.getContinueTimeStart(), getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_right_disable_selector), false);
                break;
            case 10:
                setBuyButton(false, "续报已结束", getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector), false);
                break;
            default:
                break;
        }
    }

    private void setBuyButton(boolean enable, String text, Drawable background, boolean showAttetion) {
        // The enable flag controls only the add-to-cart button's visibility. The buy button is
        // never disabled here; it only gets the background and text passed in.
        if (enable) {
            btnClassAddToCart.setVisibility(View.VISIBLE);
        } else {
            if (showAttetion) {

                // The reminder text is read from the presenter's attention id, which
                // onAttentionChanged and onCancelSuccess keep up to date after a toggle.
                if (classPresenter.getAttentionId() > 0) {
                    btnClassAddToCart.setText(ResourceUtils.getString(R.string.online_class_detail_cancel_remind));
                } else {
                    btnClassAddToCart.setText(ResourceUtils.getString(R.string.online_class_detail_remind));
                }
                btnClassAddToCart.setBackground(getResources().getDrawable(R.drawable.bg_class_detail_join_cart_btn_selector));
                btnClassAddToCart.setVisibility(View.VISIBLE);
            } else {
                btnClassAddToCart.setVisibility(View.GONE);
            }
        }
        btnClassToBuy.setBackground(background);
        btnClassToBuy.setText(text);
        // Labels longer than 8 characters drop to 9 sp. The size is never set back, so once a long
        // label has appeared, later short labels also keep the small size.
        if (!TextUtils.isEmpty(text) && text.length() > 8) {
            btnClassToBuy.setTextSize(9);
        }
    }

    /**
     * Cached after the first successful image load, so later shares on this page skip the
     * download.
     */
    private Bitmap shareBitmap;

    private void share(final ClassDetailContract.ShareInfo shareInfo) {
        // Nothing happens without a share url. A failed image load still opens the share dialog,
        // just without the picture.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {

            if (shareBitmap == null) {
                // The image is requested at 400 by 400; onSuccess stores the bitmap before sharing
                // with it.
                ImageLoader.with(this).load(shareInfo.imageUrl).override(400, 400).listener(new ImageLoadCallback.ImageLoadListener() {
                    @Override
                    public void onFail() {

                        shareWithImage(null, shareInfo);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        shareBitmap = bitmap;
                        shareWithImage(shareBitmap, shareInfo);
                    }
                });
            } else {
                shareWithImage(shareBitmap, shareInfo);
            }
        }
    }

    private void shareWithImage(Bitmap bitmap, final ClassDetailContract.ShareInfo shareInfo) {
        UMImage shareImage;

        // A missing or recycled bitmap falls back to the app launcher icon, so the share always
        // has an image.
        if (bitmap == null || bitmap.isRecycled()) {
            shareImage = new UMImage(this, R.mipmap.ic_launcher);
        } else {

            shareImage = new UMImage(OnlineClassDetailActivity.this, bitmap);
        }

        ShareDialog shareDialog = new ShareDialog(OnlineClassDetailActivity.this);
        shareDialog.isImageShare(false);

        // The password sharing remark comes from the current classDetail, while every other share
        // field comes from the presenter's ShareInfo.
        shareDialog.setShareData(shareInfo.title, shareInfo.content, shareInfo.url, shareImage, classDetail.getPasswordSharingRemark(), CustomSharedView.CustomSharedType.wap);
        shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
            @Override
            public void onCancel(String shareChannel) {
                super.onCancel(shareChannel);
                ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
            }

            @Override
            public void onResult(String shareChannel) {
                super.onResult(shareChannel);
                ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
            }
        });
        shareDialog.show();
    }

    @Override
    public void onNeedLogin() {
        // Called when an action needs a signed-in user; opens the login screen.
        ViewUtility.skipToUserLoginActivity(this);
    }

    @Override
    public void onCheckFailed(String orderSn, String orderId) {
        // Closes the student dialog first, then opens order confirmation with the order number.
        onCheckComplete();
        ViewUtility.skipToOrderConfirmActivity(this, orderSn);
    }

    @Override
    public void showSelectStudentDialog(List<StudentProfileBean> dataList) {
        // The dialog and its submit listener are created once. A dialog that is already showing is
        // dismissed, refilled with the new list and shown again.
        if (selectStudentDialog == null) {

            selectStudentDialog = new StudentSelectDialog(this);
            selectStudentDialog.setOnSubmitListener(new StudentSelectDialog.OnStudentSelectListener() {
                @Override
                public void onSubmit(long studentId) {
                    // A student id of 0 or less only shows a reminder toast and leaves the dialog
                    // open. A valid id is sent to the presenter together with the course type
                    // chosen in startPurchase.
                    if (studentId > 0 && classPresenter != null) {
                        classPresenter.chooseStudent(studentId, selectedItemId);
                    } else {
                        showToast(getResources().getString(R.string.online_class_detail_please_select_student), ToastManager.TOAST_TYPE.ATTENTION);
                    }
                }
            });
        } else {
            if (selectStudentDialog.isShowing()) {
                selectStudentDialog.dismiss();
            }
        }
        selectStudentDialog.setStudents(dataList);
        selectStudentDialog.show();
    }

    @Override
    public void openStudentProfile() {
        // Opens the student profile screen.
        ViewUtility.skipToStudentProfile(this);
    }

    @Override
    public void onCheckSucceed(String url, String payStreamNo) {
        // Closes the student dialog, then opens the order detail page at the given url.
        onCheckComplete();
        ViewUtility.skipToOrderDetailActivity(this, url);
    }

    @Override
    public void onRoomStateChanged(long classId, long activityId, int count) {

        // Success path after an add-to-cart: close both dialogs and the loading dialog, confirm
        // with a toast, then update the badge with the sum the presenter returns for this count.
        onCheckComplete();
        if (selectClassDialog != null) {
            selectClassDialog.dismiss();
        }
        hideDialogLoading();
        showToast(getResources().getString(R.string.online_class_detail_add_card_success), ToastManager.TOAST_TYPE.DONE);
        updateCartCount(classPresenter.addCartSum(count));
    }

    @Override
    public void onCheckComplete() {
        if (selectStudentDialog != null && selectStudentDialog.isShowing()) {
            selectStudentDialog.dismiss();
        }
    }

    /**
     * Required by an implemented contract and left empty here, as are showRecentList and
     * finishRefreshAndLoad below.
     */
    @Override
    public void showClassList(List<ClassListBean> datas) {

    }

    @Override
    public void showRecentList(List<ClassListBean> datas) {

    }

    @Override
    public void finishRefreshAndLoad() {

    }

    private void updateCartCount(int cartCount) {
        // Examples: 0 hides the badge; 7 shows "7" on a 24 by 24 badge; 42 shows "42" on a 34 by
        // 24 badge; 150 shows "..." on the wider badge, since anything over 99 is never written
        // out.
        if (cartCount > 0) {
            if (cartCount <= 99) {
                tvClassCartCount.setText(String.valueOf(cartCount));
            } else {
                tvClassCartCount.setText("...");
            }
            tvClassCartCount.setVisibility(View.VISIBLE);
            if (cartCount >= 10) {
                ViewGroup.LayoutParams layoutParams = tvClassCartCount.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(R.dimen.y34);
                layoutParams.height = (int) getResources().getDimension(R.dimen.y24);
                tvClassCartCount.setBackgroundResource(R.drawable.bg_class_detail_cart_count_round_shap);
                tvClassCartCount.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = tvClassCartCount.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(R.dimen.y24);
                layoutParams.height = (int) getResources().getDimension(R.dimen.y24);
                tvClassCartCount.setBackgroundResource(R.drawable.bg_class_detail_cart_count_round_shap);
                tvClassCartCount.setLayoutParams(layoutParams);
            }
        } else {
            tvClassCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click listener set in initView ends up here; the cover play button from
        // showVideoCover has its own listener.
        switch (v.getId()) {
            case R.id.ll_class_attention_container:
                ViewUtility.skipOnLineHelpActivity(this);
                break;
            case R.id.btn_class_add_to_cart:
                // In status 6 this button toggles the reminder. A positive attention id cancels
                // it, and any other id queries the status through the attention presenter; each
                // path reports its own click event.
                if (classDetail != null && classDetail.getClassStatus() == 6) {
                    if (classPresenter.getAttentionId() > 0) {
                        attentionPresenter.cancelAttention(classPresenter.getAttentionId(), classPresenter.getClassId());
                        classPresenter.reportCancelFollowClick();
                    } else {
                        attentionPresenter.queryStatus(classPresenter.getClassId());
                        classPresenter.reportFavoriteClick();
                    }
                } else {
                    // In every other status the same button starts the add-to-cart flow.
                    if (classPresenter != null && classDetail != null) {
                        startPurchase(true);
                    }
                }
                break;
            case R.id.btn_class_to_buy:
                if (classPresenter != null && classDetail != null) {
                    startPurchase(false);
                }
                break;
            case R.id.btn_class_show_all_course:
                // The dialog is created once. Each open gets a clone of the page's schedule
                // adapter, whose list bindClassDetail set with a count of 3, calls
                // refreshItemCount on the clone and passes its course count to the dialog.
                if (showAllCourseDialog == null) {
                    showAllCourseDialog = new ClassShowAllCourseDialog(OnlineClassDetailActivity.this);
                }
                ClassDateAdapter2 adapter = scheduleAdapter.clone();
                adapter.refreshItemCount();
                showAllCourseDialog.setCourseCount(adapter.getCourseCount());

                showAllCourseDialog.setCourseAdapter(adapter);
                showAllCourseDialog.show();
                break;
            case R.id.ll_class_cart_container:
                // The cart screen needs a logged-in session; otherwise the login screen opens.
                if (Session.initInstance().isLogin()) {
                    ViewUtility.skipToShoppingCartActivity(this);
                } else {
                    onNeedLogin();
                }
                break;
        }
    }

    /**
     * The course type for the current purchase. startPurchase resets it to 0, the type dialog sets
     * it, and the confirm, cart and student callbacks read it later.
     */
    private int selectedItemId;

    private OnlineClassAddCardDialog addCardDialog;

    private StudentSelectDialog selectStudentDialog;

    private ClassShowAllCourseDialog showAllCourseDialog;

    private void startPurchase(final boolean addToCart) {
        // The reset means that the confirm-card path and the direct path always send 0, and only
        // the type dialog sets another value.
        selectedItemId = 0;

        // The show status picks the purchase path: 1 asks for a course type, 2 asks for a
        // confirmation, and any other value goes straight to the presenter. addToCart chooses
        // between onAddToCartClick and buyCourse on every path.
        switch (classDetail.getShowStatus()) {
            case 1:
                if (courseTypeDialog == null) {
                    courseTypeDialog = new OnlineShowShopPriceDialog(this);
                } else {
                    if (courseTypeDialog.isShowing()) {
                        courseTypeDialog.dismiss();
                    }
                }
                // The listener is replaced on each call so that the captured addToCart matches the
                // button that was clicked this time.
                courseTypeDialog.setOnJoinTypeSelectListener(new OnlineShowShopPriceDialog.OnJoinTypeSelectListener() {
                    @Override
                    public void onJoinTypeSelected(int item) {
                        selectedItemId = item;
                        if (addToCart) {
                            classPresenter.onAddToCartClick(selectedItemId, classDetail.isBuildingClass());
                        } else {
                            classPresenter.buyCourse(activityId, classDetail.isBuildingClass(), selectedItemId);
                        }
                    }
                });
                List<OnlineDetailSelectCourseTypeBean> courseTypes = new ArrayList<>();
                // Always builds exactly two options. Index 0 is join type 0, preselected, with the
                // full price and the total course count. Index 1 is join type 1 with the part
                // price and the number of courses whose status is 0. Example: 10 courses with 4 at
                // status 0 give "10" and "4" in the two descriptions.
                for (int i = 0; i < 2; i++) {
                    OnlineDetailSelectCourseTypeBean bean = new OnlineDetailSelectCourseTypeBean();
                    if (i == 0) {
                        bean.joinType = 0;
                        bean.hasSelect = true;
                        bean.coursePrice = classDetail.getPayAllClassPrice();
                        bean.courseBuyType = getResources().getString(R.string.online_class_detail_show_shop_price_buy_all);
                        bean.courseBuyDesc = String.format(getResources().getString(R.string.online_class_detail_show_shop_price_buy_all_desc), (classDetail.getCourseList() == null ? 0 : classDetail.getCourseList().size()) + "");
                    } else {
                        bean.joinType = 1;
                        bean.hasSelect = false;
                        bean.coursePrice = classDetail.getPartPayClassPrice();
                        bean.courseBuyType = getResources().getString(R.string.online_class_detail_show_shop_price_buy_part);
                        bean.courseBuyDesc = String.format(getResources().getString(R.string.online_class_detail_show_shop_price_buy_part_desc), countUnstartedCourses());
                    }
                    courseTypes.add(bean);
                }
                courseTypeDialog.setCourseTypes(courseTypes);
                courseTypeDialog.show();
                break;
            case 2:
                if (addCardDialog == null) {
                    addCardDialog = new OnlineClassAddCardDialog(this);
                }
                // The listener is replaced on each call for the same reason. It sends
                // selectedItemId, which is 0 on this path, and then closes the dialog itself.
                addCardDialog.setOnConfirmListener(new OnlineClassAddCardDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (addToCart) {
                            classPresenter.onAddToCartClick(selectedItemId, classDetail.isBuildingClass());
                        } else {
                            classPresenter.buyCourse(activityId, classDetail.isBuildingClass(), selectedItemId);
                        }

                        if (addCardDialog.isShowing()) {
                            addCardDialog.dismiss();
                        }
                    }
                });
                addCardDialog.show();
                break;
            default:
                if (addToCart) {
                    classPresenter.onAddToCartClick(selectedItemId, classDetail.isBuildingClass());
                } else {
                    classPresenter.buyCourse(activityId, classDetail.isBuildingClass(), selectedItemId);
                }
        }
    }

    @Override
    public void bindClassDetail(ClassDetailResponse.ClassDetail detail) {
        UmengEventTracker.getInstance().onEvent("viewCourseDetail");

        classDetail = detail;
        updateHeadBarRight(detail.isShareStatus());

        newCourseItemTitle.setData(CourseType.ONLINE_COURSE, detail.getClassName() + "");
        // Play type 3 hides the duration line and replaces the date line with a fixed description
        // string.
        if (detail.getPlayType() == 3) {
            llClassDurationContainer.setVisibility(View.GONE);
            llClassDateContainer.setText(getResources().getString(R.string.online_class_detail_video_look_des));
            llClassDateContainer.setVisibility(View.VISIBLE);
        } else {
            String courseFullTime = "";
            // The duration line needs both start and end; the date line needs both the week name
            // and the time name, joined by a full-width space. Either line is hidden when one of
            // its parts is empty.
            if (!TextUtils.isEmpty(detail.getClassDateStartTime()) && !TextUtils.isEmpty(detail.getClassDateEndTime())) {
                courseFullTime = detail.getClassDateStartTime() + "-" + detail.getClassDateEndTime();
                llClassDurationContainer.setText(courseFullTime);
                llClassDurationContainer.setVisibility(View.VISIBLE);
            } else {
                llClassDurationContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(detail.getWeekName()) && !TextUtils.isEmpty(detail.getClassTimeName())) {
                courseFullTime = detail.getWeekName() + "　" + detail.getClassTimeName();
                llClassDateContainer.setText(courseFullTime);
                llClassDateContainer.setVisibility(View.VISIBLE);
            } else {
                llClassDateContainer.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(detail.getValidWarn())) {
            llClassValidDate.setText(detail.getValidWarn());
            llClassValidDate.setVisibility(View.VISIBLE);
        } else {
            llClassValidDate.setVisibility(View.GONE);
        }

        if (detail.getTagList() != null && detail.getTagList().size() > 0) {
            commonCourseLabel.setVisibility(View.VISIBLE);
            commonCourseLabel.setData(CourseType.ONLINE_COURSE, detail.getTagList());
        } else {
            commonCourseLabel.setVisibility(View.GONE);
        }

        // The reminder text here comes from the detail's own attention id, while setBuyButton
        // reads the presenter's copy.
        updateRemindButton(detail.getAttentionId() > 0);

        if (detail.getTeacherIntroList() != null && detail.getTeacherIntroList().size() > 0) {

            List<ClassDetailResponse.TeacherIntroListBean> teacherIntroList = new ArrayList<ClassDetailResponse.TeacherIntroListBean>();
            // Assistant teachers are added after the main teachers, and only when the main list is
            // non-empty; a class with only assistants hides the teacher section.
            if (detail.getAssistantTeacherIntroList() != null && detail.getAssistantTeacherIntroList().size() > 0) {
                teacherIntroList.addAll(detail.getTeacherIntroList());
                teacherIntroList.addAll(detail.getAssistantTeacherIntroList());
            } else {
                teacherIntroList.addAll(detail.getTeacherIntroList());
            }
            teacherAdapter.setTeacherList(teacherIntroList);
            teacherViewContainer.setVisibility(View.VISIBLE);
        } else {
            teacherViewContainer.setVisibility(View.GONE);
        }

        // Pictures take priority: with any picture the text description is hidden, and the text is
        // shown only when there are no pictures.
        if (detail.getDetailPicList() != null && detail.getDetailPicList().size() > 0) {
            rlClassDescContainer.setVisibility(View.VISIBLE);
            tvClassDetailDesc.setVisibility(View.GONE);
            picAdapter.setPics(detail.getDetailPicList());
            rvClassDetailPic.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(detail.getContent())) {
                rlClassDescContainer.setVisibility(View.VISIBLE);
                tvClassDetailDesc.setVisibility(View.VISIBLE);
                tvClassDetailDesc.setText(detail.getContent());
                rvClassDetailPic.setVisibility(View.GONE);
            } else {
                rlClassDescContainer.setVisibility(View.GONE);
            }
        }

        if (detail.getCourseList() != null && detail.getCourseList().size() > 0) {
            rlClassScheduleContainer.setVisibility(View.VISIBLE);
            // The page lists at most 3 courses. Example: 5 courses show the first 3 plus the
            // divider and the show-all button; exactly 3 show no button.
            if (detail.getCourseList() != null && detail.getCourseList().size() > 3) {
                viewClassCenterLine.setVisibility(View.VISIBLE);
                btnClassShowAllCourse.setVisibility(View.VISIBLE);
            } else {
                viewClassCenterLine.setVisibility(View.GONE);
                btnClassShowAllCourse.setVisibility(View.GONE);
            }
            scheduleAdapter.setCourseListWithCount(detail.getCourseList(), 3);
        } else {
            rlClassScheduleContainer.setVisibility(View.GONE);
        }

        viewClassCountAndActivity.setData(detail);

        // When any of the four discount timers finishes, the page reloads through onRefreshData,
        // so prices and status follow the new phase.
        discountView.populate(this, detail, new DiscountTimerCallback() {
            @Override
            public void onSingleStartFinished() {
                onRefreshData();
            }

            @Override
            public void onUniteStartFinished() {
                onRefreshData();
            }

            @Override
            public void onUniteEndFinished() {
                onRefreshData();
            }

            @Override
            public void onSingleEndFinished() {
                onRefreshData();
            }
        });


        // Called after all the visibility changes above, so the delayed tab build measures the
        // final layout.
        buildScrollTabs();

        updateCartCount(detail.getCartSum());
        updateActionButton(detail);

        // A type 2 activity is looked for first, and a type 1 activity only when none matched.
        // Start and end are multiplied by 1000 before they are compared with the detail's
        // timestamp, over a window that includes the start and excludes the end. Example: start
        // 100 and end 200 with a timestamp of 150000 match, since 100000 <= 150000 < 200000. When
        // several entries match, the last one wins.
        activityId = 0;
        if (detail.getJointEnrollList() != null && detail.getJointEnrollList().size() > 0) {
            for (ClassDetailResponse.JointEnrollBean bean : detail.getJointEnrollList
                    ()) {
                if (bean.getActivityType() == 2 &&
                        detail.getNowTimestamp() >= bean.getStartTimeLong() * 1000 &&
                        detail.getNowTimestamp() < bean.getEndTimeLong() * 1000) {
                    activityId = bean.getActivityId();
                }
            }
            if (activityId == 0) {
                for (ClassDetailResponse.JointEnrollBean bean : detail.getJointEnrollList
                        ()) {
                    if (bean.getActivityType() == 1 &&
                            detail.getNowTimestamp() >= bean.getStartTimeLong() * 1000 &&
                            detail.getNowTimestamp() < bean.getEndTimeLong() * 1000) {
                        activityId = bean.getActivityId();
                    }
                }
            }
        }
    }

    /**
     * Listens for connectivity broadcasts; onDestroy unregisters the receiver through the
     * networkReceiver field.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Subscribe()
    public void onNetworkChanged(NetWorkChangeEvent event) {
        // Runs only while a video is playing and the event key is not "wifi". Playback is then
        // released unless the user has already allowed playback off wifi.
        if (productDetailPlayLay.isPlaying() && !event.getEventKey().equals("wifi")) {
            if (wifiPlayAllowed) return;
            if (productDetailPlayLay != null) productDetailPlayLay.release();
        }
    }

    public void showVideoCover(String cover, final String videoUrl) {
        // Needs a container and a non-empty cover. Each call adds three more views: the cover
        // image, a dim overlay at the same 16:9 size, and a centred 60 dp play icon.
        if (rlCoverContainer == null || StringUtils.isEmpty(cover) || StringUtils.isEmpty(cover))
            return;

        this.videoUrl = videoUrl;

        ImageView ivCover = new ImageView(this);
        rlCoverContainer.addView(ivCover);
        ViewUtils.resetSize16and9(ivCover);
        ImageLoader.load(ivCover, cover);

        View shadovView = new View(this);
        rlCoverContainer.addView(shadovView);
        ViewUtils.resetSize16and9(shadovView);
        shadovView.setBackgroundColor(getResources().getColor(R.color.color_33000000));

        ImageView ivPlayer = new ImageView(this);
        int size = DisplayUtils.dip2px(this, 60);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivPlayer.setLayoutParams(layoutParams);
        ivPlayer.setImageResource(R.drawable.icon_pause);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Off wifi and without permission, a connected device gets the warning dialog and
                // a disconnected one gets the error view. Otherwise the video plays straight away.
                if (!NetworkUtils.isWifiConnected(getApplicationContext()) && !wifiPlayAllowed) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        showWifiWarningDialog();
                    } else {
                        setupErrorView(BaseErrorView.ErrorState.Error);
                    }
                } else {
                    playVideo(videoUrl);
                }
            }
        });
        rlCoverContainer.addView(ivPlayer);


    }

    private void playVideo(String url) {
        // The player is shown before playback starts.
        productDetailPlayLay.show();
        productDetailPlayLay.play(url);
    }

    @Override
    public void onAttentionChanged(long attentionId) {
        if (classPresenter != null) {
            classPresenter.setAttentionId(attentionId);
        }
        updateRemindButton(true);
    }

    private void showWifiWarningDialog() {
        // The right button grants permission for the rest of this page's life and plays the stored
        // videoUrl; the left button clears the permission.
        networkDialog = DialogUtils.dialogMessage(this, getResources().getString(R.string.net_is_no_wifi), Gravity.CENTER, "取消", R.color.cl_999999, "确定", R.color.cl_0082fe, new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                if (type == CustomDialog.CustomDialogClickType.RIGHT) {
                    wifiPlayAllowed = true;
                    playVideo(videoUrl);
                }
                if (type == CustomDialog.CustomDialogClickType.LEFT) {
                    wifiPlayAllowed = false;
                }
            }
        });
    }

    @Override
    public void onCancelSuccess(long attentionId, long classId) {
        if (classPresenter != null) {
            classPresenter.setAttentionId(0);
        }
        updateRemindButton(false);
        showToast(ResourceUtils.getString(R.string.online_class_detail_cancel_remind_toast), ToastManager.TOAST_TYPE.DEFAULT);
    }

    /**
     * Reused for every binding dialog; it is cleared before each fill so that entries from an
     * earlier call never carry over.
     */
    private List<BindingClasses.ValueBean> bindingClassList = new ArrayList<>();

    @Override
    public void showBindClassesDialog(BindingClasses data, final long bindingItemId, final boolean submitBindingType) {

        // The student dialog is closed first, so that only one selection dialog is on screen.
        if (selectStudentDialog != null) {
            selectStudentDialog.dismiss();
        }

        bindingClassList.clear();
        for (BindingClasses.ValueBean bean : data.value) {
            bindingClassList.add(bean);
        }

        SelectClassView selectClassView = new SelectClassView(this);
        selectClassView.setDatas(bindingClassList);

        // The choice is wrapped in a new BindingClasses and sent with the same item id.
        // submitBindingType picks between submitBinding and bindClasses. The dialog stays open
        // until showMessage or onRoomStateChanged closes it, or the user cancels.
        selectClassDialog = DialogUtils.showSelectClassesDialog(this, selectClassView, new SelectClassView.OnChooseListener() {
            @Override
            public void onChoose(List<BindingClasses.ValueBean> beans) {
                BindingClasses submitData = new BindingClasses();
                submitData.value = beans;
                if (submitBindingType) {
                    classPresenter.submitBinding(bindingItemId, submitData);
                } else {
                    classPresenter.bindClasses(bindingItemId, submitData);
                }
            }

            @Override
            public void cancel() {
                selectClassDialog.dismiss();
            }
        });
    }
}
