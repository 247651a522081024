/*
 * Screen showing one refund: start passes the refund id as an extra, and onCreate builds the error
 * view and presenter, then calls onRefreshData, which shows a loading state and asks the presenter
 * for the refund. The presenter answers through onRefundDetailLoaded, which fills the progress
 * widget and text rows, or through onRefundDetailFailed, which shows the error page. onDestroy
 * tells the presenter the screen is done.
 */
package com.garsalix.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.order.RefundDetailBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.order.contract.RefundDetailContract;
import com.garsalix.order.pay.RefundDetailPresenter;
import com.garsalix.order.widget.RefundDetailProgress;

import java.math.BigDecimal;

/**
 * 退款详情: progress and figures of one refund.
 */
public class RefundDetailActivity extends BaseActivity implements RefundDetailContract.RefundDetailCallback {

    private static final String EXTRA_REFUND_ID = "refund_id";

    private RefundDetailPresenter presenter;
    private String refundId;

    public static void start(Context context, String refundId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra(EXTRA_REFUND_ID, refundId);
        // Starting an activity from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Read before onRefreshData runs, because that call sends it; it is null when the screen
        // starts without the extra.
        refundId = getIntent().getStringExtra(EXTRA_REFUND_ID);
        setupErrorView((RelativeLayout) findViewById(R.id.errorLayout));
        // The presenter is handed this activity as its callback, so it must exist before the first
        // load.
        presenter = new RefundDetailPresenter(this);
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        showPageLoading();
        // REFUND_INFO_URL takes the user id first, then the refund id.
        presenter.showRefundDetail(String.valueOf(Session.initInstance().getUserInfo().userId), refundId);
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter the screen is ending, before super.onDestroy runs.
        presenter.onComplete();
        super.onDestroy();
    }

    @Override
    public void onRefundDetailLoaded(RefundDetailBean.RefundDetail data) {
        // Clears the loading or error state before the content fills in.
        hidePageStateView();
        ((RefundDetailProgress) findViewById(R.id.refund_progress)).setData(toStatus(data.getRefundStep()));
        setText(R.id.tv_refund_step, data.getRefundStepMessage());
        // Amounts go through money, so a missing value shows ¥0, and toPlainString writes 1E+2 as
        // 100 instead of in scientific notation.
        setText(R.id.tv_refund_money, "¥" + money(data.getRefundMoney()));
        setText(R.id.tv_class_name, data.getClassName());
        setText(R.id.tv_student_name, "学生：" + data.getStudentName());
        setText(R.id.tv_teacher_name, "老师：" + data.getTeacherName());
        setText(R.id.tv_refund_course_count, "退课节数：" + data.getRefundCourseCount() + "/" + data.getCourseNum());
        setText(R.id.tv_payment_money, "实付金额：¥" + money(data.getPaymentMoney()));
        // A null or empty reason leaves the label value blank rather than printing the word null.
        setText(R.id.tv_refund_reason, "退款原因：" + (TextUtils.isEmpty(data.getReasonContent()) ? "" : data.getReasonContent()));
        setText(R.id.tv_refund_code, "退款单号：" + data.getRefundCode());
        setText(R.id.tv_order_code, "订单编号：" + data.getOrderCode());
        setText(R.id.tv_create_time, "申请时间：" + data.getCreateTime());
    }

    @Override
    public void onRefundDetailFailed(String message) {
        // The toast appears only when there is a message; the error page shows either way.
        if (!TextUtils.isEmpty(message)) {
            showToast(message, ToastManager.TOAST_TYPE.ERROR);
        }
        showPageError(BaseErrorView.ErrorState.Error);
    }

    /**
     * refundStep: 11 under review, 12 approved and refunding, 13 refunded, 14 cancelled.
     */
    private RefundDetailProgress.RefundStatus toStatus(int refundStep) {
        // Any value outside 12 to 14, 11 included, falls to the review state.
        switch (refundStep) {
            case 12:
                return RefundDetailProgress.RefundStatus.PROCESSING_REVIEW_SUCCESS;
            case 13:
                return RefundDetailProgress.RefundStatus.REFUND_SUCCESS;
            case 14:
                return RefundDetailProgress.RefundStatus.REFUND_CANCEL;
            default:
                return RefundDetailProgress.RefundStatus.PROCESSING_REVIEW;
        }
    }

    private String money(BigDecimal value) {
        return value == null ? "0" : value.toPlainString();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
