/*
 * Shows the outcome of paying for one order, using the merchant id, terminal id, pay code, order
 * code and total amount passed as intent extras. A zero amount shows success at once. Any other
 * amount asks the presenter for the pay result, which replies through onPaySucceed or onPayFailed,
 * and the error view's retry repeats the same query. A successful reply's orderStatus picks the
 * image, text and button. Status 0 also posts OnPaySuccessEvent, which OrderListFragment handles
 * by reloading from page 1.
 */
package com.garsalix.order.view;

import android.os.Bundle;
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

import com.lexuecloud.R;
import com.garsalix.bean.MenuType;
import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.eventbus.base.main.TurnFragmentEvent;
import com.garsalix.eventbus.order.OnPaySuccessEvent;
import com.garsalix.order.contract.OrderPayContract;
import com.garsalix.order.pay.OrderPayResultPresenter;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class PayFinishActivity extends BaseActivity implements OrderPayContract.OrderPayCallback {

    private Unbinder unbinder;

    /**
     * Intent extra keys. A launcher must supply all five, and the total amount must be a decimal
     * string.
     */
    public static String EXTRA_MID = "mid";
    public static String EXTRA_TID = "tid";
    public static String EXTRA_PAY_CODE = "payCode";
    public static String EXTRA_ORDER_CODE = "orderCode";
    public static String EXTRA_TOTAL_AMOUNT = "totalAmount";
    String merchantId = "";
    String terminalId = "";
    String payCode = "";
    String orderCode = "";
    /**
     * Compared with zero through compareTo, so both 0 and 0.00 count as nothing to pay.
     */
    BigDecimal payAmount;

    OrderPayContract.OrderPayView presenter;

    @BindView(R.id.headBar)
    CommonHeadBar headBar;

    @BindView(R.id.imgOrderStatus)
    ImageView imgOrderStatus;

    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;

    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;

    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;

    @BindView(R.id.btFinish)
    Button btFinish;

    @BindView(R.id.llOrderDetail)
    LinearLayout llOrderDetail;

    /**
     * 0 means paid. It stays at its default of 0 until a reply sets it, so on the zero-amount path
     * the finish button behaves as after a paid reply.
     */
    private int orderStatus;

    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;

    private void initData() {
        // compareTo ignores scale, so an amount of "0.00" takes this branch, where equals would
        // not.
        if (payAmount.compareTo(new BigDecimal(0)) == 0) {
            imgOrderStatus.setImageResource(R.drawable.tag_successful_payment);
            tvOrderStatus.setText("订单支付成功");
            tvOrderCode.setText(orderCode);
            // BigDecimal keeps its scale when turned into a string, so "0.00" shows as ¥0.00.
            tvOrderPrice.setText("¥" + payAmount);
            btFinish.setText("查看课程");
        } else {
            // The error view is set to loading and the retry is wired before the request goes out.
            setupErrorView(defaultErrorView);
            setupErrorView(BaseErrorView.ErrorState.Loading);
            initErrorListener();
            presenter.showPayResult(merchantId, terminalId, orderCode, payCode);
        }
    }

    private void initView() {
        headBar.setLeftButtonType(1);
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On status 0 the button opens the main screen and posts a TurnFragmentEvent for
                // MenuType.Study before closing this screen. Any other status just closes it.
                if (orderStatus == 0) {
                    ViewUtility.skipToMainActivity(PayFinishActivity.this);
                    EventBus.getDefault().post(TurnFragmentEvent.build(MenuType.Study));
                }
                finish();
            }
        });

        llOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToOrderDetailActivity(PayFinishActivity.this, orderCode);
            }
        });
    }

    private void initErrorListener() {
        // Retry sends the same query, using the values read from the intent in onCreate.
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                presenter.showPayResult(merchantId, terminalId, orderCode, payCode);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        unbinder = ButterKnife.bind(this);
        merchantId = getIntent().getStringExtra(EXTRA_MID);
        terminalId = getIntent().getStringExtra(EXTRA_TID);
        payCode = getIntent().getStringExtra(EXTRA_PAY_CODE);
        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        // new BigDecimal throws if this extra is absent or not numeric, and that happens before
        // initView and initData run.
        payAmount = new BigDecimal(getIntent().getStringExtra(EXTRA_TOTAL_AMOUNT));
        // Created before initData, because the non-zero branch calls it right away.
        presenter = new OrderPayResultPresenter(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onPayFailed(OrderPayResult result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.message)) {
                ToastManager.getInstance().showToastCenter(this, result.message,
                        ToastManager.TOAST_TYPE.ERROR);
            } else {
                ToastManager.getInstance().showToastCenter(this, "errorCode=" + result.code,
                        ToastManager.TOAST_TYPE.ERROR);
            }
            setupErrorView(BaseErrorView.ErrorState.Error);
        } else {
            setupErrorView(BaseErrorView.ErrorState.Error);
        }
    }

    @Override
    public void onPaySucceed(OrderPayResult result) {
        hideErrorView();
        tvOrderCode.setText(orderCode);
        tvOrderPrice.setText("¥" + payAmount);

        int imgStatusResId;
        String strOrderStatus;
        String strButton;

        orderStatus = result.value.orderStatus;
        // Status 0 gets the success image and text and posts OnPaySuccessEvent. Every other status
        // gets the failure image and a pay-again label, and the button stays visible either way.
        if (orderStatus == 0) {
            EventBus.getDefault().post(new OnPaySuccessEvent());
            imgStatusResId = R.drawable.tag_successful_payment;
            strOrderStatus = "订单支付成功";
            strButton = "查看课程";
            btFinish.setVisibility(View.VISIBLE);
        } else {
            imgStatusResId = R.drawable.tag_failure_to_pay;
            strOrderStatus = "订单支付失败";
            strButton = "重新付款";
            btFinish.setVisibility(View.VISIBLE);
        }

        imgOrderStatus.setImageResource(imgStatusResId);
        tvOrderStatus.setText(strOrderStatus);
        btFinish.setText(strButton);

        // Posted after the screen is updated, whatever the status. The event is a plain String, so
        // only subscribers taking a String receive it.
        EventBus.getDefault().post("event_finish_third_pay_activity");
    }
}
