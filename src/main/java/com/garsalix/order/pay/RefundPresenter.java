/*
 * Runs three refund operations through a RefundRequestImpl model: cancelling a refund by order id,
 * saving a refund for an order code, class id and reason id, and loading refund reasons. Each
 * operation reports to its own pair of callback methods. Cancel and save check the success flag,
 * while loading reasons passes any delivered reply on as loaded. Failures pass only the reply's
 * message, or null when there is no reply. onComplete cancels the model's request.
 */
package com.garsalix.order.pay;

import com.garsalix.bean.CommonBean;
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.bean.order.RefundSaveBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.order.contract.RefundContract;
import com.garsalix.order.data.RefundRequestImpl;

public class RefundPresenter implements RefundContract.RefundView {
    RefundContract.RefundCallback view;
    RefundContract.RefundPresenter model;

    public RefundPresenter(RefundContract.RefundCallback callback) {
        view = callback;
        model = new RefundRequestImpl();
    }

    @Override
    public void showRefundCancelled(long orderId) {
        model.cancelRefund(orderId, new ResultCallback2<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // Only a reply with a success flag counts as a completed cancel.
                if (data != null && data.isSuccess()) {
                    view.onRefundComplete();
                } else {
                    view.onRefundError(data == null ? null : data.message);
                }
            }

            @Override
            public void onError(CommonBean data) {
                if (data == null) {
                    view.onRefundError(null);
                } else {
                    // On error the message is passed even if the reply's own flag says success.
                    view.onRefundError(data.message);
                }
            }
        });
    }

    @Override
    public void showRefundSaved(String orderCode, String classId, String reasonId) {
        model.saveRefund(orderCode, classId, reasonId, new ResultCallback2<RefundSaveBean>() {
            @Override
            public void onSuccess(RefundSaveBean data) {
                // A null body or a failed reply is reported through onRefundFailed.
                if (data == null || !data.isSuccess()) {
                    view.onRefundFailed(data == null ? null : data.message);
                } else {
                    view.onRefundSaved(data);
                }
            }

            @Override
            public void onError(RefundSaveBean data) {
                if (data != null) {
                    // Only the message is forwarded; a null reply yields null.
                    view.onRefundFailed(data.message);
                } else {
                    view.onRefundFailed(null);
                }
            }
        });
    }

    @Override
    public void showRefundLoading() {
        model.loadRefundReasons(new ResultCallback2<RefundReasonListData>() {
            @Override
            public void onSuccess(RefundReasonListData data) {
                // The reasons reply is passed on unchecked, so a null or unsuccessful reply still
                // counts as loaded.
                view.onReasonsLoaded(data);
            }

            @Override
            public void onError(RefundReasonListData data) {
                if (data == null) {
                    view.onReasonFailed(null);
                } else {
                    view.onReasonFailed(data.message);
                }
            }
        });
    }

    @Override
    public void onComplete() {
       model.cancelRequest();
    }
}
