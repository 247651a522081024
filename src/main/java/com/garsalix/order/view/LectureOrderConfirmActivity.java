/*
 * Shows the confirmation screen for an order of one or more lecture classes. The order JSON from
 * the intent goes to a LectureOrderPresenter, whose callbacks fill the address block, one
 * OrderDetailView per class and the price totals. The pay button checks that an address is set
 * when mailing is required, copies each class's coupon draw ids into the parsed save parameters
 * and asks the presenter to save the order at the discounted total. Address changes and payment
 * success arrive as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy. A saved order opens the third-party pay screen, and a free payment opens the
 * pay-finish screen and closes this one after a delay.
 */
package com.garsalix.order.view;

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
import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.LectureOrderConfirmData;
import com.garsalix.bean.order.OrderClassInfo;
import com.garsalix.bean.order.OrderSaveParams;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.eventbus.my.SelectedAddrEvent;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.order.contract.FreePayContract;
import com.garsalix.order.contract.LectureOrderContract;
import com.garsalix.order.pay.LectureOrderPresenter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LectureOrderConfirmActivity extends BaseActivity implements LectureOrderContract.LectureOrderCallback, FreePayContract.FreePayCallback {

    /**
     * Intent extra key under which callers pass the order JSON that onCreate reads.
     */
    public static final String JSON_KEY = "json";
    /**
     * The raw order JSON. It loads the confirmation and reloads it on retry, and is parsed as a
     * list of OrderSaveParams to build the save request.
     */
    public String orderJson = "";
    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.llAddressContent)
    LinearLayout llAddressContent;
    @BindView(R.id.llAddAddress)
    LinearLayout llAddAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddressUserName)
    TextView tvAddressUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.llClassList)
    LinearLayout llClassList;
    @BindView(R.id.tvClassNum)
    TextView tvClassNum;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;


    @BindView(R.id.btPay)
    Button btPay;
    @BindView(R.id.tvBottomPrice)
    TextView tvBottomPrice;
    @BindView(R.id.tvYouHui)
    TextView tvYouHui;
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;

    /**
     * 布局文件中的butterknife的解绑对象
     */
    private Unbinder butterKnifeUnbinder;

    /**
     * Created in onCreate with this activity as both callbacks; every server call of this screen
     * goes through it.
     */
    LectureOrderContract.LectureOrderView orderPresenter;
    /**
     * 0 means no address chosen; set from the confirm data or a SelectedAddrEvent, and checked
     * before paying when mailing is required.
     */
    public long addressId = 0;
    public String receiverName;
    public String receiverMobile;
    public String receiverAddress;
    /**
     * Null until onConfirmSucceed; the note button, calculateDiscount and the pay button all read
     * it.
     */
    public LectureOrderConfirmData confirmData;

    /**
     * One entry per coupon across all classes, rebuilt on each confirm success and handed to every
     * OrderDetailView.
     */
    public ArrayList<UseCouponsEventBean> couponEvents;

    private void initView() {
        headBar.setLeftButtonType(1);
        headBar.setRightButtonType(1);
        ImageView img = headBar.findViewById(R.id.headbar_right_btn);
        img.setImageResource(R.drawable.note);
        // The right head-bar button opens the note dialog only after confirm data has loaded with
        // non-empty content; before that a tap does nothing.
        headBar.getRightBtnContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmData != null && confirmData.value != null && !TextUtils.isEmpty(confirmData.value.content)) {
                    OrderDialogs.showNoteDialog(LectureOrderConfirmActivity.this, confirmData.value.content, null).show();
                }
            }
        });
    }

    private void initErrorView() {
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                // A retry reloads the confirmation with the same order JSON.
                orderPresenter.showLectureOrder(orderJson);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before loading starts so that SelectedAddrEvent and OnPaySuccessEvent reach
        // this screen while it lives; onDestroy undoes this.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_order_conform);
        // Binding must follow setContentView so the ids resolve; the returned unbinder is released
        // in onDestroy.
        butterKnifeUnbinder = ButterKnife.bind(this);
        orderJson = getIntent().getStringExtra(JSON_KEY);
        orderPresenter = new LectureOrderPresenter(this, this);
        initView();
        couponEvents = new ArrayList<>();

        // The bound error view is handed over first and initErrorView attaches the retry listener
        // afterwards; the screen then shows the loading state until a confirm callback arrives.
        setupErrorView(defaultErrorView);
        initErrorView();

        setupErrorView(BaseErrorView.ErrorState.Loading);
        orderPresenter.showLectureOrder(orderJson);
    }

    /**
     * Sums what the applied coupons take off each class's tuition, recomputed from confirmData on
     * every call. A class's base is its tuitionFee minus any positive jointEnrollFee, never below
     * 0. Coupons are applied in list order, each to the balance the earlier ones left. Only
     * coupons with a drawId above 0 count, and types other than 1 and 2 are ignored. Returns 0
     * when there is no data or no class.
     */
    public BigDecimal calculateDiscount() {
        BigDecimal discountMoney = new BigDecimal("0");

        if (confirmData != null && confirmData.value != null
                && confirmData.value.classConfirms != null && confirmData.value.classConfirms.size() > 0) {
            for (int i = 0; i < confirmData.value.classConfirms.size(); i++) {
                OrderClassInfo classConfirm = confirmData.value.classConfirms.get(i);
                BigDecimal tuitionFee = classConfirm.tuitionFee;

                // Example: a tuition of 300 with a joint fee of 50 leaves a base of 250, and a
                // joint fee of 400 leaves 0; the joint fee itself is not added to the returned
                // discount.
                if (classConfirm.jointEnrollFee != null && classConfirm.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
                    if (tuitionFee.compareTo(classConfirm.jointEnrollFee) > 0) {
                        tuitionFee = tuitionFee.subtract(classConfirm.jointEnrollFee);
                    } else {
                        tuitionFee = new BigDecimal(0);
                    }
                }
                if (confirmData.value.classConfirms.get(i).couponList != null && confirmData.value.classConfirms.get(i).couponList.size() > 0) {
                    for (MyCouponsListBean myCoupon : confirmData.value.classConfirms.get(i).couponList) {
                        if (myCoupon != null&&myCoupon.drawId>0) {
                            // Type 1 is a fixed amount capped by the balance: with 250 left, a
                            // coupon of 100 adds 100 and leaves 150, then a coupon of 200 adds
                            // only 150 and leaves 0.
                            if (myCoupon.couponType == 1) {
                                if (tuitionFee.compareTo(new BigDecimal(myCoupon.preferentialAmt)) < 0) {
                                    discountMoney = discountMoney.add(tuitionFee);
                                    tuitionFee = new BigDecimal(0);
                                } else {
                                    discountMoney = discountMoney.add(new BigDecimal(myCoupon.preferentialAmt));
                                    tuitionFee = tuitionFee.subtract(new BigDecimal(myCoupon.preferentialAmt));
                                }
                            } else if (myCoupon.couponType == 2) {
                                // Type 2 is a percentage. An amount of 100 or more gives no
                                // discount, and 0 or less takes the whole remaining tuition.
                                if (100 - myCoupon.preferentialAmt <= 0) {
                                    continue;
                                }
                                if (100 - myCoupon.preferentialAmt >= 100) {
                                    discountMoney = discountMoney.add(tuitionFee);
                                    tuitionFee = new BigDecimal(0);
                                    continue;
                                }
                                // Otherwise the discount is the balance times (100 - amount) /
                                // 100, rounded down to a whole unit: a balance of 500 and an
                                // amount of 80 give 500 × 0.2 = 100, leaving 400.
                                String discount = (100 - myCoupon.preferentialAmt + "") + "";
                                double discountVal = Double.parseDouble(discount);
                                discountMoney = discountMoney.add(tuitionFee.multiply(new BigDecimal("" + discountVal / 100)).setScale(0, BigDecimal.ROUND_DOWN));
                                // The same rounded amount is subtracted so the balance and the
                                // summed discount stay in step.
                                tuitionFee = tuitionFee.subtract(tuitionFee.multiply(new BigDecimal("" + discountVal / 100)).setScale(0, BigDecimal.ROUND_DOWN));
                            }
                        }
                    }
                }
            }
        }
        return discountMoney;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering and unbinding here pair with the register and bind calls in onCreate.
        EventBus.getDefault().unregister(this);
        butterKnifeUnbinder.unbind();
    }

    /**
     * A failed confirm: a message is shown, code 1 closes the screen, and otherwise the error view
     * stays up so the user can retry.
     */
    @Override
    public void onConfirmFailed(final LectureOrderConfirmData data) {
        if (data == null || TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, data.message, ToastManager.TOAST_TYPE.ERROR);
            if (data.code == 1) {
                finish();
            }
        }
        setupErrorView(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void onConfirmSucceed(LectureOrderConfirmData data) {
        // The error view is hidden and data is stored as confirmData before anything else, since
        // the rest of this method and calculateDiscount read that field.
        hideErrorView();
        //存储数据、刷新界面
        confirmData = data;
        if (couponEvents == null) {
            couponEvents = new ArrayList<>();
        }
        // Cleared so a repeated confirm does not add duplicates; each coupon of each class becomes
        // one event carrying that class's activity, class and student ids and the coupon's drawId,
        // whatever that drawId is.
        couponEvents.clear();
        for (int i = 0; i < data.value.classConfirms.size(); i++) {
            if (data.value.classConfirms.get(i).couponList != null && data.value.classConfirms.get(i).couponList.size() > 0) {
                for (MyCouponsListBean myCoupon : data.value.classConfirms.get(i).couponList) {
                    UseCouponsEventBean useCouponsEventBean = new UseCouponsEventBean();
                    useCouponsEventBean.seriesActId = data.value.classConfirms.get(i).activityId;
                    useCouponsEventBean.classId = data.value.classConfirms.get(i).classId;
                    useCouponsEventBean.studentId = data.value.classConfirms.get(i).studentId;
                    useCouponsEventBean.selectCouponsId = myCoupon.drawId;

                    couponEvents.add(useCouponsEventBean);
                }
            }
        }

        //配置地址业务
        llAddressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.navigateIntoAddressManage(LectureOrderConfirmActivity.this, true, addressId);
            }
        });

        if (confirmData != null && confirmData.value != null && confirmData.value.mailFlag) {
            llAddressContent.setVisibility(View.VISIBLE);
            // A positive receivedAddressId means the confirm data carries an address: it is copied
            // into the fields used when saving and is shown, otherwise the add-address prompt
            // appears instead.
            if (confirmData.value.receivedAddressId > 0) {
                addressId = confirmData.value.receivedAddressId;
                receiverName = confirmData.value.receivedName;
                receiverMobile = confirmData.value.receivedMobile;
                receiverAddress = confirmData.value.receivedAddress;
                llAddress.setVisibility(View.VISIBLE);
                tvAddressUserName.setText(confirmData.value.receivedName);
                tvPhone.setText(confirmData.value.receivedMobile);
                tvAddressDetail.setText(confirmData.value.receivedAddress);
                llAddAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.GONE);
                llAddAddress.setVisibility(View.VISIBLE);
            }
        } else {
            llAddressContent.setVisibility(View.GONE);
        }


        // Old class views are removed first so that a reload does not stack them.
        llClassList.removeAllViews();
        if (confirmData != null && confirmData.value != null && confirmData.value.classConfirms != null && confirmData.value.classConfirms.size() > 0) {
            for (int i = 0; i < confirmData.value.classConfirms.size(); i++) {
                OrderDetailView view = new OrderDetailView(LectureOrderConfirmActivity.this);
                OrderClassInfo classInfo = confirmData.value.classConfirms.get(i);

                // The fourth argument is true only when the order holds exactly one class.
                view.bindData(classInfo, false, couponEvents, confirmData.value.classConfirms.size() > 1 ? false : true, false);
                llClassList.addView(view);
            }
        }

        if (confirmData != null && confirmData.value != null && confirmData.value.classConfirms != null) {

            tvClassNum.setText("共" + confirmData.value.classConfirms.size() + "门课程");


            // Example: a total of 800 and a discount of 250 show ¥550 here, ¥800 as the original
            // price and ¥250 in tvYouHui.
            tvOrderTotal.setText("¥" + confirmData.value.totalAmount.subtract(calculateDiscount()));
            tvBottomPrice.setText("原价:" + "¥" + confirmData.value.totalAmount);
            tvYouHui.setText("¥" + calculateDiscount());


            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rest runs only when preventRepeatedClick returns true for this button's
                    // id.
                    if (ClickUtils.preventRepeatedClick(v.getId())) {
                        // When mailing is required, paying is blocked until an address id above 0
                        // is set.
                        if (confirmData != null && confirmData.value != null && confirmData.value.mailFlag && addressId <= 0) {
                            ToastManager.getInstance().showToastCenter(LectureOrderConfirmActivity.this, "请填写收货地址", ToastManager.TOAST_TYPE.ERROR);
                            return;
                        }

                        Type type = new TypeToken<List<OrderSaveParams>>() {
                        }.getType();

                        // The intent JSON is parsed again on each tap, so coupon draws are merged
                        // into a fresh list every time.
                        List<OrderSaveParams> saveParamses = new Gson().fromJson(orderJson, type);

                        // For each class with coupons, every save entry with the same classId and
                        // studentId has its draws replaced by all that class's coupon drawIds in
                        // list order; entries with no matching class keep their draws as parsed.
                        for (int i = 0; i < confirmData.value.classConfirms.size(); i++) {
                            if (confirmData.value.classConfirms.get(i).couponList!=null&&confirmData.value.classConfirms.get(i).couponList.size()>0){
                                for (int j=0;j<saveParamses.size();j++){
                                    if (saveParamses.get(j).classId ==confirmData.value.classConfirms.get(i).classId && saveParamses.get(j).studentId==confirmData.value.classConfirms.get(i).studentId){
                                        if (saveParamses.get(j).draws==null){
                                            saveParamses.get(j).draws=new ArrayList<>();
                                        }
                                        saveParamses.get(j).draws.clear();
                                        for (MyCouponsListBean couponsListBean:confirmData.value.classConfirms.get(i).couponList){
                                            saveParamses.get(j).draws.add(couponsListBean.drawId);
                                        }
                                    }
                                }
                            }
                        }

                        // The amount sent is the same net total shown on screen, recomputed
                        // through calculateDiscount; the result comes back in onSaveSucceed or
                        // onSaveFailed.
                        orderPresenter.showSavingOrder(new Gson().toJson(saveParamses),
                                1,
                                confirmData.value.totalAmount.subtract(calculateDiscount()),
                                addressId,
                                receiverName,
                                receiverMobile,
                                receiverAddress);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(OnPaySuccessEvent event) {
        // Any payment success posted on the bus closes this screen.
        if (event != null) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(SelectedAddrEvent event) {
        addressId = event.addressInfo.addressId;
        receiverName = event.addressInfo.receiverName;
        receiverMobile = event.addressInfo.mobile;
        // The stored address joins detailArea and receiverAddress with nothing between them; the
        // address block is made visible even when the order does not require mailing.
        receiverAddress = event.addressInfo.detailArea + event.addressInfo.receiverAddress;
        llAddressContent.setVisibility(View.VISIBLE);
        // An address id of 0 or less shows the add-address prompt instead of an address.
        if (addressId > 0) {
            llAddress.setVisibility(View.VISIBLE);
            tvAddressUserName.setText(receiverName);
            tvPhone.setText(receiverMobile);
            tvAddressDetail.setText(receiverAddress);
            llAddAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.GONE);
            llAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveFailed(SaveOrderData data) {
        // A missing message falls back to the generic network-error toast; nothing else on screen
        // changes.
        if (data == null || TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, "" + data.message, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onFreePaySucceed(final long value, final FreePayData data) {
        // The pay-finish screen gets the order value as text; after 2000 ms the success event goes
        // to every registered subscriber and this screen finishes.
        ViewUtility.skipToPayFinishActivity(this, null, null, null, String.valueOf(value), "0");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new OnPaySuccessEvent());
                finish();
            }
        }, 2000);

    }

    @Override
    public void onSaveSucceed(SaveOrderData data) {
        //完成下单操作，跳转到付款页
        ViewUtility.skipToThirdPayActivity(this, new Gson().toJson(data));
        finish();
    }

    @Override
    public void onFreePayFailed(long value, FreePayData data) {
        // Uses the same toast fallback as the other failure callbacks; the screen stays open so
        // the user can tap pay again.
        if (data != null && !TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, data.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }
}
