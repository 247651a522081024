/*
 * Drives the home screen: HomePresenter and ClassListPresenter fetch banners, quick-entry icons, a
 * display video, a class list, stories and a new-message count, then call the view methods here to
 * fill the bound widgets. The view tree is inflated once and cached in rootView. On that first
 * pass onCreateView binds it, registers with EventBus and runs initViews, initData and
 * refreshPresenter in that order, because initViews creates the presenters the other two use.
 * initData branches on network state and on the Session login state and records cityMissing and
 * hasClasses, which onClick later reads to decide where taps lead. Login, logout, city change,
 * payment and course-adjust events, onResume and the a callback each rerun all or part of this
 * loading.
 */
package com.garsalix.main.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import image.loader.core.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.e_2;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.home.BannerBean;
import com.garsalix.bean.home.DisPlayVideoBean;
import com.garsalix.bean.home.FastBean;
import com.garsalix.bean.home.StoryListBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.ImageViewUtil;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.main.BannerView;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.widget.BannerIndicator;
import com.garsalix.selectclass.presenter.ClassListPresenter;
import com.garsalix.common.info.GradeNameHelper;
import com.garsalix.eventbus.base.main.ChangeCityEvent;
import com.garsalix.eventbus.base.my.AdjustCourseEvent;
import com.garsalix.eventbus.base.my.LogoutEvent;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.home.contract.HomeContract;
import com.garsalix.home.presenter.HomePresenter;
import com.garsalix.home.presenter.SelectCityPresenter;
import com.garsalix.main.weiget.StoriesListView;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.selectclass.adapter.ClassAdapter;
import com.garsalix.videodisplay.view.LiveVideoDisplayView;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView, View.OnClickListener, e_2 {

    @BindView(R.id.live_display_view)
    LiveVideoDisplayView liveVideoDisplayView;

    @BindView(R.id.homeRL)
    RelativeLayout homeRL;
    @BindView(R.id.loginOrLoadTV)
    TextView loginOrLoadTV;//未登录或未加载记录提示
    @BindView(R.id.placeTV)
    TextView placeTV;
    @BindView(R.id.placeIV)
    ImageView placeIV;
    @BindView(R.id.placeSelectIV)
    ImageView placeSelectIV;
    @BindView(R.id.aboutTV)
    TextView aboutTV;
    @BindView(R.id.buyTV)
    TextView buyTV;
    @BindView(R.id.classRemindCL)
    ConstraintLayout classRemindCL;
    @BindView(R.id.topCL)
    ConstraintLayout topCL;
    @BindView(R.id.moreIV)
    ImageView moreIV;
    @BindView(R.id.classTV)
    TextView classTV;
    @BindView(R.id.emptyLL)
    RelativeLayout emptyLL;
    @BindView(R.id.remindHintTV)
    TextView remindHintTV;
    @BindView(R.id.emptypageIV)
    ImageView emptypageIV;
    @BindView(R.id.searchLL)
    LinearLayout searchLL;
    @BindView(R.id.homeSRL)
    SmartRefreshLayout homeSRL;
    @BindView(R.id.messageIV)
    ImageView messageIV;
    @BindView(R.id.remindNSV)
    NestedScrollView remindNSV;
    @BindView(R.id.fastVP)
    ViewPager fastVP;
    @BindView(R.id.fastPB)
    ProgressBar fastPB;
    @BindView(R.id.nearbyTV)
    TextView nearbyTV;
    @BindView(R.id.moreTV)
    TextView moreTV;
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.homeBanner)
    BannerView homeBanner;
    @BindView(R.id.bannerRL)
    RelativeLayout bannerRL;
    @BindView(R.id.bannerIndicator)
    BannerIndicator bannerIndicator;
    @BindView(R.id.llStories)
    LinearLayout llStories;
    @BindView(R.id.isNewMessageIV)ImageView isNewMessageIV;
    @BindView(R.id.rlCourseList)
    RelativeLayout rlCourseList;

    private int currentBannerPage;
    /**
     * scheme解析跳转
     */
    EntryItem schemeItem;

    /**
     * 首页banner
     */
    List<BannerBean.ValueBean> bannerList;

    @BindView(R.id.remindRV)
    RecyclerViewForScrollView remindRV;

    private Unbinder unbinder;
    private int pageIndex;

    /**
     * Created in initData and reused by the payment and course-adjust handlers, which only set
     * gradeName before filtering, so initData must have run before those events arrive.
     */
    private FilterParams filterParams;
    ClassListPresenter classPresenter;

    ClassAdapter classAdapter;
    /**
     * Last result of toCcColor or to99Color; for input that is not a '#' string of length 7 or 9
     * those methods return whatever this already held, which is null before the first match.
     */
    String prefixedColor;
    /**
     * Start and end colours last built by buildHighlightGradient; an unrecognised input makes that
     * method reuse this previous pair.
     */
    String gradientStartColor;
    String gradientEndColor;
    String fadeStartColor; //背景渐变色
    String fadeEndColor;   //背景渐变色
    /**
     * Set true by initData's logged-in branch, hideLoading and showClasses when the empty state
     * shows the class-selection prompt; onClick then sends loginOrLoadTV taps to class selection
     * instead of the login page.
     */
    private boolean hasClasses = false;
    /**
     * True while no usable city is known; onClick opens city selection only in that case and
     * otherwise shows the explanatory dialog.
     */
    private boolean cityMissing = false;
    HomePresenter homePresenter;

    /**
     * Read only in showBanners, where together with Lollipop or newer it lets a non-empty banner
     * result hide the error view.
     */
    boolean bannerAnimated = true;

    /**
     * Inflated tree kept across onCreateView calls so binding, EventBus registration and the first
     * load happen once.
     */
    View rootView;

    private boolean loggedInChecked = true;

    private boolean resumed = false;

    /**
     * City name and grade name recorded at the last showClasses call; onResume and showNoNetwork
     * compare them with the stored values to detect a change. Both start empty, so the first
     * comparison always counts as a change.
     */
    private String lastCityId = "";
    private String lastGradeName = "";
    /**
     * Reusable buffers for getLocationOnScreen in the scroll listener, so scroll events allocate
     * no arrays; liveBounds holds the live view's left x and bottom y.
     */
    private int[] liveLocation = new int[2];
    private int[] liveBounds = new int[2];
    private int[] scrollLocation = new int[2];

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and wires up; later calls reuse the cached tree, which
        // keeps the single EventBus registration matched by the single unregister in onDestroy.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            // initViews must precede initData because it creates homePresenter and classPresenter,
            // which initData calls straight away.
            initViews();
            initData();
            refreshPresenter();
        }
        // The cached tree may still be attached to an earlier container, and Android refuses to
        // add a view that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every call, not only the first, so the analytics identity follows the current
        // login state.
        syncUserTracking();
        return rootView;
    }

    /**
     * Rebuilds the screen from the stored city and grade. Banners are requested first in every
     * case; then the offline branch shows the network error page, while the online branch picks
     * one of three Session cases, sets the city label and icons, may load quick entries and
     * classes, and ends by checking for new messages.
     */
    private void initData() {
        // A fresh EntryItem each run; onClick and banner taps only overwrite its forward target
        // before launching it.
        schemeItem = new EntryItem();
        long cityId = CommonPrefs.getInstance(getActivity()).getCityId();
        String gradeName = GradeNameHelper.getGradeName2();
        homePresenter.loadBanners(cityId, gradeName);
        // Replaced on each run, so later filters carry only the latest gradeName.
        filterParams = new FilterParams();
        // Offline branch: shows the network error page over homeRL and makes the class header
        // visible. Retry shows Loading, then calls initData again after 1000 ms if the fragment is
        // still added, so it keeps looping through this branch while still offline.
        if (!NetworkUtils.isConnected(getActivity())) {
            if (homeSRL.n()) {
                homeSRL.i();
            }
            hideErrorView();
            emptyLL.setVisibility(View.GONE);
            classTV.setVisibility(View.VISIBLE);
            topCL.setVisibility(View.VISIBLE);
            setupErrorView(homeRL);
            showErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorListener(new BaseErrorView.ErrorListener() {
                @Override
                public void OnErrorRefresh() {
                    showErrorView(BaseErrorView.ErrorState.Loading);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                initData();
                            }
                        }
                    }, 1000);
                }
            });
        } else {
            hideErrorView();
            // Three online cases: user info present and logged in, user info present but logged
            // out, and no user info. Only the first uses the account's own city; the other two
            // fall back to the city name stored in CommonPrefs.
            if (Session.initInstance().getUserInfo() != null) {
                if (Session.initInstance().isLogin()) {
                    // Classes are requested only when a grade is known; with no grade the list
                    // keeps whatever it showed before.
                    if (!StringUtils.isEmpty(gradeName)) {
                        filterParams.gradeName = gradeName;
                        classPresenter.filterByStatus(filterParams);
                    }
                    // A positive account cityId counts as a chosen city; zero or negative takes
                    // the prompt branch below.
                    if (Session.initInstance().getUserInfo().cityId > 0) {
                        // In story mode both place icons stay hidden, matching setStoryMode, which
                        // hides the whole city area.
                        if (storyMode) {
                            placeSelectIV.setVisibility(View.GONE);
                            placeIV.setVisibility(View.GONE);
                        } else {
                            placeSelectIV.setVisibility(View.GONE);
                            placeIV.setVisibility(View.VISIBLE);
                        }
                        // With a known city the label drops the left padding that the other
                        // branches add to leave room for placeSelectIV.
                        placeTV.setPadding(0, 0, 0, 0);
                        cityMissing = false;
                        placeTV.setText(Session.initInstance().getUserInfo().cityName);
                        // Quick entries use the prefs city id, not the account's;
                        // onEvent(LoginSuccessEvent) copies a positive account city into prefs
                        // before calling initData, so the two normally agree.
                        homePresenter.loadFastEntrance(CommonPrefs.getInstance(activity).getCityId(), GradeNameHelper.getGradeName2());
                    } else {
                        // Without a city the label shows a placeholder, the advertise pop-up flag
                        // is cleared, and outside story mode the user is sent straight to city
                        // selection with request code 1.
                        cityMissing = true;
                        placeTV.setText("城市");
                        if (storyMode) {
                            placeSelectIV.setVisibility(View.GONE);
                        } else {
                            placeSelectIV.setVisibility(View.VISIBLE);
                        }
                        placeIV.setVisibility(View.GONE);
                        placeTV.setPadding((int) getActivity().getResources().getDimension(R.dimen.x30), 0, 0, 0);
                        CommonPrefs.getInstance(getActivity()).setNeedShowAdvertisePop(false);
                        if (!storyMode) {
                            ViewUtility.skipToSelectCityActivity(getActivity(), 1);
                        }
                    }
                    // For a logged-in user the empty state reads as a purchase prompt, and
                    // hasClasses makes its button open class selection.
                    remindHintTV.setText("您还没有购买课程哦～");
                    loginOrLoadTV.setText("选课报名");
                    hasClasses = true;
                } else {
                    // Logged out but with user info: the city comes from prefs only, and neither
                    // classes nor quick entries are requested on this path.
                    cityMissing = true;
                    if (storyMode) {
                        placeSelectIV.setVisibility(View.GONE);
                    } else {
                        placeSelectIV.setVisibility(View.VISIBLE);
                    }
                    placeIV.setVisibility(View.GONE);
                    placeTV.setPadding((int) getActivity().getResources().getDimension(R.dimen.x30), 0, 0, 0);
                    // An empty stored city name leads to the same placeholder, cleared pop-up flag
                    // and automatic city selection as a missing account city.
                    if (StringUtils.isEmpty(CommonPrefs.getInstance(getActivity()).getCityName())) {
                        placeTV.setText("城市");
                        CommonPrefs.getInstance(getActivity()).setNeedShowAdvertisePop(false);
                        if (!storyMode) {
                            ViewUtility.skipToSelectCityActivity(getActivity(), 1);
                        }
                    } else {
                        placeTV.setText(CommonPrefs.getInstance(getActivity()).getCityName());
                    }
                }
            } else {
                // No user info at all: classes are still listed by grade, and quick entries load
                // only once a stored city name exists.
                cityMissing = true;
                if (storyMode) {
                    placeSelectIV.setVisibility(View.GONE);
                } else {
                    placeSelectIV.setVisibility(View.VISIBLE);
                }
                placeTV.setPadding((int) getActivity().getResources().getDimension(R.dimen.x30), 0, 0, 0);
                placeIV.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(gradeName)) {
                    filterParams.gradeName = gradeName;
                    classPresenter.filterByStatus(filterParams);
                }
                if (StringUtils.isEmpty(CommonPrefs.getInstance(getActivity()).getCityName())) {
                    placeTV.setText("城市");
                    CommonPrefs.getInstance(getActivity()).setNeedShowAdvertisePop(false);
                    if (!storyMode) {
                        ViewUtility.skipToSelectCityActivity(getActivity(), 1);
                    }
                } else {
                    placeTV.setText(CommonPrefs.getInstance(getActivity()).getCityName());
                    homePresenter.loadFastEntrance(CommonPrefs.getInstance(activity).getCityId(), GradeNameHelper.getGradeName2());
                }
            }
            // Reached on every online path, whichever Session case applied.
            homePresenter.checkNewMessages();
            homeSRL.i();
        }
    }


    /**
     * 刷新视频展示模块
     */
    private void refreshPresenter() {
        // homePresenter is null until initViews runs, so an earlier call does nothing.
        if (null != homePresenter) {
            long cityId = CommonPrefs.getInstance(getActivity()).getCityId();
            String gradeName = GradeNameHelper.getGradeName2();
            // The city id is sent as its decimal string, so 110 becomes "110".
            homePresenter.loadDisplayVideo(String.valueOf(cityId), gradeName);
        }
    }


    /**
     * Pauses or resumes the live video by comparing screen positions on each scroll. Two
     * thresholds are used, so while the scroll view's top edge lies between the video's top and
     * bottom, playback keeps its current state.
     */
    private void bindScrollListener() {
        remindNSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int offset = liveVideoDisplayView.getHeight();
                // 获得组件的左上角的X，Y坐标(相对于显示屏幕)
                liveVideoDisplayView.getLocationOnScreen(liveLocation);
                liveBounds[0] = liveLocation[0];
                liveBounds[1] = liveLocation[1] + offset;
                // 区分上下滚动
                remindNSV.getLocationOnScreen(scrollLocation);
                // Pause once the scroll view's top is at or below the video's bottom: with the
                // video top at -300 and height 400 its bottom is 100, and a scroll view top of 200
                // is at least 100, so it pauses.
                if (scrollLocation[1] >= liveBounds[1]) {
                    pauseLiveVideo();
                }
                // Resume only when the scroll view's top is above the video's top, e.g. video top
                // 300 and scroll top 200; with video top 100 and bottom 500 neither test holds, so
                // nothing changes.
                if (scrollLocation[1] < liveLocation[1]) {
                    resumeLiveVideo();
                }
            }
        });
    }

    /**
     * Creates the presenters and the adapter before anything can start loading, then routes all
     * header taps to onClick.
     */
    private void initViews() {
        fastPB.setVisibility(View.GONE);
        homePresenter = new HomePresenter(this, getActivity());
        classPresenter = new ClassListPresenter(this);
        classAdapter = new ClassAdapter(0);
        moreIV.setOnClickListener(this);
        moreTV.setOnClickListener(this);
        placeSelectIV.setOnClickListener(this);
        placeIV.setOnClickListener(this);
        placeTV.setOnClickListener(this);
        nearbyTV.setOnClickListener(this);
        searchLL.setOnClickListener(this);
        aboutTV.setOnClickListener(this);
        buyTV.setOnClickListener(this);
        loginOrLoadTV.setOnClickListener(this);
        messageIV.setOnClickListener(this);
        // The fragment itself is handed to homeSRL here; its own a method, shown below, reruns
        // initData and refreshPresenter.
        homeSRL.a(this);
        homeSRL.t(false);
        homeSRL.c(0.0f);
        // The new-message dot starts hidden until showNewMessageCount reports a positive total.
        isNewMessageIV.setVisibility(View.GONE);
        //空页面
        ImageViewUtil.matchAll(getActivity(), emptypageIV);
        // Needs liveVideoDisplayView and remindNSV bound, which onCreateView guarantees by binding
        // before initViews.
        bindScrollListener();
    }

    /**
     * 同步用户信息
     */
    private void syncUserTracking() {
        // Logged in: sends the user id as a string plus the login mobile to AnalyticsLogger, once
        // as a bare object and once keyed by the user id; logged out: resets through
        // clearUserTracking.
        if (Session.initInstance().isLogin()) {
            UserInfoDetail userDetail = Session.initInstance().getUserInfo();
            try {
                JSONObject jsonObject = new JSONObject();
                // putOpt skips a null value, so a missing mobile just leaves that key out;
                // String.valueOf never yields null for the id.
                jsonObject.putOpt("userId", String.valueOf(userDetail.userId));
                jsonObject.putOpt("mobile", userDetail.loginMobile);
                AnalyticsLogger.logJsonObject(jsonObject);
                AnalyticsLogger.logJson(String.valueOf(userDetail.userId), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            clearUserTracking();
        }
    }

    /**
     * Calls start and then flush, in that order; used on logout and whenever onCreateView runs
     * while logged out.
     */
    private void clearUserTracking() {
        AnalyticsLogger.start();
        AnalyticsLogger.flush();
    }

    @Override
    public void showLoading() {
        // Reloads the whole screen through initData, but only when a grade name is known; with no
        // grade it does nothing.
        if (!TextUtils.isEmpty(GradeNameHelper.getGradeName2())) {
            initData();
        }
    }

    @Override
    public void hideLoading() {
        // Empties and hides the class list, then shows the no-course empty state and sets
        // hasClasses so its button opens class selection.
        if (remindRV != null) {
            if (remindRV.getChildCount() > 0) {
                remindRV.removeAllViews();
            }
            remindRV.setVisibility(View.GONE);
        }
        emptyLL.setVisibility(View.VISIBLE);
        remindHintTV.setText("抱歉暂无课程");
        loginOrLoadTV.setText("选课报名");
        hasClasses = true;
    }

    /**
     * Builds a top-to-bottom fade from one colour: "#1A2B3C" becomes "#991A2B3C" to "#001A2B3C",
     * and "#FF1A2B3C" has its alpha replaced the same way. Other inputs leave fadeStartColor and
     * fadeEndColor as they were and reuse them.
     */
    public Drawable buildFadeGradient(String color) {
        if (color.contains("#") && color.startsWith("#")) {
            StringBuffer stringBuffer = new StringBuffer(color);
            StringBuffer stringBuffer2 = new StringBuffer(color);

            // Length 7 is #RRGGBB, so an alpha pair is inserted after '#'; length 9 is #AARRGGBB,
            // so characters 1 to 2 are replaced.
            if (color.length() == 7) {
                stringBuffer.insert(1, "99");
                stringBuffer2.insert(1, "00");
                fadeStartColor = stringBuffer.toString();
                fadeEndColor = stringBuffer2.toString();

            } else if (color.length() == 9) {
                stringBuffer.replace(1, 3, "99");
                stringBuffer2.replace(1, 3, "00");
                fadeStartColor = stringBuffer.toString();
                fadeEndColor = stringBuffer2.toString();
            }
        }
        return createGradient(fadeStartColor, fadeEndColor);
    }

    @Override
    public void showEmptyState() {
        // Passes false with empty links and cover, the opposite flag to showDisplayVideo.
        setLiveVideo(false, "", "", "");
    }

    /**
     * Same scheme as buildFadeGradient with alphas CC and 99: "#1A2B3C" becomes "#CC1A2B3C" to
     * "#991A2B3C".
     */
    public Drawable buildHighlightGradient(String color) {
        if (color.contains("#") && color.startsWith("#")) {
            StringBuffer stringBuffer = new StringBuffer(color);
            StringBuffer stringBuffer2 = new StringBuffer(color);

            if (color.length() == 7) {
                stringBuffer.insert(1, "CC");
                stringBuffer2.insert(1, "99");
                gradientStartColor = stringBuffer.toString();
                gradientEndColor = stringBuffer2.toString();

            } else if (color.length() == 9) {
                stringBuffer.replace(1, 3, "CC");
                stringBuffer2.replace(1, 3, "99");
                gradientStartColor = stringBuffer.toString();
                gradientEndColor = stringBuffer2.toString();
            }
        }
        return createGradient(gradientStartColor, gradientEndColor);
    }

    /**
     * Forces alpha CC: "#1A2B3C" and "#401A2B3C" both give "#CC1A2B3C"; other inputs return the
     * previous prefixedColor.
     */
    public String toCcColor(String color) {
        if (color.contains("#") && color.startsWith("#")) {
            StringBuffer stringBuffer = new StringBuffer(color);
            if (color.length() == 7) {
                stringBuffer.insert(1, "CC");
                prefixedColor = stringBuffer.toString();
            } else if (color.length() == 9) {
                stringBuffer.replace(1, 3, "CC");
                prefixedColor = stringBuffer.toString();
            }
        }
        return prefixedColor;
    }

    /**
     * Single-button dialog using the cl_0099ff colour; its click listener adds no action of its
     * own.
     */
    public void showMessageDialog(String string) {
        DialogUtils.dialogMessage(getActivity(), string, "我知道了", R.color.cl_0099ff, true, new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
            }
        }).show();
    }

    /**
     * Formats a colour int as lowercase #aarrggbb, padding each channel to two digits: 0x80FF0A05
     * gives alpha "80", red "ff", green "0a", blue "05", so "#80ff0a05".
     */
    public String toHexColor(@ColorInt int argb) {
        int blue, red, green, alpha;
        String blue16String, red16String, green16String, alpha16String;
        alpha = Color.alpha(argb);
        red = Color.red(argb);
        green = Color.green(argb);
        blue = Color.blue(argb);
        String strHex;
        strHex = Integer.toHexString(alpha);
        for (int i = strHex.length(); i < 2; i++) {
            strHex = "0" + strHex;
        }
        alpha16String = strHex;
        strHex = Integer.toHexString(red);
        for (int i = strHex.length(); i < 2; i++) {
            strHex = "0" + strHex;
        }
        red16String = strHex;
        strHex = Integer.toHexString(blue);
        for (int i = strHex.length(); i < 2; i++) {
            strHex = "0" + strHex;
        }
        blue16String = strHex;
        // Green is converted after blue but placed before it in the output, keeping the alpha,
        // red, green, blue order.
        strHex = Integer.toHexString(green);
        for (int i = strHex.length(); i < 2; i++) {
            strHex = "0" + strHex;
        }
        green16String = strHex;
        strHex = "#" + alpha16String + red16String + green16String + blue16String;
        return strHex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreIV:
            // Both "more" controls open class selection in mode 2 and log the course-list
            // referrer; the log runs after the launch call.
            case R.id.moreTV:
                ViewUtility.skipToSelectClassActivity(getActivity(), 2);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("referrer_page", "课程-查看更多");
                    AnalyticsLogger.logJsonWithTag("courseList", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.placeIV:
            case R.id.placeSelectIV:
            case R.id.placeTV:
                // cityMissing chooses between opening city selection with request code 1 and a
                // dialog saying the city cannot be changed here.
                if (cityMissing) {
                    ViewUtility.skipToSelectCityActivity(getActivity(), 1);
                } else {
                    showMessageDialog(getActivity().getResources().getString(R.string.home_select_city_no));
                }
                break;
            case R.id.nearbyTV:
                AnalyticsLogger.logError("nearbyCampusClick");
                ViewUtility.skipToNearbySchoolActivity(getActivity());
                break;
            case R.id.searchLL:
                AnalyticsLogger.logError("searchClick");
                UmengEventTracker.getInstance().onEvent("searchClick");
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("referrer_page", "搜索");
                    AnalyticsLogger.logJsonWithTag("courseList", jsonObject3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewUtility.skipToSelectClassActivity(getActivity(), 1);
                break;
            case R.id.aboutTV:
                AnalyticsLogger.logError("aboutLorroRexPeiYouClick");
                // The about and purchase-guide buttons reuse the shared schemeItem, overwriting
                // its forward target before launching.
                schemeItem.setForward("http://s.school.example/course/about");
                SchemeFactory.startByForward(getActivity(), schemeItem);
                break;
            case R.id.buyTV:
                AnalyticsLogger.logError("buyCourseGuideClick");
                schemeItem.setForward("http://s.school.example/course/purchase_guide");
                SchemeFactory.startByForward(getActivity(), schemeItem);
                break;
            case R.id.loginOrLoadTV:
                // hasClasses routes this button to class selection; while it is false the button
                // leads to login.
                if (hasClasses) {
                    ViewUtility.skipToSelectClassActivity(getActivity(), 2);
                    break;
                }
                ViewUtility.skipToUserLoginActivity(getHostActivity());
                break;
            case R.id.messageIV:
                // The message centre opens only for a logged-in user, after logging the entry;
                // anyone else goes to login.
                if (Session.initInstance().isLogin()) {
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("click_message_center", "首页-消息入口");
                        AnalyticsLogger.logJsonWithTag("view_message_center", jsonObject1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ViewUtility.skipToNotificationMessageActivity(getActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Undoes onCreateView's one-time setup: releases the presenters, unbinds the views and
     * unregisters from EventBus. classPresenter and unbinder are used directly, so onCreateView
     * must have run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.release();
        }
        classPresenter.onComplete();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Copies a positive account city into prefs first, because initData reads the city id from
        // prefs for banners and quick entries.
        if (Session.initInstance().getUserInfo().cityId > 0) {
            CommonPrefs.getInstance(activity).setCityId(Session.initInstance().getUserInfo().cityId);
        }
        initData();
        // Runs after initData so analytics pick up the newly logged-in user.
        syncUserTracking();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stories are reloaded each time the fragment becomes visible again, but only for a
        // logged-in user.
        if (!hidden && Session.initInstance().isLogin()) {
            homePresenter.loadStories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no grade yet, a SelectCityPresenter for the stored city fetches grades, with this
        // fragment as its view.
        if (StringUtils.isEmpty(GradeNameHelper.getGradeName2())) {
            long cityId = CommonPrefs.getInstance(activity).getCityId();
            SelectCityPresenter presenter = new SelectCityPresenter(activity, this);
            presenter.loadGrades(cityId);
        }

        // Reloads only when both city name and grade are set and at least one differs from the
        // values recorded by the last showClasses, e.g. the city changed from "A" to "B" while the
        // fragment was paused.
        if (!StringUtils.isEmpty(CommonPrefs.getInstance(activity).getCityName()) && !StringUtils.isEmpty(GradeNameHelper.getGradeName2())) {
            if (!lastCityId.equals(CommonPrefs.getInstance(activity).getCityName()) || !lastGradeName.equals(GradeNameHelper.getGradeName2())) {
                initData();
            }
        }
        if (Session.initInstance().isLogin()) {
            homePresenter.loadStories();
        }
    }


    @Override
    public void stopRefresh() {
        // Removes and hides the paged quick-entry grid; the single-row default grid is left as it
        // is.
        if (fastVP != null) {
            if (fastVP.getChildCount() > 0) {
                fastVP.removeAllViews();
            }
            fastVP.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the scroll listener; the null check makes pause and resume no-ops while the view is
     * not bound.
     */
    public void pauseLiveVideo() {
        if (null != liveVideoDisplayView) {
            liveVideoDisplayView.pause();
        }
    }

    public void resumeLiveVideo() {
        if (null != liveVideoDisplayView) {
            liveVideoDisplayView.resume();
        }
    }


    @Override
    public void showNoNetwork() {
        // Uses the same change test as onResume, but shows the empty class state instead of
        // reloading.
        if (!StringUtils.isEmpty(CommonPrefs.getInstance(activity).getCityName()) && !StringUtils.isEmpty(GradeNameHelper.getGradeName2())) {
            if (!lastCityId.equals(CommonPrefs.getInstance(activity).getCityName()) || !lastGradeName.equals(GradeNameHelper.getGradeName2())) {
                hideLoading();
            }
        }
    }

    /**
     * Forces alpha 99 the same way toCcColor forces CC: "#1A2B3C" gives "#991A2B3C".
     */
    public String to99Color(String color) {
        if (color.contains("#") && color.startsWith("#")) {
            StringBuffer stringBuffer = new StringBuffer(color);
            if (color.length() == 7) {
                stringBuffer.insert(1, "99");
                prefixedColor = stringBuffer.toString();
            } else if (color.length() == 9) {
                stringBuffer.replace(1, 3, "99");
                prefixedColor = stringBuffer.toString();
            }
        }
        return prefixedColor;
    }

    /**
     * Starts true; initData reads it to keep the place icons hidden and to skip the automatic jump
     * to city selection.
     */
    boolean storyMode = true;

    /**
     * Switches between the stories layout and the city, search and course layout. It touches bound
     * views directly, so it must be called after onCreateView has bound them.
     */
    public void setStoryMode(boolean storyMode) {
        this.storyMode = storyMode;
        if (storyMode) {
            placeIV.setVisibility(View.GONE);
            placeTV.setVisibility(View.GONE);
            placeSelectIV.setVisibility(View.GONE);
            searchLL.setVisibility(View.GONE);
            llStories.setVisibility(View.VISIBLE);
            rlCourseList.setVisibility(View.GONE);
            classRemindCL.setVisibility(View.GONE);
        } else {
            placeIV.setVisibility(View.VISIBLE);
            placeTV.setVisibility(View.VISIBLE);
            placeSelectIV.setVisibility(View.VISIBLE);
            searchLL.setVisibility(View.VISIBLE);
            llStories.setVisibility(View.GONE);
            rlCourseList.setVisibility(View.VISIBLE);
            classRemindCL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClasses(final ClassesBean classesBean) {
        // Records the city name and grade shown, which onResume and showNoNetwork later compare
        // against.
        lastCityId = CommonPrefs.getInstance(activity).getCityName();
        lastGradeName = GradeNameHelper.getGradeName2();
        List<ClassListBean> classList = classesBean.value.list;
        // Fills the list only when there is at least one class and remindRV is bound; anything
        // else falls to the empty state.
        if (classList != null && classList.size() > 0 && remindRV != null) {
            hideErrorView();
            if (remindRV.getChildCount() > 0) {
                remindRV.removeAllViews();
            }
            classTV.setVisibility(View.VISIBLE);
            remindRV.setVisibility(View.VISIBLE);
            emptyLL.setVisibility(View.GONE);
            classAdapter.setData(classesBean.value.list);
            // The overridden default layout params make every row fill the list's width while
            // wrapping its height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            // Nested scrolling is turned off so the list scrolls with the outer remindNSV rather
            // than on its own.
            remindRV.setNestedScrollingEnabled(false);
            remindRV.setAdapter(classAdapter);
            remindRV.setLayoutManager(layoutManager);
            classAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassListBean>() {
                @Override
                public void onItemClick(View view, int position, ClassListBean item) {
                    // Online courses open the online detail page and every other type opens the
                    // regular class page, both tagged with the home-page source.
                    if (item.getCourseType() == CourseType.ONLINE_COURSE) {
                        ViewUtility.skipToOnlineClassDetailActivity(getContext(), item.classId, true, "首页");
                    } else {
                        ViewUtility.skipToClassDetailActivity(getContext(), item.classId, "首页");
                    }
                }
            });
        } else {
            // Clears stale rows and shows the no-course state, which also sets hasClasses so the
            // button opens class selection.
            classAdapter.clear();
            emptyLL.setVisibility(View.VISIBLE);
            remindHintTV.setText("抱歉暂无课程");
            loginOrLoadTV.setText("选课报名");
            hasClasses = true;
        }
    }

    @Override
    public void showBanners(BannerBean bannerBean) {
        // A null bean, null list or empty list hides the whole banner area.
        if (bannerBean != null && bannerBean.getValue() != null && bannerBean.getValue().size() > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && bannerAnimated) {
                hideErrorView();
            }
            bannerRL.setVisibility(View.VISIBLE);
            bannerList = bannerBean.getValue();
            List<String> images = new ArrayList<>();
            // Entries with an empty picture URL are left out of the image list.
            for (BannerBean.ValueBean valueBean : bannerList) {
                String imageUrl = valueBean.getPic();
                if (!TextUtils.isEmpty(imageUrl)) {
                    images.add(imageUrl);
                }
            }
            homeBanner.setImageLoader(new ImageLoader());
            homeBanner.setImages(images);
            homeBanner.setBannerAnimation(Transformer.Default);
            homeBanner.setViewPagerIsScroll(true);
            // Auto-play advances every 3000 ms, with up to 3 pages kept offscreen.
            homeBanner.setDelayTime(3000);
            homeBanner.setOffscreenPageLimit(3);
            homeBanner.setBannerStyle(2);
            homeBanner.start();
            homeBanner.startAutoPlay();

            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerBean.ValueBean valueBean = bannerList.get(position);
                    String scheme;
                    // linkMode 1 uses the keywords field as the scheme target; any other mode uses
                    // the url field.
                    if (valueBean.getLinkMode() == 1) {
                        scheme = valueBean.getKeywords();
                    } else {
                        scheme = valueBean.getUrl();
                    }
                    schemeItem.setForward(scheme);
                    SchemeFactory.startByForward(getActivity(), schemeItem);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("banner_id", valueBean.getAdId() + "");
                        AnalyticsLogger.logJsonWithTag("banner", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerIndicator.setIndicators(images.size());
            bannerIndicator.setCurrentIndex(0);
            // The indicator shows only when there are at least two images.
            bannerIndicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);

            // The page listener that keeps the indicator in step is attached only on Lollipop or
            // newer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentBannerPage = position;
                        if (bannerIndicator != null)
                            bannerIndicator.setCurrentIndex(position);
                    }
                });

            }
        } else {
            bannerRL.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        if (event == null) {
            return;
        }
        // Reloads the screen in its logged-out form, then resets analytics identity.
        initData();
        clearUserTracking();
    }

    @Subscribe
    public void onEvent(ChangeCityEvent event) {
        if (event == null) {
            return;
        }
        String cityName = CommonPrefs.getInstance(getActivity()).getCityName();
        long cityId = CommonPrefs.getInstance(getActivity()).getCityId();
        // The label keeps its old text when the stored name is empty; banners are reloaded for the
        // new city either way.
        if (!StringUtils.isEmpty(cityName)) {
            placeTV.setText(cityName);
        }
        String gradeName = GradeNameHelper.getGradeName2();
        homePresenter.loadBanners(cityId, gradeName);
    }

    @Subscribe
    public void onEvent(OnPaySuccessEvent event) {
        if (event == null) {
            return;
        }
        String gradeName = GradeNameHelper.getGradeName2();
        // A payment refreshes the class list for the current grade; with no grade nothing is
        // requested.
        if (!StringUtils.isEmpty(gradeName)) {
            filterParams.gradeName = gradeName;
            classPresenter.filterByStatus(filterParams);
        }
    }

    @Override
    public void showNewMessageCount(int total) {
        // Any positive total shows the dot; zero or a negative total hides it.
        if (total > 0) {
            if (null != isNewMessageIV)
                isNewMessageIV.setVisibility(View.VISIBLE);
        } else {
            if (null != isNewMessageIV)
                isNewMessageIV.setVisibility(View.GONE);

        }
    }

    @Subscribe
    public void onEvent(AdjustCourseEvent event) {
        if (event == null) {
            return;
        }
        //调整课程过后刷新我的课程列表
        String gradeName = GradeNameHelper.getGradeName2();
        if (!StringUtils.isEmpty(gradeName)) {
            filterParams.gradeName = gradeName;
            classPresenter.filterByStatus(filterParams);
        }

    }

    /**
     * Parses both colours with Color.parseColor, so each must be #RRGGBB or #AARRGGBB, and paints
     * them top to bottom.
     */
    public GradientDrawable createGradient(String startColor, String endColor) {
        int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};//分别为开始颜色，结束颜色
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // setGradientRadius applies only to radial gradients, and setColors repeats the colours
        // already given to the constructor.
        drawable.setGradientRadius(90f);
        drawable.setColors(colors);
        return drawable;
    }

    @Override
    public void showStories(StoryListBean storyListBean) {
        // A null or empty result leaves the current story views in place.
        if (storyListBean != null && storyListBean.getValue() != null && storyListBean.getValue().size() > 0) {
            // Old story views are removed first, then one StoriesListView is added per entry in
            // list order.
            llStories.removeAllViews();
            for (int i = 0; i < storyListBean.getValue().size(); i++) {
                StoryListBean.ValueBean valueBean = storyListBean.getValue().get(i);
                StoriesListView storiesListView = new StoriesListView(activity);
                storiesListView.setData(valueBean);
                llStories.addView(storiesListView);
            }
        }

    }

    @Override
    public void showFastEntrance(FastBean.ValueBean valueBean) {
        // Default entries fill one row of five cells in gridLayout; an empty or missing list hides
        // that grid.
        if (valueBean.getDefaultList() != null && valueBean.getDefaultList().size() > 0) {
            gridLayout.setVisibility(View.VISIBLE);
            gridLayout.setColumnCount(5);
            gridLayout.setRowCount(1);
            gridLayout.setOrientation(GridLayout.HORIZONTAL);
            fillFastGrid(valueBean.getDefaultList(), gridLayout, 5, R.layout.item_fast);
        } else {
            gridLayout.setVisibility(View.GONE);
        }
        if (valueBean.getSubjectList() != null && valueBean.getSubjectList().size() > 0) {
            List<FastBean.ValueBean.SubjectListBean> list = valueBean.getSubjectList();
            // The progress bar shows only when subjects need more than one page, i.e. more than
            // ten items.
            if (list.size() > 10) {
                fastPB.setVisibility(View.VISIBLE);
            } else {
                fastPB.setVisibility(View.GONE);
            }
            hideErrorView();
            // Paging example: 23 subjects give (23 + 9) / 10 = 3 pages holding 10, 10 and 3;
            // exactly 10 give one page.
            if (list.size() > 0) {
                // 每页10个，向上取整
                adapterViews(5, list.size() > 10 ? (list.size() + 9) / 10 : 1, list, false);
            }
        } else {
            // No subjects at all removes and hides the paged grid.
            stopRefresh();
        }
    }

    /**
     * Builds one five-column, two-row GridLayout per page and hands them to a fresh
     * GridPagerAdapter on fastVP.
     */
    private void adapterViews(int columnCount, int loopCount, List<FastBean.ValueBean.SubjectListBean> subjectList, boolean isHome) {
        List<FastBean.ValueBean.SubjectListBean> sub = new ArrayList<>();
        List<GridLayout> gridViews = new ArrayList<>();
        if (loopCount > 1) {
            for (int i = 0; i < loopCount; i++) {
                GridLayout gridLayout = new GridLayout(getActivity());
                gridLayout.setRowCount(2);
                gridLayout.setColumnCount(columnCount);
                gridLayout.setOrientation(GridLayout.HORIZONTAL);
                // Each pass takes the first ten remaining items, or all of them when ten or fewer
                // are left.
                if (subjectList.size() > 10) {
                    for (int j = 0; j < 10; j++) {
                        FastBean.ValueBean.SubjectListBean subjectListBean = subjectList.get(j);
                        sub.add(subjectListBean);
                    }
                } else {
                    sub.addAll(subjectList);
                }
                fillFastPage(sub, gridLayout, columnCount, isHome, loopCount);
                gridViews.add(gridLayout);
                // The used items are removed from subjectList itself, so the next pass starts at
                // the following ten.
                subjectList.removeAll(sub);
                sub.clear();
            }
        } else {
            GridLayout gridLayout = new GridLayout(getActivity());
            gridLayout.setRowCount(2);
            gridLayout.setColumnCount(columnCount);
            gridLayout.setOrientation(GridLayout.HORIZONTAL);
            fillFastPage(subjectList, gridLayout, columnCount, isHome, loopCount);
            gridViews.add(gridLayout);
        }
        // The bar's maximum is the page count, and page selection sets progress to position + 1:
        // with 3 pages, the second page gives 2 of 3.
        fastPB.setMax(loopCount);
        fastPB.setProgress(1);
        GridPagerAdapter gridPagerAdapter = new GridPagerAdapter(gridViews);
        fastVP.setAdapter(gridPagerAdapter);
        fastVP.setCurrentItem(0);
        fastVP.setVisibility(View.VISIBLE);
        // A new listener is added on each call without removing the earlier ones.
        fastVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fastPB.setProgress(position + 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages use the item_home_fast layout, while the single-row default grid uses item_fast.
     */
    private void fillFastPage(List<FastBean.ValueBean.SubjectListBean> subjectListBeen, GridLayout gridLayout, int columnCount, boolean isHome, int loopCount) {
        fillFastGrid(subjectListBeen, gridLayout, columnCount, R.layout.item_home_fast);
    }

    /**
     * Clears the grid, then inflates one cell per item with a fixed width, its name, an icon with
     * placeholder and failure images, and a tap that launches its jump URL and logs analytics.
     */
    private void fillFastGrid(List<FastBean.ValueBean.SubjectListBean> valueBeen, GridLayout fastGL, int columnCount, int layoutId) {
        // Cell width is the screen width less the x40 dimension, divided by the column count: 1040
        // px left over with 5 columns gives 208 px per cell.
        int layoutWidth = (int) (DeviceUtils.getDisplayWidth(getActivity()) - getActivity().getResources().getDimension(R.dimen.x40)) / columnCount;
        fastGL.removeAllViews();
        for (final FastBean.ValueBean.SubjectListBean subjectListBean : valueBeen) {
            View fastView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
            TextView fastNameTV = fastView.findViewById(R.id.fastNameTV);
            SimpleDraweeView fastIV = fastView.findViewById(R.id.fastIV);
            RelativeLayout fastRl = fastView.findViewById(R.id.fastRL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            fastRl.setLayoutParams(layoutParams);
            fastNameTV.setText(subjectListBean.getSubjectName());
            ImageLoader.with(getActivity()).placeholder(R.drawable.fast_defult, false).failureImage(R.drawable.fast_defult).backgroundImage(R.drawable.bg_post_image).load(subjectListBean.getSubjectIconUrl()).into(fastIV);
            fastGL.addView(fastView);
            // Each tap builds its own EntryItem, so cells never share a forward target.
            fastRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntryItem entryItem = new EntryItem();
                    entryItem.setForward(subjectListBean.getJumpUrl());
                    SchemeFactory.startByForward(getActivity(), entryItem);
                    JSONObject umengParam = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        umengParam.put("function_name", subjectListBean.getSubjectName());
                        jsonObject.put("referrer_page", "快捷入口");
                        AnalyticsLogger.logJsonWithTag("quickEntryClick", umengParam);
                        AnalyticsLogger.logJsonWithTag("courseList", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }
    }

    @Override
    public void showLoadError() {

    }


    /**
     * Pages are prebuilt GridLayouts kept in a list; instantiateItem returns the page itself as
     * its key, so isViewFromObject can compare by identity.
     */
    private class GridPagerAdapter extends PagerAdapter {
        List<GridLayout> gridViews;

        public GridPagerAdapter(List<GridLayout> gridViews) {
            this.gridViews = gridViews;
        }

        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing a page from the container keeps it in the list, so the same GridLayout is
            // added back when the pager returns to it.
            container.removeView(gridViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }

    }

    /**
     * Reloads everything initData covers and the display video.
     */
    @Override
    public void a(l_2 refreshlayout) {
        initData();
        refreshPresenter();
    }

    @Override
    public void b(l_2 refreshlayout) {

    }

    /**
     * Passes true with the video, jump and cover links from the result.
     */
    @Override
    public void showDisplayVideo(DisPlayVideoBean.ValueBean valueBean) {
        setLiveVideo(true, valueBean.getVideoLink(), valueBean.getTurnLink(), valueBean.getCoverLink());

    }

    /**
     * The drawable must report a positive intrinsic width and height, since a drawable without one
     * reports -1 and createBitmap rejects that size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;  // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 视频显示监听
     *
     * @param videoLink 视频地址
     * @param turnLink  跳转链接
     */
    public void setLiveVideo(boolean isEmpty, String videoLink, String turnLink, String coverImg) {
        // No-op while the live view is not bound.
        if (null != liveVideoDisplayView) {
            liveVideoDisplayView.setVideo(isEmpty, videoLink, turnLink, coverImg);
        }
    }
}
