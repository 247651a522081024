/*
 * Shows the details of one campus: onCreate reads a long id from the intent, the presenter fetches
 * it, and the presenter answers through showDetail or showInvalidDetail. showDetail stores the
 * bean, and the location and phone click handlers need that bean. On each onResume, the runtime
 * permissions are requested through reflection until a request comes back denied. Each onResume
 * also rebuilds a one-shot AMap location client that stores a successful fix in currentLatLng.
 * Collapsing the app bar fades in the header background, swaps the back icon and shows the title.
 * The range for this is measured when the window gains focus.
 */
package com.garsalix.nearbyschool.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.nearbyschool.NearbySchoolDetailBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.nearbyschool.contract.NearbySchoolDetailContract;
import com.garsalix.nearbyschool.presenter.NearbySchoolDetailPresenterImpl;

import image.loader.core.ImageLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the contract's view for the presenter, and as its own app bar offset listener.
 */
public class NearbySchoolDetailActivity extends BaseActivity implements NearbySchoolDetailContract.NearbySchoolDetailView, AppBarLayout.OnOffsetChangedListener {

    /**
     * onCreate reads this extra with getLongExtra and a default of 0, so a missing extra fetches
     * the detail for id 0.
     */
    public static final String SCHOOL_ID_EXTRA = "school_id";

    /**
     * Host view that setupErrorView uses for the loading and error overlays.
     */
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.headBar)
    Toolbar mHeadBar;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.headBar_bg)
    View mHeadBarBg;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.imgSchool)
    SimpleDraweeView imgSchool;
    /**
     * Its id comes from a different R class than the other bindings. It is shown only when the app
     * bar is fully collapsed.
     */
    @BindView(io.rong.imlib.R.id.title)
    TextView mTitle;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.locationTV)
    TextView locationTV;
    @BindView(R.id.llTele)
    LinearLayout llTele;
    @BindView(R.id.teleTV)
    TextView teleTV;
    @BindView(R.id.llSchoolDesc)
    LinearLayout llSchoolDesc;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.llImageList)
    LinearLayout llImageList;
    /**
     * Returned by ButterKnife.bind in onCreate. unbind runs last in onDestroy, after the location
     * client is released.
     */
    private Unbinder unbinder;
    private NearbySchoolDetailContract.NearbySchoolDetailPresenter presenter;

    /**
     * Kept so the error view's refresh can fetch the same campus again.
     */
    private long schoolId;
    /**
     * Stays 0 until the window first gains focus. While it is 0, onOffsetChanged does nothing,
     * which also keeps it from dividing by zero.
     */
    private float appBarScrollRange;
    /**
     * Null until showDetail receives a bean with a non-null value. The click handlers check it
     * before reading campus data.
     */
    private NearbySchoolDetailBean schoolDetailBean;
    /**
     * Replaced on every onResume by startLocating, then destroyed and nulled in onDestroy.
     */
    public AMapLocationClient locationClient;

    AMapLocationClientOption locationOption;
    /**
     * Set only by a fix whose error code is 0, so a failed fix leaves the previous value in place.
     */
    protected LatLng currentLatLng;

    // 为 true 时才会申请后台定位权限
    private boolean requestBackgroundLocation = false;
    /**
     * Includes background location. filterDeniedPermissions drops it while
     * requestBackgroundLocation is false. The static field it reads is initialized at class load,
     * before this instance initializer runs, so the entry is the real string.
     */
    protected String[] requiredPermissions = new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            backgroundLocationPermission};
    /**
     * Cleared after a denied result, so later resumes stop prompting and the settings dialog
     * appears only once per activity instance.
     */
    private boolean shouldRequestPermissions = true;
    /**
     * Matches the literal 0 that requestPermissionsIfNeeded passes to requestPermissions.
     */
    private static final int REQUEST_CODE = 0;


    /**
     * Calls checkSelfPermission through reflection. Any failure leaves -1, which equals
     * PackageManager.PERMISSION_DENIED, so an error counts as not granted.
     */
    private int checkPermission(String permission) {
        int result = -1;
        try {
            Method checkSelfPermission = getClass().getMethod("checkSelfPermission", String.class);
            result = ((Integer) checkSelfPermission.invoke(this, permission)).intValue();
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * 是否应该展示获取权限的解释
     *
     * @param permission 权限
     * @return true表示需要展示权限解释
     */
    private boolean shouldShowRationale(String permission) {
        // A reflection failure returns false, so the permission is then filtered only on its grant
        // state.
        boolean result = false;
        try {
            Method shouldShowRequestPermissionRationale = getClass().getMethod(
                    "shouldShowRequestPermissionRationale", String.class);
            result = ((Boolean) shouldShowRequestPermissionRationale.invoke(this,
                    permission)).booleanValue();
        } catch (Throwable e) {

        }
        return result;
    }

    private void initData() {
        presenter.fetchDetail(schoolId);
    }

    /**
     * The page shows the loading state until the presenter responds. From KitKat on, content draws
     * under the status bar, so both bars are made taller by the status bar height plus y84. For
     * example, a 72 px status bar and a y84 of 120 px give bars 192 px tall. The cast truncates
     * any fractional dimension.
     */
    private void initView() {
        setupErrorView(rootView);
        setupErrorListener();
        showPageLoading();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams mTitleBarParams = mTitleBar.getLayoutParams();
            mTitleBarParams.height = getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.y84);
            mTitleBar.setLayoutParams(mTitleBarParams);
            CollapsingToolbarLayout.LayoutParams mHeadBarParams = (CollapsingToolbarLayout.LayoutParams) mHeadBar.getLayoutParams();
            mHeadBarParams.height = getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.y84);
            mHeadBar.setLayoutParams(mHeadBarParams);
        }
        // Registered here, but it has no effect until onWindowFocusChanged sets appBarScrollRange.
        appbar.addOnOffsetChangedListener(this);
    }

    private void setupErrorListener() {
        // Retrying fetches the same id again, and the answer again arrives through showDetail or
        // showInvalidDetail.
        this.errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                presenter.fetchDetail(schoolId);
            }
        });
    }


    /**
     * This runs on every onResume, so each call builds a fresh client and option. The earlier
     * client is destroyed before it is replaced.
     */
    private void startLocating() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // 初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 单次定位，不使用缓存
        locationOption.setOnceLocation(true);
        locationOption.setLocationCacheEnable(false);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        AMapLocationListener mCurrentLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Every branch calls updateLocation. Only error code 0 replaces currentLatLng, so
                // a null or failed fix keeps the last known position.
                if (location != null) {
                    location.getErrorCode();
                    if (location.getErrorCode() == 0) {
                        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        updateLocation();
                    } else {
                        updateLocation();
                    }
                } else {
                    updateLocation();
                }
            }
        }

                ;
        // The listener is attached before startLocation, so the single fix is delivered to it.
        locationClient.setLocationListener(mCurrentLocationListener);
        //开启定位
        locationClient.startLocation();
    }

    /**
     * Runs before setContentView in onCreate. KitKat gets a translucent status bar. Lollipop and
     * later drop that flag and instead lay out behind a transparent status bar. Either way the
     * header image reaches the top edge, and initView pads the bars to compensate.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 显示缺少权限提示
     */
    private void showPermissionDialog() {
        // Errors while building or showing the dialog are printed and ignored.
        // setCancelable(false) means the user must press one of the two buttons.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限");

            // The negative button only dismisses the dialog. Prompting stays off because
            // onRequestPermissionsResult has already cleared shouldRequestPermissions.
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            builder.setPositiveButton("设置",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                openAppSettings();
                            } catch (Throwable e) {

                                e.printStackTrace();
                            }
                        }
                    });

            builder.setCancelable(false);

            builder.show();
        } catch (Throwable e) {

            e.printStackTrace();
        }
    }

    /**
     * 启动应用的设置
     */
    private void openAppSettings() {
        try {
            // The package: URI opens this app's own details page, where permissions can be
            // granted.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Throwable e) {

            e.printStackTrace();
        }
    }

    /**
     * 启动gps设置界面
     */
    private void openLocationSettings() {
        try {
            // 转到手机设置界面，用户设置GPS
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags must be set before setContentView. Views must be bound before initView
        // touches them, and the presenter and schoolId must exist before initData fetches.
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_school_detail);
        unbinder = ButterKnife.bind(this);

        presenter = new NearbySchoolDetailPresenterImpl(this);
        schoolId = getIntent().getLongExtra(SCHOOL_ID_EXTRA, 0);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onComplete();
        // Destroying the client stops any pending location request before the views are unbound.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when expanded and grows negative as the bar collapses. For a range
        // of 400, an offset of -100 gives alpha 0.25. At -400 the background is opaque, the dark
        // back icon is used and the title appears.
        if (appBarScrollRange != 0) {
            float percentage = (float) Math.abs(verticalOffset) / appBarScrollRange;
            mHeadBarBg.setAlpha(percentage);
            if (Math.abs(verticalOffset) >= appBarScrollRange) {
                mBack.setImageResource(R.drawable.icon_nav_return);
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mBack.setImageResource(R.drawable.icon_teacherhome_return_white);
                mTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only on Android M and later, and only for request code 0. verifyPermissions returns
     * true for an empty result array, so a cancelled request counts as granted and triggers no
     * dialog.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestCode == REQUEST_CODE) {
                    if (!verifyPermissions(grantResults)) {
                        showPermissionDialog();
                        shouldRequestPermissions = false;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            super.onResume();
            // Prompts on every resume until a denial clears the flag. startLocating runs after
            // this block whatever the permission outcome.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldRequestPermissions) {
                    requestPermissionsIfNeeded(requiredPermissions);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        startLocating();
    }

    @OnClick({R.id.back, R.id.llLocation, R.id.llTele})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llLocation:
                // Taps that arrive before showDetail stores a bean are ignored.
                if (schoolDetailBean == null) {
                    break;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        // Both mode branches log the same viewRoute event and open the map with
                        // the campus name and coordinates. The mode read only matters when it
                        // throws SettingNotFoundException, which skips the map.
                        int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

                        if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("referrer_page", "附近校区");
                                AnalyticsLogger.logJsonWithTag("viewRoute", jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AnalyticsLogger.logMessage("");
                            // This assumes showDetail has already stored a bean with a non-null
                            // value. A tap before the detail loads returns early above.
                            ViewUtility.skipToMapActivity(this, schoolDetailBean.getValue().getCampusName(), String.valueOf(schoolDetailBean.getValue().getLatitude()), String.valueOf(schoolDetailBean.getValue().getLongitude()));
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("referrer_page", "附近校区");
                                AnalyticsLogger.logJsonWithTag("viewRoute", jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AnalyticsLogger.logMessage("");
                            ViewUtility.skipToMapActivity(this, schoolDetailBean.getValue().getCampusName(), String.valueOf(schoolDetailBean.getValue().getLatitude()), String.valueOf(schoolDetailBean.getValue().getLongitude()));
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Before KitKat, the location mode is not read. The event is logged and the
                    // map opens without the extra logMessage call.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("referrer_page", "附近校区");
                        AnalyticsLogger.logJsonWithTag("viewRoute", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ViewUtility.skipToMapActivity(this, schoolDetailBean.getValue().getCampusName(), String.valueOf(schoolDetailBean.getValue().getLatitude()), String.valueOf(schoolDetailBean.getValue().getLongitude()));
                }

                break;
            case R.id.llTele:
                // The dialog opens only for a non-empty contact. The right button uses
                // ACTION_DIAL, which opens the dialer with the number filled in but does not place
                // the call.
                if (schoolDetailBean != null && !TextUtils.isEmpty(schoolDetailBean.getValue().getContactWay())) {
                    DialogUtils.dialogMessage(this, schoolDetailBean.getValue().getContactWay(), "取消", "呼叫", new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                            if (type.equals(CustomDialog.CustomDialogClickType.RIGHT)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                        .parse("tel:" + schoolDetailBean.getValue().getContactWay()));
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured sizes are only valid after layout, which is why this waits for focus. For
        // example, a 600 px collapsing layout with a 200 px toolbar gives a range of 400. The
        // range is recomputed each time focus returns.
        if (hasFocus)
            appBarScrollRange = mCollapsingToolbarLayout.getMeasuredHeight() - mHeadBar.getMeasuredHeight();
    }

    public void updateLocation() {
        if (currentLatLng != null) {
            double latitude = currentLatLng.latitude;
            double longitude = currentLatLng.longitude;
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If it is not found, the result
     * is 0 and the bars get only the y84 height.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourcesId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourcesId > 0) {
            result = res.getDimensionPixelSize(resourcesId);
        }
        return result;
    }

    /**
     * 需要动态调用方法获取新方法的调用
     * 不要直接调用新方法
     */
    @TargetApi(23)
    private List<String> filterDeniedPermissions(String[] permissions) {
        // Keeps each permission that is not granted or that wants a rationale. Below M, or when
        // the target SDK is below M, the list is empty. Any exception returns null instead.
        List<String> deniedPermissionList = null;
        try {
            deniedPermissionList = new ArrayList<String>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        if (checkPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                                shouldShowRationale(permission)) {
                            // With the flag false, a denied ACCESS_BACKGROUND_LOCATION is skipped
                            // while a denied ACCESS_FINE_LOCATION is still added.
                            if (requestBackgroundLocation || !backgroundLocationPermission.equals(permission)) {
                                deniedPermissionList.add(permission);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            deniedPermissionList = null;
        }
        return deniedPermissionList;
    }

    /**
     * 需要动态调用方法获取新方法的调用
     * 不要直接调用新方法
     */
    @TargetApi(23)
    private void requestPermissionsIfNeeded(String[] permissions) {
        List<String> deniedPermissionList;
        try {
            // A null or empty list also returns early, so requestPermissions is only called when
            // something is missing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                return;
            }
            deniedPermissionList = filterDeniedPermissions(permissions);
            if (deniedPermissionList == null) {
                return;
            }
            if (deniedPermissionList.size() <= 0) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        try {
            String[] deniedPermissionArray = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            Method requestPermissions = getClass().getMethod("requestPermissions",
                    new Class[]{String[].class, int.class});
            // Request code 0 routes the answer to onRequestPermissionsResult. Reflection failures
            // are swallowed, so no prompt appears.
            requestPermissions.invoke(this, deniedPermissionArray, 0);
        } catch (Throwable e) {
        }
    }

    @Override
    public void showDetail(NearbySchoolDetailBean detailBean) {
        // The error view is hidden even for an invalid bean. A null bean or value leaves the views
        // and schoolDetailBean unchanged.
        hideErrorView();
        if (detailBean != null && detailBean.getValue() != null) {
            schoolDetailBean = detailBean;
            // The header always shows the bundled campusbanner drawable, not an image from the
            // response.
            ImageLoader
                    .with(this)
                    .placeholder(R.color.cl_f8f8f8, false)
                    .displayMode(1)
                    .loadResource(R.drawable.campusbanner)
                    .into(imgSchool);
            // Concatenating with "" turns a null field into the text "null" rather than throwing.
            tvSchoolName.setText("" + detailBean.getValue().getCampusName());
            locationTV.setText("" + detailBean.getValue().getAddress());
            teleTV.setText("" + detailBean.getValue().getContactWay());
            // The description section is hidden only when there is no description text and no
            // pictures. Otherwise each part is shown or hidden on its own.
            if (TextUtils.isEmpty(detailBean.getValue().getCampusDes()) && (detailBean.getValue().getCampusPictureResponseList() == null || detailBean.getValue().getCampusPictureResponseList().size() <= 0)) {
                llSchoolDesc.setVisibility(View.GONE);
            } else {
                llSchoolDesc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detailBean.getValue().getCampusDes())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(detailBean.getValue().getCampusDes());
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
                if (detailBean.getValue().getCampusPictureResponseList() != null && detailBean.getValue().getCampusPictureResponseList().size() > 0) {
                    llImageList.setVisibility(View.VISIBLE);
                    // Each picture becomes a new SimpleDraweeView appended to llImageList with a
                    // transparent border.
                    for (NearbySchoolDetailBean.ValueBean.CampusPicUrl campusPicUrl : detailBean.getValue().getCampusPictureResponseList()) {
                        ImageView image = new SimpleDraweeView(this);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader builder;
                        builder = ImageLoader
                                .with(this)
                                .placeholder(R.color.cl_f8f8f8, false)
                                .loadUrl(campusPicUrl.url);
                        builder.border((int) getResources().getDimension(R.dimen.x2), getResources().getColor(R.color.transparent));
                        builder.into(image);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        // Width is the screen width minus 30 dp, and the height keeps the
                        // picture's aspect ratio in integer math. For example, 1080 px minus 90 px
                        // gives 990, and an 800×600 picture gets 990*600/800 = 742 after
                        // truncation.
                        lp.width = dm.widthPixels - DisplayUtils.dip2px(this, 30);
                        lp.height = lp.width * campusPicUrl.height / campusPicUrl.width;
                        // A 15 dp top margin separates consecutive pictures.
                        lp.topMargin = DisplayUtils.dip2px(this, 15);
                        llImageList.addView(image, lp);
                    }
                } else {
                    llImageList.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Returns false at the first result that is not granted. An empty array, or an exception
     * during the loop, returns true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        try {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void showInvalidDetail(NearbySchoolDetailBean s) {
        // A null bean or empty message shows the network-unavailable state. A message is toasted
        // first and then the generic error state is shown.
        if (s == null || TextUtils.isEmpty(s.message)) {
            setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
        } else {
            ToastManager.getInstance().showToastCenter(this, s.message, ToastManager.TOAST_TYPE.ERROR);
            setupErrorView(BaseErrorView.ErrorState.Error);
        }
    }

    /**
     * Being static, it is set when the class loads, before requiredPermissions is built for any
     * instance.
     */
    private static String backgroundLocationPermission = "android.permission.ACCESS_BACKGROUND_LOCATION";
}
