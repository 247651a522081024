/*
 * Lets the user create a new delivery address or edit an existing one, choosing between the two by
 * the address id passed in the intent, where 0 means new. onCreate reads the intent extras into a
 * UserAddressInfo, fills the form from it and wires the click handlers, and it offers the headbar
 * delete action only when editing. Picking a region in the city picker starts a chain of presenter
 * lookups: provinces, then cities, then districts. Each callback matches the picked name against
 * the server list and stores the server's id before asking for the next level. saveAddress
 * validates the form and sends the collected fields to the presenter's add or update call, and a
 * ModifyAddressEvent on the default EventBus closes the page.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.garsalix.TrainApplication;
import com.garsalix.bean.my.UserAddressInfo;
import com.garsalix.bean.my.UserAddressModify;
import com.garsalix.bean.my.address.AreaItem;
import com.garsalix.bean.my.address.AreaListResult;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.eventbus.my.ModifyAddressEvent;
import com.garsalix.contract.AddressContract;
import com.garsalix.presenter.AddressPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增和编辑收货地址
 * 根据addressId值判断 addressId==0为新增，否则为编辑
 *
 */

public class AddOrEditAddressActivity extends BaseActivity implements
        View.OnClickListener, AddressContract.AddressView {

    //接收的页面参数
    public static final String ADDRESS_ID_EXTRA = "addressId";
    public static final String RECEIVER_NAME_EXTRA = "receiverName";
    public static final String MOBILE_EXTRA = "mobile";
    public static final String DEFAULT_FLAG_EXTRA = "defaultFlag";
    public static final String DETAIL_AREA_EXTRA = "detailArea";
    public static final String RECEIVER_ADDRESS_EXTRA = "receiverAddress";
    public static final String NO_ADDRESS_EXTRA = "nothasAddress";
    /**
     * Copied from the intent in onCreate. A nonzero value shows the delete action, and in
     * saveAddress a positive value leads to an update while anything else leads to an add.
     */
    private long addressId;
    private String receiverName;
    private String mobile;
    /**
     * A value of 1 marks the address as default, and fillForm selects the default toggle only when
     * it equals 1.
     */
    private int defaultFlag;
    private String detailArea;
    private String receiverAddress;
    /**
     * Created in onCreate with this page as its view and released in onDestroy; the area lookups
     * and the save and delete calls all go through it.
     */
    private AddressContract.AddressPresenter presenter;
    @BindView(R.id.headbarAddAddress)
    CommonHeadBar headbarAddAddress;
    @BindView(R.id.order_address_confirm)
    Button orderAddressConfirm;
    @BindView(R.id.order_address_btn_container)
    LinearLayout orderAddressBtnContainer;
    @BindView(R.id.order_address_name)
    EditText addressName;
    @BindView(R.id.order_address_mobile)
    EditText addressMobile;
    @BindView(R.id.order_address_city_right_arrow)
    ImageView orderAddressCityRightArrow;
    @BindView(R.id.order_address_selected_city_tip)
    TextView orderAddressSelectedCityTip;
    @BindView(R.id.order_address_province_name)
    TextView orderAddressProvinceName;
    @BindView(R.id.address_detail_city_item_parent)
    RelativeLayout addressDetailCityItemParent;
    @BindView(R.id.order_address_detail)
    EditText addressDetail;
    @BindView(R.id.order_address_is_default)
    ImageView addressIsDefault;
    @BindView(R.id.rl_order_address_is_default)
    RelativeLayout rlOrderAddressIsDefault;
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;
    /**
     * Source for fillForm. In edit mode it carries the intent extras; in add mode onCreate
     * replaces it with an empty instance, so every field renders blank.
     */
    private UserAddressInfo addressInfo;
    /**
     * The picker's onSelected sets the region fields first, and each lookup level overwrites them
     * with the server's id and name when it matches; saveAddress sends them as they stand. Until a
     * region is picked they keep 0 and null.
     */
    public long provinceId;// 省份id
    public long cityId;// 城市id
    public long areaId;// 区/县id
    public String provinceName;// 省份名称
    public String cityName;// 城市名称
    public String areaName;// 区/县名称
    /**
     * True when the caller passes NO_ADDRESS_EXTRA; fillForm then turns the default toggle on
     * whatever defaultFlag says.
     */
    public boolean noAddress;
    /**
     * 地区是否已匹配
     */
    public boolean cityResolved = false;

    /**
     * The province label and the city tip both open the picker, the default row toggles the flag
     * and the confirm button saves, all routed through onClick.
     */
    private void bindClickListeners() {
        orderAddressProvinceName.setOnClickListener(this);
        orderAddressSelectedCityTip.setOnClickListener(this);
        rlOrderAddressIsDefault.setOnClickListener(this);
        orderAddressConfirm.setOnClickListener(this);
    }

    /**
     * Single entry point for re-rendering, called from both onCreate and onRefreshData.
     */
    private void refreshForm(){
        fillForm();
    }

    /**
     * Copies addressInfo into the inputs and writes an empty string for any null or empty field,
     * so stale text is cleared; it does nothing when addressInfo is null. Example: a new address
     * (empty info, noAddress false) gets blank fields and an unselected default toggle because
     * defaultFlag is 0.
     */
    private void fillForm(){
        if(addressInfo!=null){
            if(!TextUtils.isEmpty(addressInfo.receiverName)){
                addressName.setText(addressInfo.receiverName);
            }else{
                addressName.setText("");
            }
            if(!TextUtils.isEmpty(addressInfo.mobile)){
                addressMobile.setText(addressInfo.mobile);
            }else{
                addressMobile.setText("");
            }
            if(!TextUtils.isEmpty(addressInfo.detailArea)){
                orderAddressProvinceName.setTextColor(0xFF1A1A1A);
                orderAddressProvinceName.setText(addressInfo.detailArea);
            }else{
                orderAddressProvinceName.setTextColor(0xFF1A1A1A);
                orderAddressProvinceName.setText("");
            }
            if(!TextUtils.isEmpty(addressInfo.receiverAddress)){
                addressDetail.setText(addressInfo.receiverAddress);
            }else{
                addressDetail.setText("");
            }
            if(noAddress){
                addressIsDefault.setSelected(true);
            }else{
                addressIsDefault.setSelected(addressInfo.defaultFlag==1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_address);
        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        /**
         * 取出 addressId
         */
        addressId = getIntent().getLongExtra(ADDRESS_ID_EXTRA, 0);
        receiverName = getIntent().getStringExtra(RECEIVER_NAME_EXTRA);
        mobile = getIntent().getStringExtra(MOBILE_EXTRA);
        defaultFlag = getIntent().getIntExtra(DEFAULT_FLAG_EXTRA, 0);
        detailArea = getIntent().getStringExtra(DETAIL_AREA_EXTRA);
        receiverAddress = getIntent().getStringExtra(RECEIVER_ADDRESS_EXTRA);
        noAddress = getIntent().getBooleanExtra(NO_ADDRESS_EXTRA, false);
        // The extras are packed into addressInfo so fillForm can read them; a missing string extra
        // stays null and a missing int or long becomes 0.
        addressInfo = new UserAddressInfo();
        addressInfo.addressId = addressId;
        addressInfo.receiverName = receiverName;
        addressInfo.mobile = mobile;
        addressInfo.defaultFlag = defaultFlag;
        addressInfo.detailArea = detailArea;
        addressInfo.receiverAddress = receiverAddress;
        presenter = new AddressPresenter(this);
        setupErrorView(defaultErrorView);
        hideErrorView();
        // A nonzero id means edit mode. The headbar's right text becomes a delete action that asks
        // for confirmation, and it deletes only when the dialog reports RIGHT; any other click
        // type does nothing.
        if (addressId != 0) {
            headbarAddAddress.setTitle(getResources().getString(
                    R.string.address_edit_default_title));
            headbarAddAddress.setRightButtonType(4);
            headbarAddAddress.getRightTextView().setText("删除");
            headbarAddAddress.getRightTextView().setTextColor(getResources().getColor(R.color.cl_0082fe));
            headbarAddAddress.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dialogMessage(AddOrEditAddressActivity.this, "确定删除此地址？", "取消", "确定", new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                            switch (clickType) {
                                case RIGHT:
                                    deleteAddress();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            });
            refreshForm();
        } else {
            // Add mode discards the extras read above and starts from an empty info. The right
            // text is made INVISIBLE, so it keeps its layout space.
            addressInfo = new UserAddressInfo();
            headbarAddAddress.setTitle(getResources().getString(R.string.address_add_default_title));
            headbarAddAddress.getRightTextView().setVisibility(View.INVISIBLE);
            refreshForm();
        }

        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // The null check avoids calling a presenter that has already been released.
            presenter.onComplete();
            presenter = null;
        }
    }

    @Subscribe
    public void onEvent(ModifyAddressEvent event) {
        finish();
    }

    @Override
    protected void onRefreshData() {
        // Re-renders the form from addressInfo when the base class asks for a refresh.
        super.onRefreshData();
        refreshForm();
    }


    @Override
    public void showUpdateSuccess() {
    }

    @Override
    public void showAddSuccess() {
        // Adding only shows a toast here; the page stays open.
        ToastManager.getInstance().showToastCenter(this, "保存成功",
                ToastManager.TOAST_TYPE.ATTENTION);

    }

    @Override
    public void showAddError(String error) {
        // A null or empty message falls back to the no-internet string resource, and
        // showDeleteError and showUpdateError use the same fallback.
        if (!TextUtils.isEmpty(error)) {
            ToastManager.getInstance().showToastCenter(this, error,
                    ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this,
                    R.string.no_internet_available,
                    ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void showDistrictsError(String msg) {
        // A failure at any lookup level replaces the picked region text with the grey placeholder;
        // showCitiesError and showProvincesError do the same.
        orderAddressProvinceName.setTextColor(0xFF999999);
        orderAddressProvinceName.setText("请选择");
    }

    @Override
    public void showDeleteError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showToastCenter(this, msg,
                    ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this,
                    R.string.no_internet_available,
                    ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void showCitiesError(String msg) {
        orderAddressProvinceName.setTextColor(0xFF999999);
        orderAddressProvinceName.setText("请选择");
    }

    @Override
    public void showUpdateError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showToastCenter(this, msg,
                    ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this,
                    R.string.no_internet_available,
                    ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void showCities(AreaListResult cities) {
        // Second lookup step. It finds the picked city in the server list for the matched province
        // and then requests that city's districts. Matching accepts containment in either
        // direction, the first hit wins, and the hit replaces cityId and cityName with the
        // server's values.
        if(cities!=null&&cities.value!=null){
            boolean matched = false;
            for(AreaItem item : cities.value){
                if(cityName.contains(item.areaName)||item.areaName.contains(cityName)){
                    cityId = item.areaId;
                    cityName = item.areaName;
                    matched = true;
                    // Only a match continues the chain, and loadDistricts leads to showDistricts.
                    presenter.loadDistricts(cityId);
                    break;
                }
            }
            // matched starts false for this step, so false here means no item matched.
            if(!matched){
                showCitiesError(null);
            }
        }else{
            // A null result or null list is treated like no match.
            showCitiesError(null);
        }
    }

    @Override
    public void showProvinces(AreaListResult provinces) {
        // First lookup step after a pick. Example: a picked name "AB" matches a server item "A"
        // because "AB".contains("A"). provinceId and provinceName then take the server's values,
        // and loadCities is requested for that id.
        if(provinces!=null&&provinces.value!=null){
            boolean matched = false;
            for(AreaItem item : provinces.value){
                if(provinceName.contains(item.areaName)||item.areaName.contains(provinceName)){
                    provinceId = item.areaId;
                    provinceName = item.areaName;
                    matched = true;
                    presenter.loadCities(provinceId);
                    break;
                }
            }
            if(!matched){
                showProvincesError(null);
            }
        }else{
            showProvincesError(null);
        }
    }

    @Override
    public void showDistricts(AreaListResult districts) {
        if(districts!=null&&districts.value!=null){
            // An empty district list means the city has no district level. areaId becomes 0, the
            // region counts as resolved, and the label still appends the picked areaName.
            if(districts.value.size()==0){
                areaId = 0;
                cityResolved = true;
                orderAddressProvinceName.setTextColor(0xFF1A1A1A);
                orderAddressProvinceName.setText(provinceName + cityName + areaName);
            }else{
                // Otherwise the first district that matches areaName by two-way containment
                // supplies the id and name and marks the region resolved. cityResolved was reset
                // to false in onSelected, so false after the loop means no district matched.
                for(AreaItem item : districts.value){
                    if(areaName.contains(item.areaName)||item.areaName.contains(areaName)){
                        areaId = item.areaId;
                        areaName = item.areaName;
                        cityResolved = true;
                        orderAddressProvinceName.setTextColor(0xFF1A1A1A);
                        orderAddressProvinceName.setText(provinceName + cityName + areaName);
                        break;
                    }
                }
                if(!cityResolved){
                    showDistrictsError(null);
                }
            }

        }else{
            // A null result or list shows the placeholder.
            showDistrictsError(null);
        }
    }

    @Override
    public void showProvincesError(String msg) {
        orderAddressProvinceName.setTextColor(0xFF999999);
        orderAddressProvinceName.setText("请选择");
    }

    @Override
    public void showSaveSuccess() {

    }

    @Override
    public void closePage() {

    }

    public void deleteAddress() {
        // In this file it is called only from the delete confirmation dialog, which exists only in
        // edit mode.
        presenter.deleteAddress(addressId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order_address_is_default:
                // Flips the selected state; saveAddress reads it as defaultFlag 1 or 0.
                addressIsDefault.setSelected(!addressIsDefault.isSelected());
                break;
            case R.id.order_address_confirm:
                // saveAddress runs only when ClickUtils.preventRepeatedClick returns true for this
                // button's id.
                if(ClickUtils.preventRepeatedClick(R.id.order_address_confirm)){
                    saveAddress();
                }
                break;
            case R.id.order_address_province_name:
            case R.id.order_address_selected_city_tip:
                hideMethodPanel();
                showCityPicker();
                break;
        }
    }

    public void showCityPicker() {
        // A new picker is built on every open, with three non-cyclic wheels preset to the
        // province, city and district given in the config.
        CityPickerView cityPicker = new CityPickerView();
        CityConfig cityConfig = new CityConfig.Builder()
                .title(" ")
                .titleTextSize(16)
                .titleTextColor("#131313")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#0099FF")
                .confirmText("完成")
                .confirmTextSize(16)
                .cancelTextColor("#0099FF")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province("北京市")
                .city("北京市")
                .district("海淀区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.item_area_name)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(true)
                .setLineColor("#cccccc")
                .setLineHeigh(1)
                .setShowGAT(true)
                .build();
        cityPicker.init(this);
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Long.parseLong needs the picker's ids to be numeric strings and throws
                // NumberFormatException otherwise.
                provinceName = province.getName();
                provinceId = Long.parseLong(province.getId());
                // When the picked city's name contains the marker string checked here, the
                // province name is used as the city name instead, so the later city lookup
                // compares against the province name.
                if(city.getName().contains("省直辖县")){
                    cityName = provinceName;
                }else{
                    cityName = city.getName();
                }
                cityId = Long.parseLong(city.getId());
                areaName = district.getName();
                areaId = Long.parseLong(district.getId());
                Log.e("打印", "-----------" + provinceId + cityId + areaId);
                // The label shows the picker's names at once; the lookups may later replace them
                // with server names or the placeholder.
                orderAddressProvinceName.setText(provinceName + cityName + areaName);
                // Reset before the lookup chain so showDistricts can tell whether this pick
                // matched.
                cityResolved = false;
                // Starts the province, city and district lookup chain.
                presenter.loadProvinces();
            }

            @Override
            public void onCancel() {

            }
        });

        cityPicker.showCityPicker();
    }

    public void saveAddress() {
        // The checks run in order and stop at the first failure with a toast. They cover the
        // network, the receiver name (StringUtils.isNikenameCorrect with a limit of 10), the phone
        // (exactly 11 characters that StringUtils.isMobileNum accepts), a non-empty region label
        // and a detail address of 5 to 100 characters.
        if (!NetworkUtils.isConnected(TrainApplication.getAppContext())) {
            ToastManager.getInstance().showToastCenter(this,
                    R.string.no_internet_available,
                    ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        String addressDetailValue = addressDetail.getText().toString();
        String userValue = addressName.getText().toString();
        String phoneValue = addressMobile.getText().toString();
        String provinceValue = orderAddressProvinceName.getText().toString();
        int isDefaultValue = addressIsDefault.isSelected() ? 1 : 0;
        if (!StringUtils.isNikenameCorrect(userValue, 10)) {
            ToastManager.getInstance().showToastCenter(this,
                    "收货人请填写10位以内有效字符",
                    ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        if (TextUtils.isEmpty(phoneValue) || phoneValue.length() != 11 || !StringUtils.isMobileNum(phoneValue)) {
            ToastManager.getInstance().showToastCenter(this,
                    "请输入11位手机号",
                    ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        if (TextUtils.isEmpty(provinceValue)) {
            ToastManager.getInstance().showToastCenter(this,
                    R.string.address_select_city_area,
                    ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        // Example: "abcd" has length 4 and is rejected; a 100-character address passes and 101
        // characters fail.
        if (TextUtils.isEmpty(addressDetailValue) || addressDetailValue.length() > 100 || addressDetailValue.length() < 5) {
            ToastManager.getInstance().showToastCenter(this,
                    "请输入5-100位有效字符",
                    ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        // Region ids and names come from the fields set by the picker and the lookups, not from
        // the label text.
        UserAddressModify addressModify = new UserAddressModify();
        addressModify.addressId = addressId;
        addressModify.address = addressDetailValue;
        addressModify.areaId = areaId;
        addressModify.areaName = areaName;
        addressModify.cityId = cityId;
        addressModify.cityName = cityName;
        addressModify.provinceId = provinceId;
        addressModify.provinceName = provinceName;
        addressModify.defaultFlag = isDefaultValue;
        addressModify.receiverName = userValue;
        addressModify.mobile = phoneValue;
        // A positive id updates the existing address, and 0 or a negative id adds a new one.
        if (addressId > 0) {//编辑地址
            presenter.updateAddress(addressModify);
        } else {
            presenter.addAddress(addressModify);
        }
    }
}
