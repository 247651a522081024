/*
 * Shows one order's details and lets the user pay for it, cancel it or copy its order code.
 * onCreate reads the order id from the launching Intent, binds the views, builds two presenters
 * and asks the cancel-order presenter to load the order. The presenters answer through the
 * callback methods here: onOrderDetailLoaded fills the screen by order status and starts a
 * one-second ticker, and the other callbacks show toasts, open the pay screens or close this
 * activity. A CountDownTimer only posts messages to tickHandler, which owns the countdown state in
 * remainingSeconds. EventBus is registered in onCreate and unregistered in onDestroy; a
 * pay-success event closes the screen and a refund event reloads the order.
 */
package com.garsalix.order.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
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
import com.lexuecloud.R;
import com.garsalix.bean.my.UseCouponsEventBean;
import com.garsalix.bean.order.CancelListData;
import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.eventbus.order.OnOrderCancelEvent;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.eventbus.order.RefundActionEvent;
import com.garsalix.order.contract.CancelOrderContract;
import com.garsalix.order.contract.FreePayContract;
import com.garsalix.dialog.FreePayView;
import com.garsalix.order.pay.CancelOrderPresenter;
import com.garsalix.order.pay.FreePayPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements CancelOrderContract.CancelOrderCallback, FreePayContract.FreePayCallback {
    /**
     * Intent extra key under which callers put the order id as a String. onCreate reads it with
     * getStringExtra, and the pay and cancel paths later run it through Long.parseLong, so those
     * paths need a numeric id.
     */
    public static String EXTRA_ORDER_ID = "OrderId";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imgBackWhite)
    ImageView imgBackWhite;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.llBar)
    LinearLayout llBar;
    @BindView(R.id.imgOrderStatus)
    ImageView imgOrderStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.llOrderPre)
    LinearLayout llOrderPre;
    @BindView(R.id.tvPreTime)
    TextView tvPreTime;
    @BindView(R.id.btPay)
    Button btPay;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.llClassList)
    LinearLayout llClassList;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.llPayType)
    LinearLayout llPayType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.llPayCourseNum)
    LinearLayout llPayCourseNum;
    @BindView(R.id.tvPayCourseNum)
    TextView tvPayCourseNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTotlePay)
    TextView tvTotlePay;
    @BindView(R.id.title_info)
    ConstraintLayout titleInfo;
    @BindView(R.id.tvAddressUserName)
    TextView tvAddressUserName;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.btToPay)
    Button btToPay;
    @BindView(R.id.llToPay)
    LinearLayout llToPay;
    @BindView(R.id.btCancel)
    Button btCancel;

    /**
     * Kept from ButterKnife.bind in onCreate so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;

    /**
     * Null until the first onOrderDetailLoaded. The pay, cancel and tick handlers read through it,
     * so they depend on a load having completed.
     */
    OrderDetailData orderDetailData;

    /**
     * 当前页面的订单id
     */
    public String orderId;

    /**
     * At most one timer is held here; startCountDown cancels any previous one before it creates a
     * new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created in initTickHandler, which runs during onCreate on the main thread. Its no-argument
     * Handler therefore delivers tick messages on the main thread, where views may be touched.
     */
    private Handler tickHandler;
    /**
     * 倒计时还有多少秒
     */
    public long remainingSeconds = -1;

    private float scrollRange;

    /**
     * Loaded from assets in onCreate before initView runs, because initView applies it to the
     * countdown and total-price texts.
     */
    private Typeface typeface;

    /**
     * Holds the CancelOrderPresenter built in onCreate. It is used to load the order, to request
     * payment for a non-zero amount, and for the cancel flow.
     */
    private CancelOrderContract.CancelOrderView orderDetailPresenter;

    /**
     * Holds the FreePayPresenter; it is only called when the amount to pay is zero.
     */
    private FreePayContract.FreePayView freePayPresenter;

    private void initView() {
        // Scroll distance in pixels (157dp) at which the header fade is complete; offsets beyond
        // it are clamped to it.
        final int dividingPoint = DeviceUtils.dip2px(this, 157);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so the absolute value gives the distance scrolled.
                float absValue = Math.abs(verticalOffset * 1.0f);
                // The toolbar stays invisible for the first 20dp of scrolling, so it does not
                // flash over the expanded header.
                if (absValue >= DeviceUtils.dip2px(OrderDetailActivity.this, 20)) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                }
                // Clamping keeps alphaRatio within 0..1, so the alpha values computed below stay
                // within their valid range.
                if (absValue >= dividingPoint) {
                    absValue = dividingPoint;
                }
                float alphaRatio = 0;
                // Guards the division for a device where 157dp rounds to 0 pixels; alphaRatio then
                // stays 0.
                if (dividingPoint != 0) {
                    alphaRatio = absValue / dividingPoint;
                }
                // Past half of the range the toolbar is opaque and the header fades from 0.9 (at
                // ratio 0.5) down to 0.4 (at ratio 1). Below half, the header is opaque and the
                // toolbar alpha equals the ratio; for example, ratio 0.25 gives toolbar alpha
                // 0.25.
                if (alphaRatio >= 0.5) {
                    titleInfo.setAlpha((1 - alphaRatio) + 0.4f);
                    toolbar.setAlpha(1f);
                } else {
                    titleInfo.setAlpha(1f);
                    titleInfo.setVisibility(View.VISIBLE);
                    toolbar.setAlpha(alphaRatio);
                }
            }
        });
        imgBackWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling passes the first course's classId, so it needs at least one entry in
                // orderDetail.
                orderDetailPresenter.showCancelledOrder(orderDetailData.value.orderDetail.get(0).classId);
            }
        });

        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // compareTo is used rather than equals because BigDecimal.equals also compares
                // scale, so 0.00 would not equal 0. A zero total goes to the free-pay presenter;
                // any other total is sent to showOrderFee.
                if (orderDetailData.value.orderInfo.totalAmount.compareTo(new BigDecimal(0))==0){
                    freePayPresenter.showStatus(Long.parseLong(orderId),1);
                }else {
                    orderDetailPresenter.showOrderFee(Long.parseLong(orderId), orderDetailData.value.orderInfo.totalAmount);
                }
            }
        });

        // Button of the supplementary-payment bar shown for status 2. It works like btPay but uses
        // toPayMoney instead of totalAmount.
        btToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderDetailData.value.orderInfo.toPayMoney.compareTo(new BigDecimal(0))==0){
                    freePayPresenter.showStatus(Long.parseLong(orderId),1);
                }else {
                    orderDetailPresenter.showOrderFee(Long.parseLong(orderId), orderDetailData.value.orderInfo.toPayMoney);
                }
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only a non-empty order code. Any exception is swallowed, so a failed copy
                // simply shows no toast.
                if (tvOrderCode != null && !TextUtils.isEmpty(tvOrderCode.getText().toString())) {
                    try {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", tvOrderCode.getText().toString());
                        cmb.setPrimaryClip(clip);
                        ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "复制成功", ToastManager.TOAST_TYPE.DONE);
                    } catch (Exception e) {
                    }
                }
            }
        });

        // 使用字体
        tvPreTime.setTypeface(typeface);
        tvTotlePay.setTypeface(typeface);
    }

    private void initErrorView() {
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                // Retrying from the error view repeats the same order load that onCreate starts.
                orderDetailPresenter.showOrderNotice(orderId);
            }
        });
    }

    private void initTickHandler() {
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // On each tick, remainingSeconds drops by one and the countdown text is redrawn in
                // milliseconds. For example, 90 becomes 89, which is formatted from 89000. Once it
                // reaches 0, both pay buttons show expired and stop taking clicks.
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    if (btPay != null) {
                        // Unlike onOrderDetailLoaded, the tick writes the time into tvPreTime and
                        // resets btPay to plain text, so the "(time)" suffix set at load time
                        // disappears after the first tick.
                        tvPreTime.setText(DateTimeUtils.getCountTimeStr(remainingSeconds * 1000));
                        btPay.setText("去支付");
                        btPay.setClickable(true);
                    }
                    if (btToPay != null) {
                        tvPreTime.setText(DateTimeUtils.getCountTimeStr(remainingSeconds * 1000));
                        btToPay.setText("去支付 ¥" + orderDetailData.value.orderInfo.toPayMoney);
                        btToPay.setClickable(true);
                    }
                } else {
                    if (btPay != null) {
                        btPay.setText("已过期");
                        btPay.setClickable(false);
                    }

                    if (btToPay != null) {
                        btToPay.setText("已过期");
                        btToPay.setClickable(false);
                    }
                }
            }
        };
    }

    private void startCountDown() {
        // Cancelling the old timer first stops a reload, such as after a refund event, from
        // running two tickers that would each decrement remainingSeconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Integer.MAX_VALUE milliseconds is roughly 24.8 days, so in practice the timer ticks
        // every second until it is cancelled. onTick never touches views itself; it only sends a
        // message for tickHandler to handle.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickHandler != null) {
                    tickHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Called from onDestroy so that no further tick messages are produced once the views are
     * unbound.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font has to exist before initView, which applies it.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/futura.ttc");

        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_order_detail);
        // Binding has to come before initView, because initView attaches listeners to the bound
        // views.
        unbinder = ButterKnife.bind(this);

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderDetailPresenter = new CancelOrderPresenter(this);
        freePayPresenter = new FreePayPresenter(this);
        initView();
        setupErrorView(defaultErrorView);
        initErrorView();
        initTickHandler();
        // Shows the loading state until onOrderDetailLoaded calls hideErrorView, or a failure
        // callback switches it to the error state.
        setupErrorView(BaseErrorView.ErrorState.Loading);
        orderDetailPresenter.showOrderNotice(orderId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound here, and the timer is stopped right after, so the handler gets no new
        // ticks.
        unbinder.unbind();
        stopCountDown();
        EventBus.getDefault().unregister(this);
        if (orderDetailPresenter != null) {
            // Lets the presenter end its work when the screen goes away; it is skipped if onCreate
            // never built it.
            orderDetailPresenter.onComplete();
        }

    }

    @Subscribe
    public void onEvent(OnPaySuccessEvent event) {
        // Any successful payment closes this screen. This includes the event that onFreePaySucceed
        // posts itself.
        if (event != null) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefundActionEvent event) {
        if (event != null) {
            // A refund changes the order's state, so the whole order is loaded again; this redraws
            // every section and restarts the countdown.
            orderDetailPresenter.showOrderNotice(orderId);
        }
    }

    /**
     * 获取订单成功的回调，更新订单显示
     */
    @Override
    public void onOrderDetailLoaded(OrderDetailData orderDetail) {
        // The new data is stored before any view update, because the click handlers and
        // tickHandler read orderDetailData.
        hideErrorView();
        orderDetailData = orderDetail;
        // 显示在view上的订单状态文本
        String orderStatusStr = "";
        // 订单Icon资源
        int orderStatusIcon = R.drawable.orderstatusfinish;
        // 更新订单号
        if (orderDetail != null && orderDetail.value != null && orderDetail.value.orderInfo != null) {
            tvOrderCode.setText(orderDetail.value.orderInfo.orderCode + "");
            // 更新支付方式
            String payType = "";
            // Maps payment codes to display names. Codes 1 and 9 both show Alipay, and codes 2, 7
            // and 8 all show WeChat. Any other code leaves the pay type blank.
            switch (orderDetail.value.orderInfo.paymentType) {
                case 1:
                    payType = "支付宝";
                    break;
                case 2:
                    payType = "微信";
                    break;
                case 3:
                    payType = "pos";
                    break;
                case 4:
                    payType = "现金";
                    break;
                case 5:
                    payType = "支付宝扫码";
                    break;
                case 6:
                    payType = "微信扫码";
                    break;
                case 7:
                    payType = "微信";
                    break;
                case 8:
                    payType = "微信";
                    break;
                case 9:
                    payType = "支付宝";
                    break;
                default:
                    payType = "";
                    break;
            }
            //更新订单状态
            switch (orderDetail.value.orderInfo.orderStatus) {
                // Only statuses 1 (unpaid) and 2 (awaiting supplementary payment) show the
                // countdown row and the bottom bar. Status 1 shows the full-pay bar llPay, and
                // status 2 shows the supplementary bar llToPay.
                case 1:
                    llOrderPre.setVisibility(View.VISIBLE);
                    imgOrderStatus.setVisibility(View.GONE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_red);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.VISIBLE);
                    llPay.setVisibility(View.VISIBLE);
                    llToPay.setVisibility(View.GONE);

                    orderStatusStr = "待支付";
                    orderStatusIcon = R.drawable.orderstatuspre;
                    break;
                case 2:
                    llOrderPre.setVisibility(View.VISIBLE);
                    imgOrderStatus.setVisibility(View.GONE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_red);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.VISIBLE);
                    llPay.setVisibility(View.GONE);
                    llToPay.setVisibility(View.VISIBLE);

                    orderStatusStr = "待补缴";
                    orderStatusIcon = R.drawable.orderstatuspre;
                    break;
                // Completed orders are the only status that shows the payment method and payment
                // time rows. llPay and llToPay are left as they were, but their parent llBar is
                // hidden.
                case 3:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.VISIBLE);
                    llPayTime.setVisibility(View.VISIBLE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "已完成";
                    break;
                case 5:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "退款待审 ";
                    break;
                case 6:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "待退款";
                    break;
                case 7:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "退款中";
                    break;
                case 8:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "退款失败";
                    break;
                // Cancelled orders are the only status with the gray header and the cancel icon.
                // The other non-pending statuses keep the blue header and the finished icon.
                case 4:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_gray);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusIcon = R.drawable.orderstatuscancel;
                    orderStatusStr = "已取消";
                    break;
                case 10:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "全额退款";
                    break;
                case 9:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);

                    orderStatusStr = "部分退款";
                    break;
                // An unknown status gets the finished-order layout but no status text, because
                // orderStatusStr stays empty.
                default:
                    llOrderPre.setVisibility(View.GONE);
                    imgOrderStatus.setVisibility(View.VISIBLE);
                    titleInfo.setBackgroundResource(R.drawable.order_detail_top_blue);
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                    llBar.setVisibility(View.GONE);
                    break;
            }

            // The course-count row is shown only for multiple courses, though its text is set in
            // both branches. For example, 3 courses shows "共3个课程".
            if (orderDetail.value.orderDetail.size() > 1) {
                llPayCourseNum.setVisibility(View.VISIBLE);
                tvPayCourseNum.setText("共" + orderDetail.value.orderDetail.size() + "个课程");
            } else {
                llPayCourseNum.setVisibility(View.GONE);
                tvPayCourseNum.setText("共" + orderDetail.value.orderDetail.size() + "个课程");
            }
            imgOrderStatus.setImageResource(orderStatusIcon);
            tv_title.setText(orderStatusStr);
            tvTitle.setText(orderStatusStr);
            tvPayType.setText(payType);
            tvTime.setText(orderDetail.value.orderInfo.createTime);
            tvPayTime.setText(orderDetail.value.orderInfo.paymentTime);

            // Both values come from the order data, and the result is treated as seconds (it is
            // multiplied by 1000 for formatting). For example, expiration 1800 above nowTime
            // leaves 30 minutes. Both buttons are set whatever the status, even when their bar is
            // hidden.
            remainingSeconds = orderDetail.value.orderInfo.expiration - orderDetail.value.orderInfo.nowTime;
            if (remainingSeconds > 0) {
                btPay.setText("去支付(" + DateTimeUtils.getCountTimeStr(remainingSeconds * 1000) + ")");
                btPay.setClickable(true);
                btToPay.setText("去支付 ¥" + orderDetail.value.orderInfo.toPayMoney);
                btToPay.setClickable(true);
            } else {
                btPay.setText("已过期");
                btPay.setClickable(false);
                btToPay.setText("已过期");
                btToPay.setClickable(false);
            }
            tvTotlePay.setText("¥" + orderDetail.value.orderInfo.totalAmount);
            // The ticker starts for every loaded order. For non-pending statuses it only updates
            // hidden views, and it is stopped in onDestroy.
            startCountDown();
        }
        // 更新地址
        if (orderDetail == null || orderDetail.value == null || orderDetail.value.orderInfo == null || orderDetail.value.orderInfo.receivedAddressId <= 0) {
            llAddress.setVisibility(View.GONE);
        } else {
            tvAddressUserName.setText(orderDetail.value.orderInfo.receivedName + "");
            tvPhone.setText(orderDetail.value.orderInfo.receivedMobile + "");
            tvAddressDetail.setText(orderDetail.value.orderInfo.receivedAddress + "");
            llAddress.setVisibility(View.VISIBLE);
        }
        // Old rows are cleared first so that a reload, such as after a refund event, does not
        // duplicate the course list.
        llClassList.removeAllViews();
        if (orderDetail != null && orderDetail.value != null && orderDetail.value.orderDetail != null && orderDetail.value.orderDetail.size() > 0) {
            for (int i = 0; i < orderDetail.value.orderDetail.size(); i++) {
                OrderDetailView orderDetailView = new OrderDetailView(this);
                // Each course gets its own row view. The fourth argument is true only when the
                // order has exactly one course, and an empty coupon list is passed every time.
                orderDetailView.bindData(
                        orderDetail.value.orderDetail.get(i),
                        true,
                        new ArrayList<UseCouponsEventBean>(),
                        (orderDetail.value.orderDetail.size() > 1 ? false : true),
                        false);
                llClassList.addView(orderDetailView);
            }
        }
    }

    @Override
    public void onOrderUpdated(SaveOrderData saveOrderData) {
        // The saved order is serialised to JSON with Gson and handed to the third-party pay
        // screen.
        ViewUtility.skipToThirdPayActivity(OrderDetailActivity.this, new Gson().toJson(saveOrderData));
    }

    @Override
    public void onOrderUpdateFailed(SaveOrderData saveOrderData) {
        // Shows the server's message when there is one; otherwise it shows the generic
        // network-failure text.
        if (saveOrderData != null && !TextUtils.isEmpty(saveOrderData.message)) {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "" + saveOrderData.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onCancelError(String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            // 当errMsg为空时，说明是网络异常
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, errMsg + "", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onCancelComplete() {
        ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "订单取消成功", ToastManager.TOAST_TYPE.DONE);
        EventBus.getDefault().post(new OnOrderCancelEvent());
        finish();
    }

    @Override
    public void onCancelFailed(Object o) {
        // Switches to the error view, whose retry reloads the order through initErrorView's
        // listener.
        setupErrorView(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void onFreePayFailed(long payOrderId, FreePayData payData) {
        if (payData != null && !TextUtils.isEmpty(payData.message)) {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, payData.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onFreePaySucceed(long payOrderId, FreePayData freePayData) {
        // Opens the pay-finished screen for this order id. Two seconds later, on a new main-thread
        // Handler, it posts OnPaySuccessEvent and finishes. This activity's own subscriber also
        // calls finish on that event.
        ViewUtility.skipToPayFinishActivity(this, null, null, null, String.valueOf(payOrderId), "0");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new OnPaySuccessEvent());
                finish();
            }
        }, 2 * 1000);

    }

    @Override
    public void onCancelListFailed(CancelListData cancelListData) {
        if (cancelListData != null && !TextUtils.isEmpty(cancelListData.message)) {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, cancelListData.message + "", ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(OrderDetailActivity.this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onCancelListLoaded(CancelListData cancelListData) {
        // Shows the cancel-reason dialog built from the loaded list. Choosing a reason triggers
        // onLoaded, and a successful cancel later arrives in onCancelComplete, which announces
        // OnOrderCancelEvent and closes the screen.
        OrderDialogs.showCancelDialog(OrderDetailActivity.this, cancelListData, new FreePayView() {
            @Override
            public void onLoaded(long id) {
                // The chosen id is cast to int, so an id outside the int range would be truncated.
                // The order id is parsed to a long again here.
                orderDetailPresenter.showCancelResult(Long.parseLong(orderId), (int) id);
            }

            @Override
            public void onStart() {

            }
        }).show();
    }
}
