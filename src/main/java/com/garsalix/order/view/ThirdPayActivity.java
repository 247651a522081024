/*
 * Third-party payment screen for an order read from the intent as JSON. The pay button checks the
 * network, the agreement flag, the checked channel and whether WeChat is installed, then asks the
 * presenter for pay parameters. onPayParamsLoaded starts either the WeChat SDK or Alipay on a
 * worker thread. The WeChat result arrives as a WxPayEvent on EventBus and the Alipay result as a
 * message to payHandler, and a success in either one makes the presenter query the server for the
 * order status. selectedPaymentType and payParams carry the merchant, terminal and payCode values
 * across these steps and are saved with the instance state, so a recreated activity can still run
 * the query.
 */
package com.garsalix.order.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.bean.order.PayParams;
import com.garsalix.bean.order.PayResult;
import com.garsalix.bean.order.PaymentTypeData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.EnvConfig;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.eventbus.order.WxPayEvent;
import com.garsalix.order.contract.PayContract;
import com.garsalix.order.pay.OrderPayPresenter;
import com.garsalix.order.adapter.PayChannelAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单第三方支付页面（微信 / 支付宝）
 */
public class ThirdPayActivity extends BaseActivity implements PayContract.PayCallback {
    /**
     * The same literal is read in onCreate, so senders and this screen must agree on this key.
     */
    public static final String ORDER_DATA_EXTRA = "saveOrderData";
    /**
     * Plain String posted on EventBus; onEvent(String) finishes the activity only when the text
     * equals this value.
     */
    public static final String EVENT_FINISH_ACTIVITY = "event_finish_third_pay_activity";
    @BindView(R.id.headBar)
    CommonHeadBar headBar;
    @BindView(R.id.tvRead)
    TextView tvRead;
    @BindView(R.id.imgRead)
    ImageView imgRead;
    @BindView(R.id.btPay)
    Button btPay;
    @BindView(R.id.tvPayTypeTitle)
    TextView tvPayTypeTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.llRead)
    LinearLayout llRead;
    private Unbinder unbinder;
    SaveOrderData saveOrderData;
    PayChannelAdapter paymentTypeAdapter;
    /**
     * Built in onCreate as an OrderPayPresenter that reports back through this activity's
     * PayCallback methods.
     */
    PayContract.PayView presenter;
    /**
     * Filled from the checked channel on each pay click and compared against "wxPay" for the
     * install check.
     */
    private String paymentCode;
    /**
     * Stored in onPayParamsLoaded before either SDK starts; its payCode feeds the status query and
     * the finish page.
     */
    private PayParams payParams;
    /**
     * Created just before showPayRequest and dismissed in onPayParamsLoaded or onPayParamsFailed.
     */
    private Dialog payingDialog;
    /**
     * Created just before showPayStatus and dismissed in onPaySucceed or onPayFailed.
     */
    private Dialog queryDialog;
    /**
     * Set in onDestroy so that an Alipay result posted late by the worker thread is ignored.
     */
    private boolean destroyed;

    /**
     * 是否同意协议
     */
    public boolean agreementChecked = false;

    /**
     * Its merchant and terminal numbers are reused by the status query and the finish page long
     * after the click that set it.
     */
    private PaymentTypeData selectedPaymentType;

    /**
     * Needs saveOrderData parsed and the presenter built first, so onCreate calls it last.
     */
    private void initView() {
        headBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                // The header back arrow shows the same confirm as onBackPressed; only the LEFT
                // button, labelled to leave, finishes the screen.
                if (clickType == CommonHeadBar.ClickType.Back) {
                    DialogUtils.dialogTitleMessage(ThirdPayActivity.this, "确认要放弃付款？", "您的订单如果在一定时间内未支付将被取消，请尽快支付", "确认离开", "继续支付", new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
                            if (customDialogClickType == CustomDialog.CustomDialogClickType.LEFT) {
                                finish();
                            }
                        }
                    });
                }
            }
        });

        // A non-zero code marks a failed order save; the return stops the rest of the setup once
        // finish() is requested.
        if (saveOrderData != null && saveOrderData.code != 0) {//下单数据有错误时提示并关闭页面
            ToastManager.getInstance().showToastCenter(ThirdPayActivity.this, "" + saveOrderData.message, ToastManager.TOAST_TYPE.ERROR);
            finish();
            return;
        }

        btPay.setText("支付" + saveOrderData.value.totalAmount + "元");
        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有网络连接
                if (!NetworkUtils.isConnected(ThirdPayActivity.this)) {
                    ToastManager.getInstance().showToast(ThirdPayActivity.this, getResources().getString(R.string.no_internet_available));
                    return;
                }
                if (!agreementChecked) {
                    ToastManager.getInstance().showToastCenter(ThirdPayActivity.this, getResources().getString(R.string.not_read));
                    return;
                }
                // Scans every channel and keeps the last one whose check flag is set, taking its
                // paymentCode along with it.
                for (int i = 0; i < saveOrderData.value.paymentTypes.size(); i++) {
                    if (saveOrderData.value.paymentTypes.get(i).check) {
                        selectedPaymentType = saveOrderData.value.paymentTypes.get(i);
                        paymentCode = selectedPaymentType.paymentCode;
                    }
                }
                if (TextUtils.isEmpty(paymentCode)) {
                    ToastManager.getInstance().showToastCenter(ThirdPayActivity.this, "请选择支付渠道", ToastManager.TOAST_TYPE.ATTENTION);
                } else {
                    // Only the WeChat channel has an install check; Alipay goes straight to the
                    // request.
                    if (TextUtils.equals(paymentCode, "wxPay") && !AppUtils.isWxInstall(ThirdPayActivity.this)) {
                        ToastManager.getInstance().showToast(ThirdPayActivity.this, "微信客户端未安装");
                        return;
                    }
                    // The dialog must exist before the request, because both presenter callbacks
                    // dismiss it without checking.
                    payingDialog = DialogUtils.dialogProgress(ThirdPayActivity.this, getString(R.string.loading_paying), false, true);
                    presenter.showPayRequest(selectedPaymentType.merchantNumber, selectedPaymentType.terminalNumber, String.valueOf(saveOrderData.value.orderCode), saveOrderData.value.totalAmount.toString(), paymentCode, saveOrderData.value.orderRecordIds, saveOrderData.value.orderType);
                }
            }
        });
        refreshLayout.i(false);
        refreshLayout.t(false);
        listview.setLayoutManager(new LinearLayoutManager(this));
        paymentTypeAdapter = new PayChannelAdapter(this);
        paymentTypeAdapter.setData(saveOrderData);

        listview.setAdapter(paymentTypeAdapter);
        //零元支付 支付方式不显示
        if (saveOrderData != null && saveOrderData.value != null && saveOrderData.value.totalAmount.compareTo(new BigDecimal(0)) == 0) {
            tvPayTypeTitle.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            tvPayTypeTitle.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (saveOrderData != null && saveOrderData.value != null && saveOrderData.value.totalAmount.compareTo(new BigDecimal(0)) == 0) {
            BigDecimal price = saveOrderData.value.totalAmount;
            // Subtracting the whole-number part leaves only the fraction. For a zero total of 0.00
            // this gives 0.00 - 0 = 0.00, shown as "¥0.00".
            BigDecimal sub = price.subtract(price.setScale(0, BigDecimal.ROUND_DOWN));
            tvOrderTotal.setText("¥" +  sub);
        } else {
            tvOrderTotal.setText("¥" + saveOrderData.value.totalAmount);
        }
        // agreementChecked starts false, so the unchecked icon shows until the row below is
        // tapped.
        if (agreementChecked) {
            imgRead.setImageResource(R.drawable.icon_selection_round38);
        } else {
            imgRead.setImageResource(R.drawable.icon_not_selection_round38);
        }

        // Each tap flips the flag and the icon together, so the pay button's check always matches
        // what the user sees.
        llRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementChecked) {
                    agreementChecked = false;
                    imgRead.setImageResource(R.drawable.icon_not_selection_round38);
                } else {
                    agreementChecked = true;
                    imgRead.setImageResource(R.drawable.icon_selection_round38);
                }
            }
        });
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean useLogFlag = EnvConfig.USE_LOG_FLAG;
                // Opens the purchase agreement in the in-app web view under the given title.
                ViewUtility.skipToWebViewActivity(ThirdPayActivity.this, "购买协议", "https://s.shop.example/agreement/purchase-jiangsu");
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so results posted from the
     * Alipay worker thread are handled back on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            // msg.obj is the Map returned by payV2 in startAlipay.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 需要查询支付宝获取结果
             */
            MyLogger.e("paylog", "result:   " + payResult.getResult());
            String resultStatus = payResult.getResultStatus();
            // Only the success status starts a server query; the cancel status and every other
            // value just show a toast.
            switch (resultStatus) {
                case "9000":
                    //支付宝返回成功，向服务端查询订单支付结果
                    //查询订单数据并弹出个框明显点
                    UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
                    // The status query needs a logged-in session; without one the user is sent to
                    // login and this screen closes.
                    if (userInfoDetail != null && userInfoDetail.getLoginState()) {
                        queryDialog = DialogUtils.dialogProgress(ThirdPayActivity.this, getString(R.string.loading_query_pay_result), false, true);
                        // payParams is set in onPayParamsLoaded before any SDK call, so it is
                        // non-null by the time a result arrives.
                        presenter.showPayStatus(selectedPaymentType.merchantNumber, selectedPaymentType.terminalNumber, String.valueOf(saveOrderData.value.orderCode), payParams.value.payCode);
                    } else {
                        ViewUtility.skipToUserLoginActivity(ThirdPayActivity.this);
                        finish();

                    }
                    break;
                case "6001":
                    //用户中途取消
                    ToastManager.getInstance().showToast(ThirdPayActivity.this, getString(R.string.pay_cancel));
                    break;
                default:
                    // 其他支付错误情况
                    ToastManager.getInstance().showToast(ThirdPayActivity.this, getString(R.string.pay_failure));
                    break;
            }
        }

    };

    /**
     * The system back key asks for confirmation too, and only the LEFT choice closes the screen.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.dialogTitleMessage(ThirdPayActivity.this, "确认要放弃付款？", "您的订单如果在一定时间内未支付将被取消，请尽快支付", "确认离开", "继续支付", new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
                if (customDialogClickType == CustomDialog.CustomDialogClickType.LEFT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_thirdpay);
        unbinder = ButterKnife.bind(this);
        // Registered before any event can arrive and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        saveOrderData = new Gson().fromJson(getIntent().getStringExtra("saveOrderData"), SaveOrderData.class);
        // Restores the values saved in onSaveInstanceState, so a screen recreated while the user
        // was in WeChat or Alipay still has the merchant numbers and payCode it needs for the
        // status query.
        if (savedInstanceState != null) {
            selectedPaymentType = new Gson().fromJson(savedInstanceState.getString("selectedPaymentType"), PaymentTypeData.class);
            payParams = new Gson().fromJson(savedInstanceState.getString("payParams"), PayParams.class);
        }
        // Created before initView so that the click handlers registered there have a presenter to
        // call.
        presenter = new OrderPayPresenter(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectedPaymentType", new Gson().toJson(selectedPaymentType));
        outState.putString("payParams", new Gson().toJson(payParams));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag and clearing the queue are both needed, because the worker thread can
        // still post after the queue is cleared.
        destroyed = true;
        payHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * errCode 0 leads to the same login-checked status query as the Alipay success; -2 shows the
     * cancel toast and any other value shows the failure toast.
     */
    @Subscribe
    public void onEvent(WxPayEvent event) {
        if (event != null) {
            switch (event.errCode) {
                case 0:
                    MyLogger.e("paylog", "errCode:      成功");
                    /**
                     * 微信客户端返回，需要查询微信来获取结果
                     */
                    UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
                    if (userInfoDetail != null && userInfoDetail.getLoginState()) {
                        queryDialog = DialogUtils.dialogProgress(this, getString(R.string.loading_query_pay_result), false, true);
                        presenter.showPayStatus(selectedPaymentType.merchantNumber, selectedPaymentType.terminalNumber, String.valueOf(saveOrderData.value.orderCode), payParams.value.payCode);
                    } else {
                        ViewUtility.skipToUserLoginActivity(this);
                        finish();
                    }
                    break;
                case -2:
                    ToastManager.getInstance().showToast(this, getString(R.string.pay_cancel));
                    break;
                default:
                    ToastManager.getInstance().showToast(this, getString(R.string.pay_failure));
                    break;
            }
        }
    }


    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread and returns its
     * result map through payHandler.
     */
    private void startAlipay(PayParams payParams) {
        final String alipayInfo = payParams.value.alipaySdkInfo;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ThirdPayActivity.this);
                Map<String, String> result = alipay.payV2(alipayInfo, true);
                Message msg = new Message();
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's fields into a WeChat PayReq one for one. sendReq returns without the
     * outcome, which this screen handles in onEvent(WxPayEvent).
     */
    private void startWxPay(PayParams payParams) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        PayReq payReq = new PayReq();
        payReq.appId = payParams.value.appid;
        payReq.partnerId = payParams.value.partnerid;
        payReq.prepayId = payParams.value.prepayid;
        payReq.packageValue = payParams.value.packageX;
        payReq.nonceStr = payParams.value.noncestr;
        payReq.timeStamp = payParams.value.timestamp;
        payReq.sign = payParams.value.sign;
        wxapi.sendReq(payReq);
    }

    @Override
    public void onPayParamsLoaded(PayParams data) {
        payingDialog.dismiss();
        payParams = data;
        if (TextUtils.equals(data.value.paymentType, "wxPay")) {
            startWxPay(data);
        } else if (TextUtils.equals(data.value.paymentType, "aliPay")) {
            startAlipay(data);
        }
    }

    /**
     * Dismisses the progress dialog and shows the server's message if a result object came back.
     */
    @Override
    public void onPayParamsFailed(PayParams errorData) {
        payingDialog.dismiss();
        if (errorData != null) {
            ToastManager.getInstance().showToastCenter(ThirdPayActivity.this, errorData.message, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * The status query failed; a generic retry message stands in when the server sent no text.
     */
    @Override
    public void onPayFailed(OrderPayResult data) {
        queryDialog.dismiss();
        if (data != null && !TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, data.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(ThirdPayActivity.this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * The screen closes whether or not the server gave a message.
     */
    @Override
    public void onFreePayFailed(FreePayData data) {
        if (data != null && !TextUtils.isEmpty(data.message)) {
            ToastManager.getInstance().showToastCenter(this, data.message, ToastManager.TOAST_TYPE.ERROR);
            finish();
        } else {
            ToastManager.getInstance().showToastCenter(ThirdPayActivity.this, "网络竟然崩溃了，请重试", ToastManager.TOAST_TYPE.ERROR);
            finish();
        }
    }

    /**
     * Waits 2000 ms so the success toast stays visible, then broadcasts OnPaySuccessEvent and
     * closes.
     */
    @Override
    public void onFreePaySucceed(FreePayData data) {
        ToastManager.getInstance().showToastCenter(this, "支付成功", ToastManager.TOAST_TYPE.DONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new OnPaySuccessEvent());
                finish();
            }
        }, 2000);
    }

    @Subscribe
    public void onEvent(String event) {
        if (TextUtils.equals(event, EVENT_FINISH_ACTIVITY)) {
            finish();
        }
    }

    /**
     * Status 0 opens the finish page and broadcasts OnPaySuccessEvent; 1 and 2 open the finish
     * page without the event; any other value shows the server's desc text.
     */
    @Override
    public void onPaySucceed(OrderPayResult data) {
        queryDialog.dismiss();
        switch (data.value.orderStatus) {
            case 0:
                ViewUtility.skipToPayFinishActivity(ThirdPayActivity.this, selectedPaymentType.merchantNumber, selectedPaymentType.terminalNumber, payParams.value.payCode, String.valueOf(saveOrderData.value.orderCode), saveOrderData.value.totalAmount.toString());
                EventBus.getDefault().post(new OnPaySuccessEvent());
                break;
            case 1:
            case 2:
                ViewUtility.skipToPayFinishActivity(ThirdPayActivity.this, selectedPaymentType.merchantNumber, selectedPaymentType.terminalNumber, payParams.value.payCode, String.valueOf(saveOrderData.value.orderCode), saveOrderData.value.totalAmount.toString());
                break;
            default:
                ToastManager.getInstance().showToast(this, data.value.desc);
                break;
        }
    }
}
