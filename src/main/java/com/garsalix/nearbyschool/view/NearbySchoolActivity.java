/*
 * Shows a list of nearby campuses for the saved city and lets the user narrow it to one school
 * through a panel that expands over a dimming cover view. A single-shot location fix from the
 * AMapLocationClient, or its failure, triggers initData, which asks the presenter for both lists;
 * the presenter answers through showNearbySchools and showChooseSchools. The full list is kept in
 * nearbySchools, and the list the adapter currently shows is kept in shownSchools, which item
 * clicks read from. On API 23 and later, each onResume requests missing runtime permissions until
 * a denial switches that off and shows a dialog leading to app settings.
 */
package com.garsalix.nearbyschool.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lexuecloud.R;
import com.garsalix.bean.nearbyschool.ChooseSchool;
import com.garsalix.bean.nearbyschool.NearbySchool;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.expandablelayout.ExpandableWeightLayout;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.nearbyschool.adapter.ChooseSchoolAdapter;
import com.garsalix.nearbyschool.adapter.SchoolAdapter;
import com.garsalix.nearbyschool.contract.NearbySchoolContract;
import com.garsalix.nearbyschool.presenter.NearbySchoolPresenterImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 附近校校区
 */
public class NearbySchoolActivity extends BaseActivity implements View.OnClickListener, NearbySchoolContract.NearbySchoolView {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.nearbyRV)
    RecyclerView nearbyRV;
    private NearbySchoolPresenterImpl presenter;
    SchoolAdapter nearbyAdapter;
    ChooseSchoolAdapter chooseAdapter;
    @BindView(R.id.chooseRL)
    RelativeLayout chooseRL;
    @BindView(R.id.schoolTV)
    TextView schoolTV;
    @BindView(R.id.schoolIV)
    ImageView schoolIV;
    @BindView(R.id.chooseNearbyEl)
    ExpandableWeightLayout chooseNearbyEl;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.coverView)
    View coverView;
    @BindView(R.id.chooseNearbyRV)
    RecyclerView chooseNearbyRV;
    @BindView(R.id.nearbyEmptyLL)
    RelativeLayout nearbyEmptyLL;

    /**
     * Stays null until a location callback reports error code 0, and keeps the last good fix when
     * later attempts fail.
     */
    protected LatLng location;
    public AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;

    /**
     * Tracks whether the school panel is closed; every toggle of chooseNearbyEl also updates it,
     * so the chooseRL click knows which way to flip.
     */
    private boolean isCollapsed = true;
    private final static int REQUEST_CODE = 0;
    /**
     * Full result of the most recent location-based fetch; the school filter always picks from
     * this list, not from what is on screen.
     */
    private List<NearbySchool.ValueBean> nearbySchools;
    /**
     * The list currently shown in nearbyRV, which may be filtered, so that item positions resolve
     * to the visible entry.
     */
    private List<NearbySchool.ValueBean> shownSchools;
    /**
     * Requested in onResume; the background-location entry is removed again by
     * filterUngrantedPermissions while includeBackgroundLocation is false.
     */
    protected String[] permissions = new String[]{
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE, backgroundLocationPermission};
    private static String backgroundLocationPermission = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Cleared after the user denies any permission, so onResume stops asking again and leaves the
     * settings dialog as the only route.
     */
    private boolean shouldRequestPermissions = true; //是否请求授权标识
    private boolean includeBackgroundLocation = false; //是否包含后台定位权限


    //通过反射检查权限状态
    private int checkPermission(String permission) {
        // Starts at -1, which is not PERMISSION_GRANTED, so if the reflective call fails the
        // permission counts as ungranted and is requested.
        int permissionInt = -1;
        try {
            Method checkSelfPermissionMethod = getClass().getMethod("checkSelfPermission", String.class);
            permissionInt = (int) checkSelfPermissionMethod.invoke(this, permission);
        } catch (Throwable e) {
        }
        return permissionInt;
    }

    /**
     * Returns false when the reflective lookup or call throws, so a failure never adds a
     * permission on its own.
     */
    private boolean shouldShowRationale(String permission) {
        boolean boolRet = false;
        try {
            Method checkSelfPermissionMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
            boolRet = (boolean) checkSelfPermissionMethod.invoke(this, permission);
        } catch (Throwable e) {

        }
        return boolRet;
    }

    private void initData() {
        // When offline, no nearby request is sent; the retry listener shows the loading state and
        // runs initData again one second later, repeating until a connection exists.
        if (!NetworkUtils.isConnected(this)) {
            hideErrorView();
            setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
            errorView.setErrorListener(new BaseErrorView.ErrorListener() {
                @Override
                public void OnErrorRefresh() {
                    setupErrorView(BaseErrorView.ErrorState.Loading);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 1 * 1000);
                }
            });
        }
        else {
            //如果断网再次进入则现实加载中画面
            hideErrorView();
            setupErrorView(BaseErrorView.ErrorState.Loading);
            // Clears the previous full list so a school filter picked before the new results
            // arrive matches nothing, rather than matching stale entries.
            nearbySchools = new ArrayList<>();
            // Without a fix, -66 is sent as both latitude and longitude; with a fix, the real
            // coordinates replace them. The fixed -66 third argument is passed through unchanged.
            double lng = -66;
            double lat = -66;
            if (null != location) {
                lat = location.latitude;
                lng = location.longitude;
            }
            presenter.fetchNearbySchools(CommonPrefs.getInstance(this).getCityId(), -66, lat, lng);
        }
        // Runs in both branches, so the school picker is requested even while offline.
        presenter.fetchChooseSchools(CommonPrefs.getInstance(this).getCityId());
    }

    private void initView() {
        backIV.setOnClickListener(this);
        chooseRL.setOnClickListener(this);
        coverView.setOnClickListener(this);
    }

    @Override
    public void showNearbySchools(final List<NearbySchool.ValueBean> schools, boolean isMyLocation) {
        hideErrorView();
        // Only results flagged as the user's location replace the full list that the school filter
        // draws from; other results are shown without changing it.
        if (isMyLocation) {
            nearbySchools = schools;
        }
        nearbyAdapter.setData(schools);
        shownSchools = schools;
        // The adapter, layout manager and click listener are attached again on every delivery, so
        // calling this method repeatedly just refreshes the same RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        nearbyRV.setAdapter(nearbyAdapter);
        nearbyRV.setLayoutManager(manager);
        nearbyAdapter.setOnItemClickListener(new SchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the list the adapter currently shows, so positions from the filtered view
                // index the visible entry.
                ViewUtility.skipToNearbySchoolDetailActivity(NearbySchoolActivity.this, shownSchools.get(position).getCampusId());
            }
        });
    }

    @Override
    public void showChooseSchools(final List<ChooseSchool.ValueBean> chooseSchools) {
        hideErrorView();
        // With a single school there is nothing to choose between, so the label and arrow are
        // hidden, although the panel is still filled.
        if (chooseSchools.size() == 1) {
            schoolTV.setVisibility(View.GONE);
            schoolIV.setVisibility(View.GONE);
        }
        else {
            schoolTV.setVisibility(View.VISIBLE);
            schoolIV.setVisibility(View.VISIBLE);
        }
        // Inserts an "unlimited" entry at index 0 of the caller's list; position 0 later means no
        // filter. For example, three schools become four rows.
        ChooseSchool.ValueBean school = new ChooseSchool.ValueBean();
        school.setSchoolName("不限");
        chooseSchools.add(0, school);
        // Sized after the insert, so the extra row counts toward the panel height.
        adjustLayoutWeights(chooseSchools.size());
        // Resets every flag and then selects row 0, so a fresh load always starts unfiltered.
        for (ChooseSchool.ValueBean vb : chooseSchools) {
            vb.setSelected(false);
        }
        chooseSchools.get(0).setSelected(true);
        chooseAdapter.setData(chooseSchools);
        LinearLayoutManager chooseManager = new LinearLayoutManager(this);
        chooseManager.setOrientation(LinearLayoutManager.VERTICAL);
        chooseNearbyRV.setAdapter(chooseAdapter);
        chooseNearbyRV.setLayoutManager(chooseManager);
        //已选学校列表点击事件
        chooseAdapter.setOnItemClickListener(new SchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks made while the panel is still opening or closing are ignored, which keeps
                // isCollapsed in step with the layout.
                if (!chooseNearbyEl.IsAnimating()) {
                    for (ChooseSchool.ValueBean vb : chooseSchools) {
                        vb.setSelected(false);
                    }
                    chooseSchools.get(position).setSelected(true);
                    chooseAdapter.setData(chooseSchools);
                    schoolTV.setTextColor(getResources().getColor(R.color.cl_ff333333));
                    // The cover is hidden 600 ms later instead of at once, so it is still there
                    // while the panel collapses.
                    coverView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coverView.setVisibility(View.GONE);
                        }
                    }, 600);
                    if (position != 0) {
                        List<NearbySchool.ValueBean> selectedNearbySchoolArray = new ArrayList<>();
                        // Filters the full list, not the shown one, by matching school id.
                        // Choosing school B after school A therefore still finds B's campuses.
                        for (NearbySchool.ValueBean n : nearbySchools) {
                            if (n.getSchoolId() == chooseSchools.get(position).getSchoolId()) {
                                selectedNearbySchoolArray.add(n);
                            }
                        }
                        nearbyAdapter.setData(selectedNearbySchoolArray);
                        shownSchools = selectedNearbySchoolArray;
                        String schoolStr;
                        // Names longer than five characters are cut to their first five characters
                        // followed by "...". For example, a seven-character name shows five
                        // characters and the ellipsis, while a five-character name is shown whole.
                        if (chooseSchools.get(position).getSchoolName().length() > 5) {
                            schoolStr = chooseSchools.get(position).getSchoolName().substring(0, 5) + "...";
                        }
                        else {
                            schoolStr = chooseSchools.get(position).getSchoolName();
                        }
                        schoolTV.setText(schoolStr);
                    }
                    else {
                        // Row 0 restores the full list and the default "学校" label.
                        nearbyAdapter.setData(nearbySchools);
                        shownSchools = nearbySchools;
                        schoolTV.setText("学校");
                    }
                    chooseNearbyEl.toggle();
                    isCollapsed = true;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.chooseRL:
                // Opening shows the cover and makes it clickable first, so taps outside the panel
                // go to the coverView case and close the panel.
                if (isCollapsed) {
                    coverView.setVisibility(View.VISIBLE);
                    coverView.setClickable(true);
                    chooseNearbyEl.toggle();
                    isCollapsed = false;
                    schoolTV.setTextColor(getResources().getColor(R.color.cl_ff0082f5));
                }
                else {
                    chooseNearbyEl.toggle();
                    isCollapsed = true;
                    schoolTV.setTextColor(getResources().getColor(R.color.cl_ff333333));
                    coverView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coverView.setVisibility(View.GONE);
                        }
                    }, 600);
                }
                break;
            // Tapping the cover always closes the panel; this case is only reachable while the
            // cover is visible, which means the panel is open.
            case R.id.coverView:
                chooseNearbyEl.toggle();
                isCollapsed = true;
                schoolTV.setTextColor(getResources().getColor(R.color.cl_ff333333));
                coverView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coverView.setVisibility(View.GONE);
                    }
                }, 600);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbyschool);
        ButterKnife.bind(this);
        // The presenter and both adapters are created before startLocation, because its callback
        // can call initData and the show methods, which use them.
        presenter = new NearbySchoolPresenterImpl(this, this);
        nearbyAdapter = new SchoolAdapter(this);
        chooseAdapter = new ChooseSchoolAdapter(this);
        //注册EventBus总线
        EventBus.getDefault().register(this);
        //开启定位
        startLocation();
        initView();
        // The empty-state layout becomes the host for error and loading views, and loading is
        // shown until the first results arrive.
        setupErrorView(nearbyEmptyLL);
        setupErrorView(BaseErrorView.ErrorState.Loading);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; the location client is
        // destroyed so no callback arrives after the activity is gone.
        super.onDestroy();
        // 取消注册EventBus对象
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    //当登录成功以后会自动走此方法
    @Subscribe
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        // A login reloads both lists with whatever location is currently held.
        if (loginSuccessEvent == null) return;
        initData();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                // Only answers to this activity's own request code are handled. A single denied
                // permission shows the dialog and stops further automatic requests.
                if (requestCode == REQUEST_CODE) {
                    boolean isHasPermission = allGranted(paramArrayOfInt);
                    if (!isHasPermission) {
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
        // Runs on every resume, including the first one after onCreate, so the permission prompt
        // appears as soon as the screen is shown.
        try {
            super.onResume();
            if (Build.VERSION.SDK_INT >= 23) {
                if (shouldRequestPermissions) {
                    requestPermissionsIfNeeded(this.permissions);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //开启定位
        startLocation();
    }

    @TargetApi(23)
    private List<String> filterUngrantedPermissions(String... permissions) {
        List<String> permissionArray = null;
        try {
            permissionArray = new ArrayList<>();
            // Before API 23, or when the target SDK is below 23, nothing counts as ungranted. The
            // result is an empty list, and null only when an exception occurs.
            if (Build.VERSION.SDK_INT < 23 || getApplicationInfo().targetSdkVersion < 23) {
                return permissionArray;
            }
            for (String permission : permissions) {
                // A permission is kept when it is not granted, or when the system says to show a
                // rationale.
                if (checkPermission(permission) != PackageManager.PERMISSION_GRANTED || shouldShowRationale(permission)) {
                    // Background location is dropped unless includeBackgroundLocation is set;
                    // every other permission that passed the check is kept.
                    if (!(!includeBackgroundLocation && backgroundLocationPermission.equals(permission))) {
                        permissionArray.add(permission);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return permissionArray;
    }


    @TargetApi(23)
    private void requestPermissionsIfNeeded(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT < 23 || getApplicationInfo().targetSdkVersion < 23) {
                return;
            }
            List<String> noGrantedPermissionArray = this.filterUngrantedPermissions(permissions);
            // A null result from the filter is treated as nothing to request.
            if (null == noGrantedPermissionArray) {
                return;
            }

            if (noGrantedPermissionArray.size() > 0) {
                String[] requestPermissions = noGrantedPermissionArray
                        .toArray(new String[noGrantedPermissionArray.size()]);

                try {
                    /** Android 官方在Activity中提供了方法 【requestPermissions】 */
                    Method requestPermission = getClass().getMethod(
                                                                           "requestPermissions", new Class[] {
                                                                                                                    String[].class, int.class
                    });
                    // The system answers through onRequestPermissionsResult with REQUEST_CODE.
                    requestPermission.invoke(this, requestPermissions, REQUEST_CODE);
                } catch (Throwable e) {

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startLocation() {
        //初始化定位
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // A single fix with the cache disabled, so each call reports a fresh position or an error,
        // and then stops.
        locationOption.setOnceLocation(true);//单次定位
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        AMapLocationListener locationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Every outcome calls initData, so the lists load even without a fix. Only error
                // code 0 updates location; otherwise the last good value, or null, is used.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        initData();
                    }
                    else {
                        initData();
                    }
                }
                else {
                    initData();
                }
            }
        };
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    private void showPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限");

            // Cancel only closes the dialog; because shouldRequestPermissions is already false,
            // the user is not asked again until the activity is recreated.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        openAppSettings();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            // The dialog cannot be dismissed by tapping outside or pressing back; one of its two
            // buttons must be used.
            builder.setCancelable(false);

            builder.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI opens the details page for this app, where permissions can be
            // changed.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void openLocationSettings() {
        try {
            // Any failure to start the system location settings screen is only printed.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty result array, which the system can deliver when a request is interrupted, counts as
     * fully granted. An exception while reading the array also ends in true.
     */
    private boolean allGranted(int[] paramArrayOfInt) {
        try {
            for (int i : paramArrayOfInt) {
                if (i != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    //设置底部占位view的权重
    private void adjustLayoutWeights(int chooseNum) {
        //屏幕高度
        float height = DeviceUtils.getDisplayHeight(this);
        // Each weight is a share of the display height. For example, with a 1800 px display, y91
        // at 90 px and 4 rows, the panel weight is 90×4/1800 = 0.2. With y89 at 90 px the top
        // weight is 0.05, so the bottom weight is 0.75, and the three weights add up to 1.
        float expandWeight = getResources().getDimension(R.dimen.y91) * chooseNum / height;
        float topWeight = getResources().getDimension(R.dimen.y89) / height;
        float bottomWeight = 1f - expandWeight - topWeight;
        //将修改后的参数设回每个view中
        LinearLayout.LayoutParams layoutParamsTop =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, topWeight);
        topView.setLayoutParams(layoutParamsTop);
        LinearLayout.LayoutParams layoutParamsBottom =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, bottomWeight);
        bottomView.setLayoutParams(layoutParamsBottom);
        chooseNearbyEl.setExpandWeight(expandWeight);
    }
}
