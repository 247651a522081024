/*
 * Loads an order confirmation for the order JSON passed in the intent, shows its classes, coupons,
 * price totals and optional mailing address, and submits the order for payment. onCreate asks the
 * presenter for the confirmation, and onConfirmSucceed rebuilds the whole screen from the result.
 * It runs again whenever a coupon choice arrives over EventBus, so confirmData is shared state
 * that coupon events edit in place. The coupon discount is recomputed from confirmData every time
 * it is shown or sent. Address events fill the fields that the pay button later sends. A saved
 * order hands off to the payment screen, and a free order opens the finish screen.
 */
package com.garsalix.order.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lexuecloud.R;
import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.bean.my.UseCouponsEventBean;
import com.garsalix.bean.my.UserAddressInfo;
import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.OrderClassInfo;
import com.garsalix.bean.order.OrderConfirmData;
import com.garsalix.bean.order.OrderSaveParams;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.eventbus.base.my.OnChooseCouponEvent;
import com.garsalix.eventbus.my.SelectedAddrEvent;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.order.contract.FreePayContract;
import com.garsalix.order.contract.OrderConfirmContract;
import com.garsalix.order.pay.OrderConfirmPresenter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认activity
 */
public class OrderConfirmActivity extends BaseActivity implements OrderConfirmContract.OrderConfirmCallback, FreePayContract.FreePayCallback {


    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.btPay)
    Button btPay;
    @BindView(R.id.tvBottomPrice)
    TextView tvBottomPrice;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tvClassNum)
    TextView tvClassNum;
    @BindView(R.id.llAddAddress)
    LinearLayout llAddAddress;
    @BindView(R.id.tvAddressUserName)
    TextView tvAddressUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llAddressContent)
    LinearLayout llAddressContent;
    @BindView(R.id.llClassList)
    LinearLayout llClassList;
    @BindView(R.id.tvYouHui)
    TextView tvYouHui;
    @BindView(R.id.llYouHui)
    LinearLayout llYouHui;
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;
    /**
     * ButterKnife binding handle, kept so onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Intent extra key under which callers pass the order JSON that onCreate reads.
     */
    public static final String EXTRA_JSON = "json";
    @BindView(R.id.tvYouHuiTitle)
    TextView tvYouHuiTitle;

    /**
     * Latest confirmation from the presenter, null until the first successful load. Coupon events
     * change its class coupon lists in place and then redraw from it.
     */
    public OrderConfirmData confirmData;

    OrderConfirmContract.OrderConfirmView presenter;
    /**
     * Flat list of the coupons currently applied, one entry per coupon with its activity, class,
     * student and draw id. It is rebuilt on every onConfirmSucceed and passed to each class row.
     */
    public ArrayList<UseCouponsEventBean> selectedCoupons;

    /**
     * JSON list of OrderSaveParams taken from the intent. It is resent unchanged on an error
     * retry, and parsed again with coupon draws filled in when the order is paid.
     */
    public String orderJson = "";
    public String addressDetail;
    /**
     * Chosen mailing address id; 0 or less means no address, which blocks payment for orders that
     * need mailing. The three fields around it hold the matching receiver details.
     */
    public long addressId = 0L;
    public String receiverMobile;
    public String receiverName;

    /**
     * The right head-bar button opens the order note only once a confirmation with non-empty
     * content has loaded; before that, a tap does nothing.
     */
    private void initView() {
        headBar.setLeftButtonType(1);
        headBar.setRightButtonType(1);
        ImageView iv = headBar.findViewById(R.id.headbar_right_btn);
        iv.setImageResource(R.drawable.note);
        headBar.getRightBtnContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmData != null && confirmData.value != null && !TextUtils.isEmpty(confirmData.value.content)) {
                    Dialog dialog = OrderDialogs.showNoteDialog(OrderConfirmActivity.this, confirmData.value.content, null);
                    dialog.show();
                }
            }
        });

    }

    /**
     * Retrying after an error reruns the first request with the same order JSON.
     */
    private void initErrorView() {
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                presenter.showOrderConfirm(orderJson);
            }
        });
    }

    /**
     * Shows the server message when there is one, otherwise a generic network error. A code of 1
     * also closes the screen after the toast, and in every case the error state is set.
     */
    @Override
    public void onConfirmFailed(OrderConfirmData confirmData) {
        if (confirmData != null && !TextUtils.isEmpty(confirmData.message)) {
            ToastManager.getInstance().showToastCenter(this, confirmData.message, ToastManager.TOAST_TYPE.ERROR);
            if (confirmData.code == 1) {
                finish();
            }
        } else {
            ToastManager.getInstance().showToastCenter(this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
        setupErrorView(BaseErrorView.ErrorState.Error);
    }

    /**
     * Each success replaces the confirmation and rebuilds the coupon list, address block, class
     * rows and totals. Calling it again after editing confirmData therefore redraws everything.
     */
    @Override
    public void onConfirmSucceed(final OrderConfirmData confirm) {
        hideErrorView();
        this.confirmData = confirm;
        if (selectedCoupons == null) {
            selectedCoupons = new ArrayList<UseCouponsEventBean>();
        }
        selectedCoupons.clear();
        // For each class with coupons, one entry is added per coupon. For example, two classes
        // holding 2 and 1 coupons give 3 entries, each tagged with its own class's activity id,
        // class id and student id.
        for (int j = 0; j < confirm.value.classConfirms.size(); j++) {
            if (confirm.value.classConfirms.get(j).couponList != null
                    && confirm.value.classConfirms.get(j).couponList.size() > 0) {
                for (MyCouponsListBean bean : confirm.value.classConfirms
                        .get(j).couponList) {
                    UseCouponsEventBean useCouponsEventBean = new UseCouponsEventBean();
                    useCouponsEventBean.seriesActId = confirm.value.classConfirms.get(j).activityId;
                    useCouponsEventBean.classId = confirm.value.classConfirms.get(j).classId;
                    useCouponsEventBean.studentId = confirm.value.classConfirms.get(j).studentId;
                    useCouponsEventBean.selectCouponsId = bean.drawId;
                    selectedCoupons.add(useCouponsEventBean);
                }
            }
        }
        // Tapping the address block opens address management with the current addressId.
        llAddressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.navigateIntoAddressManage(OrderConfirmActivity.this, true, addressId);
            }
        });

        // The address block only appears for orders that need mailing. An address already held
        // here is kept; otherwise a receivedAddressId of 0 or less means there is no saved address
        // yet, so the "add address" prompt is shown instead.
        if (confirmData != null && confirmData.value != null &&
                confirmData.value.mailFlag) {
            llAddressContent.setVisibility(View.VISIBLE);
            if (addressId > 0 || confirmData.value.receivedAddressId > 0) {
                // The server's saved address fills the fields only when no address is held here,
                // so an address picked earlier survives the redraw that follows a coupon change.
                if (addressId <= 0) {
                    addressId = confirmData.value.receivedAddressId;
                    receiverName = confirmData.value.receivedName;
                    receiverMobile = confirmData.value.receivedMobile;
                    addressDetail = confirmData.value.receivedAddress;
                }
                llAddress.setVisibility(View.VISIBLE);
                tvAddressUserName.setText(receiverName);
                tvPhone.setText(receiverMobile);
                tvAddressDetail.setText(addressDetail);
                llAddAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.GONE);
                llAddAddress.setVisibility(View.VISIBLE);
            }
        } else {
            llAddressContent.setVisibility(View.GONE);
        }

        // Class rows are cleared first because this method runs again on every coupon change and
        // would otherwise append duplicate rows.
        llClassList.removeAllViews();
        if (confirmData != null && confirmData.value != null
                && confirmData.value.classConfirms != null
                && confirmData.value.classConfirms.size() > 0) {
            for (int i = 0; i < confirmData.value.classConfirms.size(); i++) {
                OrderDetailView orderDetailView = new OrderDetailView(this);
                boolean isBundle = false;
                OrderClassInfo orderClassInfo = confirmData.value.classConfirms.get(i);
                // The fourth argument is true only when the order holds a single class; isBundle
                // is always false here.
                orderDetailView.bindData(orderClassInfo, isBundle, selectedCoupons, confirmData.value.classConfirms.size() > 1 ? false : true, false);
                llClassList.addView(orderDetailView);
            }
        }

        if (confirmData != null && confirmData.value != null && confirmData.value.classConfirms != null) {
            tvClassNum.setText("共" + confirmData.value.classConfirms.size() + "门课程");
            // The payable total is totalAmount minus the coupon discount computed here: a total of
            // 200 with a discount of 70 shows ¥130.
            tvOrderTotal.setText("¥" + confirmData.value.totalAmount.subtract(calculateDiscount()));
            llYouHui.setVisibility(View.VISIBLE);
            if (confirmData.value.sumMoney != null) {
                tvBottomPrice.setText("原价:¥" + confirmData.value.sumMoney);
            } else {
                tvBottomPrice.setText("");
            }
            // Either branch of each check shows the discount line. It shows sumDiscountMoney plus
            // the coupon discount, or only the coupon discount when the server sends no sum; for
            // example, 20 plus 70 shows ¥90.
            if (confirmData.value.sumDiscountMoney == null) {
                if (calculateDiscount().compareTo(new BigDecimal(0)) > 0) {
                    tvYouHuiTitle.setVisibility(View.VISIBLE);
                    tvYouHui.setVisibility(View.VISIBLE);
                    tvYouHui.setText("¥" + calculateDiscount());
                } else {
                    tvYouHuiTitle.setVisibility(View.VISIBLE);
                    tvYouHui.setVisibility(View.VISIBLE);
                    tvYouHui.setText("¥" + calculateDiscount());
                }
            } else {
                if (confirmData.value.sumDiscountMoney.add(calculateDiscount()).compareTo(new BigDecimal(0)) > 0) {
                    tvYouHuiTitle.setVisibility(View.VISIBLE);
                    tvYouHui.setVisibility(View.VISIBLE);
                    tvYouHui.setText("¥" + confirmData.value.sumDiscountMoney.add(calculateDiscount()));
                } else {
                    tvYouHuiTitle.setVisibility(View.VISIBLE);
                    tvYouHui.setVisibility(View.VISIBLE);
                    tvYouHui.setText("¥" + confirmData.value.sumDiscountMoney.add(calculateDiscount()));
                }
            }
            // The listener is set again on each redraw and reads confirmData when tapped, so it
            // sends the coupons current at that moment.
            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order goes ahead only when ClickUtils.preventRepeatedClick returns true
                    // for this button id.
                    if (ClickUtils.preventRepeatedClick(v.getId())) {
                        // Orders that need mailing are stopped with a prompt until an address id
                        // above 0 is held.
                        if (confirmData != null && confirmData.value != null && confirmData.value.mailFlag
                                && addressId <= 0) {
                            ToastManager.getInstance().showToastCenter(OrderConfirmActivity.this, "请填写收货地址", ToastManager.TOAST_TYPE.ERROR);
                            return;
                        }
                        Type userType = new TypeToken<List<OrderSaveParams>>() {
                        }.getType();
                        // The intent's JSON is parsed fresh on each tap, so the draws written
                        // below go into this copy and not into orderJson.
                        List<OrderSaveParams> o = new Gson().fromJson(orderJson, userType);
                        // For each class with coupons, every order entry with the same class id
                        // and student id has its draws replaced by that class's coupon draw ids.
                        // Entries for classes without coupons keep whatever draws the JSON already
                        // had.
                        for (int j = 0; j < confirmData.value.classConfirms.size(); j++) {
                            if (confirmData.value.classConfirms.get(j).couponList != null
                                    && confirmData.value.classConfirms.get(j).couponList.size() > 0) {
                                for (int p = 0; p < o.size(); p++) {
                                    if (o.get(p).classId == confirmData.value.classConfirms
                                            .get(j).classId && o.get(p).studentId == confirmData.value.classConfirms
                                            .get(j).studentId) {
                                        if (o.get(p).draws == null)
                                            o.get(p).draws = new ArrayList<Long>();
                                        o.get(p).draws.clear();
                                        for (MyCouponsListBean bean : confirmData.value.classConfirms
                                                .get(j).couponList) {
                                            o.get(p).draws.add(bean.drawId);
                                        }
                                    }
                                }
                            }
                        }
                        // The amount sent is worked out the same way as the displayed total. It
                        // goes out with the address fields, which may be unset when no address was
                        // chosen.
                        presenter.showSavingOrder(new Gson().toJson(o), 1, confirmData.value.totalAmount.subtract(calculateDiscount()),addressId,receiverName,receiverMobile,addressDetail);
                    }
                }
            });

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request so coupon, address and payment events can reach the
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_order_conform);
        // Views must be bound before initView and the error-view setup use them.
        unbinder = ButterKnife.bind(this);
        orderJson = getIntent().getStringExtra(EXTRA_JSON);
        presenter = new OrderConfirmPresenter(this, this);
        initView();
        selectedCoupons = new ArrayList<UseCouponsEventBean>();
        // The layout's error view is set up and given its retry listener before the loading state
        // is shown and the first request is sent.
        setupErrorView(defaultErrorView);
        initErrorView();
        setupErrorView(BaseErrorView.ErrorState.Loading);
        presenter.showOrderConfirm(orderJson);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and unbind releases the
        // ButterKnife views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Any payment-success event closes this screen, including the one it posts itself after a free
     * order.
     */
    @Subscribe
    public void onEvent(OnPaySuccessEvent event) {
        if (event != null)
            finish();
    }

    /**
     * Recomputes the coupon discount from confirmData on each call and returns 0 when nothing is
     * loaded. For each class the price starts at tuitionFee, less any positive jointEnrollFee but
     * never below 0. Coupons with a positive drawId are then applied in list order against what is
     * left. Type 1 takes a fixed amount capped at the remaining price: tuition 100 less a joint
     * fee of 30 leaves 70, a coupon of 50 adds 50 and leaves 20, and a second coupon of 50 adds
     * only 20.
     */
    public BigDecimal calculateDiscount() {
        BigDecimal discount = new BigDecimal("0");
        if (confirmData != null && confirmData.value != null
                && confirmData.value.classConfirms != null
                && confirmData.value.classConfirms.size() > 0) {
            for (int i = 0; i < confirmData.value.classConfirms.size(); i++) {
                OrderClassInfo info = confirmData.value.classConfirms.get(i);
                BigDecimal price = info.tuitionFee;
                if (info.jointEnrollFee != null && info.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
                    if (price.compareTo(info.jointEnrollFee) > 0) {
                        price = price.subtract(info.jointEnrollFee);
                    } else {
                        price = new BigDecimal(0);
                    }
                }
                if (confirmData.value.classConfirms.get(i).couponList != null
                        && confirmData.value.classConfirms.get(i).couponList.size() > 0) {
                    for (MyCouponsListBean bean : confirmData.value.classConfirms.get(i).couponList) {
                        if (bean != null && bean.drawId > 0) {
                            if (bean.couponType == 1) {
//                                            有优惠券的状况下
                                if (price.compareTo(new BigDecimal(bean.preferentialAmt)) < 0) {
                                    discount = discount.add(price);
                                    price = new BigDecimal(0);
                                } else {
                                    discount = discount.add(new BigDecimal(bean.preferentialAmt));
                                    price = price.subtract(new BigDecimal(bean.preferentialAmt));
                                }
                            } else if (bean.couponType == 2) {
                                // For type 2, preferentialAmt is a percentage of the price that
                                // stays payable. A value of 100 or more gives no discount, and 0
                                // or less makes the class free. Each part is rounded down to a
                                // whole unit, and the same rounded amount is both added and
                                // subtracted, so the two sums stay consistent.
                                if (100 - bean.preferentialAmt <= 0) {
                                    // 无折扣
                                } else if (100 - bean.preferentialAmt >= 100) {
                                    discount = discount.add(price);
                                    price = new BigDecimal(0);
                                } else {
                                    // Example: a price of 70 and a preferentialAmt of 80 give 70 ×
                                    // 0.2 = 14 added to the discount, which leaves a price of 56.
                                    discount = discount.add(price.multiply(new BigDecimal("" + ((100 - bean.preferentialAmt) / 100D))).setScale(0,BigDecimal.ROUND_DOWN));
                                    price = price.subtract(price.multiply(new BigDecimal("" + ((100 - bean.preferentialAmt) / 100D))).setScale(0,BigDecimal.ROUND_DOWN));
                                }
                            }
                        }
                    }
                }
            }
        }
        return discount;
    }

    /**
     * Shows the server message or a generic network error. The screen stays open, so the pay
     * button can be tapped again.
     */
    @Override
    public void onSaveFailed(SaveOrderData data) {
        if (data != null && !TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, "" + data.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * The saved order is passed on as JSON to the payment screen, and then this screen closes.
     */
    @Override
    public void onSaveSucceed(SaveOrderData data) {
        ViewUtility.skipToThirdPayActivity(this, new Gson().toJson(data));
        finish();
    }

    /**
     * The finish screen opens at once. After 2000 ms, on the thread that created the Handler, a
     * payment-success event is posted and this screen finishes.
     */
    @Override
    public void onFreePaySucceed(long orderId, FreePayData data) {
        ViewUtility.skipToPayFinishActivity(OrderConfirmActivity.this, null, null, null, String.valueOf(orderId), "0");
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new OnPaySuccessEvent());
                finish();
            }
        };
        handler.postDelayed(runnable, 2000);

    }

    /**
     * Same messages as a failed save; the screen stays open.
     */
    @Override
    public void onFreePayFailed(long orderId, FreePayData data) {
        if (data != null && !TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, data.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * Applies a coupon choice. Every class whose class id and student id match the event takes the
     * chosen coupon list and is marked available. The whole screen is then redrawn, which rebuilds
     * selectedCoupons and recomputes the totals. This needs confirmData to be loaded.
     */
    @Subscribe
    public void onEvent(OnChooseCouponEvent event) {
        if (event != null) {
            for (int i = 0; i < confirmData.value.classConfirms.size(); i++) {
                if (confirmData.value.classConfirms.get(i).classId == event.classId
                        && confirmData.value.classConfirms.get(i).studentId == event.studentId) {
                    confirmData.value.classConfirms.get(i).couponList = event.myCouponsList;
                    confirmData.value.classConfirms.get(i).isAvailiable = 1;
                }
            }
            onConfirmSucceed(confirmData);
        }
    }


    /**
     * Stores the picked address and joins its area and street text into one detail string. It
     * shows the address block even if the order does not need mailing, and an id of 0 or less
     * shows the add-address prompt instead.
     */
    @Subscribe
    public void onEvent(SelectedAddrEvent event){
        UserAddressInfo info = event.addressInfo;
        addressId = info.addressId;
        receiverName = info.receiverName;
        receiverMobile = info.mobile;
        addressDetail = event.addressInfo.detailArea + event.addressInfo.receiverAddress;
        llAddressContent.setVisibility(View.VISIBLE);
        if (addressId > 0) {
            llAddress.setVisibility(View.VISIBLE);
            tvAddressUserName.setText(receiverName);
            tvPhone.setText(receiverMobile);
            tvAddressDetail.setText(addressDetail);
            llAddAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.GONE);
            llAddAddress.setVisibility(View.VISIBLE);
        }

    }

}
