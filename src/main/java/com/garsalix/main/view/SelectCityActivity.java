/*
 * Lets the user pick a city, and in some flows a grade, from lists that a presenter loads, and can
 * also locate the device to suggest a city. onCreate binds the views, registers with EventBus,
 * reads the flow type from the intent and asks the presenter for cities. The presenter answers
 * through showCities, showGrades and showLocateState. One RecyclerView switches between the city
 * adapter, which carries a letter index, and the grade adapter, and isCityMode records which one
 * is shown so the click, scroll and back handlers act on the right list. Locating uses a
 * single-shot AMap client that starts only after the location service and runtime permissions are
 * checked, and its result is matched by name against the loaded cities.
 */
package com.garsalix.main.view;

import android.Manifest;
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
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.bean.home.GradesBean;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.info.GradeNameHelper;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.index.WaveSideBar;
import com.garsalix.common.view.recyclerview.CustomRecyclerView;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.eventbus.base.main.ChangeCityEvent;
import com.garsalix.eventbus.base.main.ChangeGradeEvent;
import com.garsalix.eventbus.my.AddStudentSuccessEvent;
import com.garsalix.home.contract.CityContract;
import com.garsalix.home.presenter.SelectCityPresenter;
import com.garsalix.main.adapter.CityAdapterV2;
import com.garsalix.main.adapter.GradesAdapter;

import widget.index.decoration.CityIndexDecoration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换城市的页面
 */
public class SelectCityActivity extends BaseActivity implements CityContract.CityView, View.OnClickListener {

    /**
     * Request code sent with the runtime permission request and checked in
     * onRequestPermissionsResult, so only the answer to this request starts locating.
     */
    private static final int REQUEST_CODE_LOCATION = 0;

    /**
     * Letters shown in the side bar. Tapping one scrolls to the first city whose initials equal
     * it, so these entries must match the strings that getNameInitials returns.
     */
    private static final String[] INDEX_LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * Intent extra key read in onCreate to choose the flow. When the extra is absent, the flow
     * defaults to 2.
     */
    public static String EXTRA_FORM_TYPE = "formType";

    /**
     * Named by its string rather than a Manifest constant. filterPermissionsToRequest leaves it
     * out of requests while backgroundLocationAllowed is false.
     */
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.cityRV)
    CustomRecyclerView cityRV;
    @BindView(R.id.doneTV)
    Button doneTV;
    @BindView(R.id.cityLL)
    RelativeLayout cityLL;
    @BindView(R.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.reLocation)
    TextView reLocation;
    @BindView(R.id.locationIcon)
    ImageView locationIcon;
    @BindView(R.id.reLocationIcon)
    ImageView reLocationIcon;
    @BindView(R.id.selectCityTitleTV)
    TextView selectCityTitleTV;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.hintTV)
    TextView hintTV;
    @BindView(R.id.doneCL)
    ConstraintLayout doneCL;

    /**
     * Both adapters share cityRV. cityAdapter holds the city rows and backs the index decoration,
     * and gradeAdapter replaces it after showGrades.
     */
    CityAdapterV2 cityAdapter;
    GradesAdapter gradeAdapter;
    private CityIndexDecoration indexDecoration;
    /**
     * Set by the location callback with a trailing 市 removed, or set to the not_location string on
     * failure. It is compared by exact name against the city names in the list.
     */
    private String locatedCity;  // 定位的城市
    /**
     * True while cityRV shows cities. The scroll listener, the back icon and the done button all
     * branch on it.
     */
    private boolean isCityMode = true;
    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient;
    SelectCityPresenter presenter;
    /**
     * Last city list loaded, kept so the back icon can rebuild city mode from grade mode through
     * showCities.
     */
    private CityListBean cityList;
    /**
     * Together with cityName, set to the first city of each loaded list. The back icon uses it as
     * the default when no city is stored and the located city has no match.
     */
    long cityId;  //城市ID
    String cityName;//城市名称

    /**
     * 1 表示登录后选择 2.完善信息选择 3 切换城市
     */
    private int formType;

    /**
     * Because the back key does nothing, the page closes only through the back icon, the done
     * flow, a presenter callback or AddStudentSuccessEvent.
     */
    @Override
    public void onBackPressed() {
        //不允许通过返回键退出页面
    }

    /**
     * Checked one by one in filterPermissionsToRequest. The storage and phone-state permissions
     * are requested along with location each time locating starts.
     */
    protected String[] requiredPermissions = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            BACKGROUND_LOCATION_PERMISSION
    };


    /**
     * While this is false, filterPermissionsToRequest skips the background location permission.
     */
    private boolean backgroundLocationAllowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the AddStudentSuccessEvent subscriber
        // receives events for the whole life of the page.
        EventBus.getDefault().register(this);
        presenter = new SelectCityPresenter(this, this);
        // A missing extra gives 2, the flow in which the back icon is hidden below.
        formType = getIntent().getIntExtra(EXTRA_FORM_TYPE, 2);

        gradeAdapter = new GradesAdapter(this);
        setupErrorView(cityLL);
        doneTV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        reLocation.setOnClickListener(this);

        // With the value 2 there is no back icon and the back key is ignored, so the user can
        // leave only by completing a selection.
        if (formType == 2) {
            //需要改变默认选择的城市
            backIV.setVisibility(View.GONE);
            doneTV.setText("下一步");
        } else if (formType == 1){
            doneTV.setText("下一步");
        }
        // Stays disabled until a city is tapped, a location result arrives or a default grade is
        // shown.
        doneTV.setEnabled(false);

        cityRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first visible row decides which letter the side bar highlights. Only the
                // city list is indexed, so grade mode and positions outside the list are skipped.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!isCityMode || position < 0 || position >= cityAdapter.getData().size()) {
                    return;
                }
                CityListBean.ValueBean body = cityAdapter.getData().get(position);

                if (body != null) {
                    sideBar.setIndex(body.getNameInitials());
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation);
        cityRV.setLayoutAnimation(controller);
        cityRV.setLayoutManager(linearLayoutManager);
        // The index decoration is built around the city adapter and is attached only while cities
        // are shown. showGrades removes it and showCities adds it back.
        cityAdapter = new CityAdapterV2();
        indexDecoration = new CityIndexDecoration(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityListBean.ValueBean>() {
            @Override
            public void onItemClick(View view, int position, CityListBean.ValueBean value) {
                // Single selection: every city is cleared before the tapped one is marked, and the
                // whole list is refreshed so the old highlight disappears.
                for (CityListBean.ValueBean city : cityAdapter.getData()) {
                    city.setSelected(false);
                }
                value.setSelected(true);
                cityAdapter.notifyDataSetChanged();
                doneTV.setEnabled(true);
            }
        });

        sideBar.setIndexItems(INDEX_LETTERS);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                List<CityListBean.ValueBean> list = cityAdapter.getData();

                // Linear scan for the first city with matching initials. If none matches, nothing
                // scrolls. Offset 0 puts that row at the top, and the scroll listener then
                // highlights the same letter.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getNameInitials() != null) {
                        String initials = list.get(i).getNameInitials();
                        if (initials != null && initials.equals(index)) {
                            ((LinearLayoutManager) cityRV.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
            }
        });

        // The client is created here but not started. Locating begins only when reLocation is
        // clicked.
        initLocationClient();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client that initLocationClient created.
        locationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddStudentSuccessEvent event) {
        // Any non-null event finishes the page, whatever flow is active.
        if (event == null) {
            return;
        }
        finish();
    }

    private void initData() {
        // With a connection, the done bar and hint are shown and cities are requested, and the
        // presenter answers through showCities. Without one, the error view is shown and its
        // refresh action retries.
        if (NetworkUtils.isConnected(this)) {
            hideErrorView();
            doneCL.setVisibility(View.VISIBLE);
            hintTV.setVisibility(View.VISIBLE);
            presenter.loadCities();
        } else {
            doneCL.setVisibility(View.GONE);
            hintTV.setVisibility(View.GONE);
            setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorListener(new BaseErrorView.ErrorListener() {
                @Override
                public void OnErrorRefresh() {
                    setupErrorView(BaseErrorView.ErrorState.Loading);
                    // Shows the loading state, then calls initData again after one second. If the
                    // connection is still missing, the error view returns and the user can retry
                    // again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    public void showGrades(List<GradesBean.ValueBean> gradeBeans) {
        selectCityTitleTV.setText("选择年级");
        hintTV.setVisibility(View.GONE);
        doneTV.setText("完成");
        // From here on cityRV is treated as a grade list, so the scroll listener stops updating
        // the side bar and done and back take the grade branches.
        isCityMode = false;
        // doneTV is enabled only when the list contains a default grade.
        doneTV.setEnabled(false);
        // Each default grade is marked selected and its name is stored. If several are flagged,
        // each is marked and the last one's name is kept.
        for (GradesBean.ValueBean grade : gradeBeans) {
            if (grade.isDefaultFlag()) {
                grade.setSelected(true);
                doneTV.setEnabled(true);
                GradeNameHelper.setGradeName(grade.getGradeName());
            } else {
                grade.setSelected(false);
            }
        }

        rlLocation.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        gradeAdapter.setGrades(gradeBeans);
        // The letter index fits only city rows, so it is removed before the adapters are swapped.
        cityRV.removeItemDecoration(indexDecoration);
        cityRV.setAdapter(gradeAdapter);
        gradeAdapter.setOnSelectListener(new GradesAdapter.OnGradeSelectListener() {
            @Override
            public void onSelected(boolean isSelect) {
                // Enables done whatever isSelect says. The done handler still checks
                // isHasSelection before acting.
                doneTV.setEnabled(true);
            }
        });
        // Replays the layout animation for the new rows.
        cityRV.scheduleLayoutAnimation();
    }

    @Override
    public void showCities(CityListBean recommendCityGson) {
        selectCityTitleTV.setText("选择城市");
        // A null or empty result leaves the current list and mode unchanged; only the title is
        // reset.
        if (recommendCityGson != null && recommendCityGson.getValue().size() > 0) {
            cityList = recommendCityGson;
            List<CityListBean.ValueBean> data = recommendCityGson.getValue();
            hintTV.setVisibility(View.VISIBLE);
            doneTV.setText("下一步");
            isCityMode = true;
            rlLocation.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            cityList.setValue(data);
            // Restores the letter index that showGrades removed.
            cityRV.addItemDecoration(indexDecoration);
            cityRV.setAdapter(cityAdapter);
            cityAdapter.setData(cityList.getValue());
            cityRV.scheduleLayoutAnimation();
            // Refreshes the location row now that there are cities to match the located name
            // against.
            updateLocationView();
            // The first city becomes the fallback the back icon stores when no city is saved and
            // the located city is not in the list.
            cityId = data.get(0).getCityId();
            cityName = data.get(0).getCityName();
        }
    }

    @Override
    public void hideLoading() {
        // In this view hideLoading closes the page rather than hiding a progress indicator.
        finish();
    }

    @Override
    public void showLocateState(boolean isSuccess) {
        // On success outside flow 2, a toast is shown and the page closes. In flow 2, the stored
        // user's student count decides the next screen.
        if (isSuccess) {
            if (formType != 2) {
                ToastManager.getInstance().showToastCenter(this, "修改城市成功", ToastManager.TOAST_TYPE.DONE);
                finish();
            }
            if (formType == 2) {
                //如果当前没有学生，跳转到添加学生，否则保存信息并发送登录成功事件
                UserInfoDetail detailBeen = Session.initInstance().getUserInfo();
                if (detailBeen != null) {
                    if (detailBeen.studentCount == 0) {
                        ViewUtility.skipToAddOrEditStudentProfile(this, true);
                    } else {
                        // Saves the user info again before the login event is posted, so listeners
                        // that react to LoginSuccessEvent read the session after this save.
                        Session.initInstance().saveUserInfo(detailBeen);
                        //保存完信息post登录成功事件
                        EventBus.getDefault().post(LoginSuccessEvent.build());
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else {
            // On failure the page stays open so the user can choose again.
            ToastManager.getInstance().showToastCenter(this, "修改城市失败", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:   //返回
                // When no city is stored yet, the back icon stores one before closing: the located
                // city if it is in the list, otherwise the first loaded city. It also posts
                // ChangeCityEvent so listeners update.
                if (isCityMode) {
                    if (StringUtils.isEmpty(CommonPrefs.getInstance(this).getCityId()) || StringUtils.isEmpty(CommonPrefs.getInstance(this).getCityName())) {
                        CityListBean.ValueBean cityBean = findLocatedCityBean();
                        if (cityBean != null) {
                            CommonPrefs.getInstance(this).setCityId(cityBean.getCityId());
                            CommonPrefs.getInstance(this).setCityName(cityBean.getCityName());
                            EventBus.getDefault().post(ChangeCityEvent.build(cityBean.getCityName(), cityBean.getCityId()));
                        } else if(!StringUtils.isEmpty(cityName) && !StringUtils.isEmpty(cityId)) {
                            //如果定位城市没有分校，就给个默认值
                            CommonPrefs.getInstance(this).setCityId(cityId);
                            CommonPrefs.getInstance(this).setCityName(cityName);
                            EventBus.getDefault().post(ChangeCityEvent.build(cityName, cityId));
                        }
                    }
                    finish();
                } else {
                    // From grade mode the back icon does not close. It commits the selected grade
                    // if there is one, then rebuilds the city list from cityList.
                    doneTV.setEnabled(true);
                    if (gradeAdapter.isHasSelection()) {
                        GradesBean.ValueBean bean = gradeAdapter.getSelectedGrade();
                        GradeNameHelper.setGradeName(bean.getGradeName());
                        EventBus.getDefault().post(ChangeGradeEvent.build(bean.getGradeName()));
                    }
                    showCities(cityList);
                }
                break;
            case R.id.doneTV:   //完成
                // A tapped city wins. Otherwise the located city is used if locating succeeded and
                // the name is in the list. In every other case the user is asked to pick one.
                if (isCityMode) {
                    CityListBean.ValueBean selectedCityBean = getSelectedCity();
                    if (selectedCityBean != null) {
                        selectCity(selectedCityBean);
                    } else if (!TextUtils.isEmpty(locatedCity) && !TextUtils.equals(locatedCity, getString(R.string.not_location))) {
                        CityListBean.ValueBean bean = findLocatedCityBean();
                        if (bean != null) {
                            selectCity(bean);
                        } else {
                            ToastManager.getInstance().showToastCenter(this, "请选择一个城市");
                        }
                    } else {
                        ToastManager.getInstance().showToastCenter(this, "请选择一个城市");
                    }
                } else {
                    // In grade mode, done closes the page only when a grade is selected; otherwise
                    // the tap does nothing.
                    if (gradeAdapter.isHasSelection()) {
                        GradesBean.ValueBean bean = gradeAdapter.getSelectedGrade();
                        GradeNameHelper.setGradeName(bean.getGradeName());
                        EventBus.getDefault().post(ChangeGradeEvent.build(bean.getGradeName()));
                        finish();
                    }
                }
                break;
            case R.id.reLocation:   //重新定位
                startLocating();
                break;
        }

    }

    /**
     * Returns the first city flagged selected. The item click listener clears all other flags
     * whenever a city is tapped.
     */
    private CityListBean.ValueBean getSelectedCity() {
        for (CityListBean.ValueBean city : cityAdapter.getData()) {
            if (city.isSelected()) {
                return city;
            }
        }
        return null;
    }

    private void openAppSettings() {
        try {
            // Opens this app's system details screen, where the user can grant the denied
            // permissions. If it cannot be started, the error is only logged.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void initLocationClient() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置是否为单次定位
        locationOption.setOnceLocation(true);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(locationOption);
        // Because the option is single-shot, each startLocation call leads to one callback here.
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means success. The city name loses a trailing 市 so it can equal
                    // list names; a result ending in 市 is one character shorter before the lookup.
                    if (amapLocation.getErrorCode() == 0) {
                        MyLogger.e("jdoe", amapLocation.toString());
                        locatedCity = amapLocation.getCity();
                        if (locatedCity.endsWith("市")) {
                            locatedCity = locatedCity.substring(0, locatedCity.length() - 1);
                        }
                        updateLocationView();
                        // Done is enabled on success even when the located city has no match. In
                        // that case the done handler asks the user to pick a city.
                        doneTV.setEnabled(true);
                    } else {
                        // Any nonzero code stores the not_location string, so later done clicks
                        // skip the located-city path.
                        locatedCity = getString(R.string.not_location);
                        showLocationFailed();
                        doneTV.setEnabled(false);
                    }

                }
            }
        };
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Exact, case-sensitive name match between the loaded cities and locatedCity. Returns null
     * when nothing is loaded, nothing matches or locatedCity is null.
     */
    private CityListBean.ValueBean findLocatedCityBean() {
        if (cityAdapter.getData() != null && cityAdapter.getData().size() > 0) {
            for (CityListBean.ValueBean city : cityAdapter.getData()) {
                if (TextUtils.equals(city.getCityName(), locatedCity)) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getSelectedCity. After a failed location it keeps done enabled if a city was
     * already tapped.
     */
    private boolean hasSelectedCity() {
        for (CityListBean.ValueBean city : cityAdapter.getData()) {
            if (city.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void showLocationFailed() {
        // Shows the failure text with the normal-state icons and recolors the relocate label,
        // marking it as the action to retry.
        locationCity.setText(locatedCity);
        locationCity.setTextColor(getResources().getColor(R.color.cl_ff0082f5));
        locationIcon.setImageResource(R.drawable.icon_location_n);
        reLocationIcon.setImageResource(R.drawable.relocate_n);
        reLocation.setTextColor(getResources().getColor(R.color.cl_ff6835));
    }

    private void updateLocationView() {
        // An empty locatedCity means there is no result yet. The failed style is shown and
        // locatedCity becomes not_location.
        if (!TextUtils.isEmpty(locatedCity)) {
            CityListBean.ValueBean bean = findLocatedCityBean();
            if (bean != null) {
                //有分校
                locationCity.setText(locatedCity);
                locationCity.setTextColor(getResources().getColor(R.color.cl_ff0082f5));
                locationIcon.setImageResource(R.drawable.icon_location_n);
                reLocationIcon.setImageResource(R.drawable.relocate_p);
                reLocation.setTextColor(getResources().getColor(R.color.cl_999999));
            } else {
                //没有分校
                locationCity.setText(locatedCity + "（该地区暂无分校）");
                locationCity.setTextColor(getResources().getColor(R.color.cl_999999));
                locationIcon.setImageResource(R.drawable.icon_loaction_p);
                reLocationIcon.setImageResource(R.drawable.relocate_p);
                reLocation.setTextColor(getResources().getColor(R.color.cl_999999));
            }
        } else {
            //定位失败
            locatedCity = getString(R.string.not_location);
            showLocationFailed();
            doneTV.setEnabled(hasSelectedCity());
        }
    }

    @TargetApi(23)
    private void requestLocationPermissions(String ... permissions) {
        try {
            // Returns at once below API 23 or when the app targets below 23. startLocating starts
            // the client itself on older versions.
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }

            if (getApplicationInfo().targetSdkVersion < 23) {
                return;
            }

            // Only permissions that still need a prompt are requested. When none remain, or the
            // filter failed and returned null, locating starts directly.
            List<String> needPermissions = filterPermissionsToRequest(permissions);
            if (needPermissions != null && needPermissions.size() > 0) {
                try {
                    String[] reqPermissions = new String[needPermissions.size()];
                    needPermissions.toArray(reqPermissions);

                    // requestPermissions is found by reflection and called with
                    // REQUEST_CODE_LOCATION, so the answer arrives in onRequestPermissionsResult.
                    // Any reflection error is swallowed, and then no request is made.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, reqPermissions, REQUEST_CODE_LOCATION);
                } catch (Throwable e) {
                }
            } else {
                locationClient.startLocation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (requestCode == REQUEST_CODE_LOCATION) {
                    // Locating starts only if every requested permission is granted, including
                    // storage and phone state. Any denial shows the dialog that leads to app
                    // settings.
                    if (allPermissionsGranted(grantResults)) {
                        locationClient.startLocation();
                    } else {
                        showPermissionDeniedDialog();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showPermissionDeniedDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限");

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        openAppSettings();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            // The dialog cannot be cancelled, so the user must press cancel, which just dismisses
            // it, or settings.
            builder.setCancelable(false);
            builder.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void showLocationServiceDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            // Shown by startLocating when the location service is off. The settings button opens
            // the system location screen.
            builder.setMessage("定位服务没有开启,请先开启定位服务");

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        openLocationSettings();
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

    public boolean isLocationServiceEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                // From KitKat on, the secure LOCATION_MODE setting decides, and a missing setting
                // counts as off.
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                }

                return true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // On older versions any allowed provider means the service is on.
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    private void openLocationSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private boolean allPermissionsGranted(int[] grantResults) {
        try {
            // An empty array counts as all granted, because the loop never finds a rejection.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }

    @TargetApi(23)
    private List<String> filterPermissionsToRequest(String[] permissions) {
        try {
            List<String> needPermissions = new ArrayList<String>();

            if (Build.VERSION.SDK_INT < 23) {
                return needPermissions;
            }

            if (getApplicationInfo().targetSdkVersion < 23) {
                return needPermissions;
            }

            for (String permission : permissions) {
                // A permission is skipped when it is granted and no rationale is due. If
                // checkPermission fails it returns -1, which is not the granted value, so the
                // permission is requested.
                if (checkPermission(permission) == PackageManager.PERMISSION_GRANTED && !shouldShowRationale(permission)) {
                    continue;
                }

                // The background entry is dropped while backgroundLocationAllowed is false, even
                // when it is not granted.
                if (!backgroundLocationAllowed && BACKGROUND_LOCATION_PERMISSION.equals(permission)) {
                    continue;
                }

                needPermissions.add(permission);
            }

            return needPermissions;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Returns null on any failure, and requestLocationPermissions handles that like an empty
        // list by starting locating.
        return null;
    }

    private void startLocating() {
        // Checks the location service first, then permissions on API 23 and above. Older versions
        // start the single-shot client directly.
        if (isLocationServiceEnabled()) {
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestLocationPermissions(requiredPermissions);
                } else {
                    locationClient.startLocation();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            showLocationServiceDialog();
        }
    }

    private boolean shouldShowRationale(String permission) {
        try {
            // Reflective call to the activity's rationale method. Any failure counts as no
            // rationale.
            Method method = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
            return (boolean) method.invoke(this, permission);
        } catch (Throwable e) {

        }

        return false;
    }

    private int checkPermission(String permission) {
        try {
            // Reflective call to checkSelfPermission. Returns -1 on failure, which callers treat
            // as not granted.
            Method method = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
            Object result = method.invoke(this, permission);
            return (int) result;
        } catch (Throwable e) {

        }

        return -1;
    }

    private void selectCity(CityListBean.ValueBean selectedCityBean) {
        try {
            // Logs the chosen city name under the selectCity tag before acting. A JSON error only
            // skips the log.
            JSONObject obj = new JSONObject();
            obj.put("city", selectedCityBean.getCityName());
            AnalyticsLogger.logJsonWithTag("selectCity", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Flow 1: when logged out, the city is saved locally and announced; when logged in, the
        // page is finished. In both cases the grades for the city are requested.
        if (formType == 1) {
            if (!Session.initInstance().isLogin()) {
                //未登录时把选择的城市保存到本地
                CommonPrefs.getInstance(this).setCityName(selectedCityBean.getCityName());
                CommonPrefs.getInstance(this).setCityId(selectedCityBean.getCityId());
                EventBus.getDefault().post(ChangeCityEvent.build(selectedCityBean.getCityName(), selectedCityBean.getCityId()));
            } else {
                finish();
            }
            presenter.loadGrades(selectedCityBean.getCityId());
        } else if (formType == 2) {
            // Flows 2 and 3 pass the city to the presenter; any other formType does nothing here.
            presenter.changeDefaultCity(selectedCityBean);
        } else if (formType == 3){
            presenter.changeCity(selectedCityBean);
        }
    }
}
