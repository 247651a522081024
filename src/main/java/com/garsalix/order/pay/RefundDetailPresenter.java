/*
 * Loads the detail of one refund for a refund code and user id through a RefundDetailRequestImpl
 * model. The callback is held only through a WeakReference and is re-read at the start of each
 * reply, so a callback that has been garbage-collected receives nothing. A successful reply hands
 * on only its value; other outcomes hand on a message string.
 */
package com.garsalix.order.pay;

import com.garsalix.bean.order.RefundDetailBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.order.contract.RefundDetailContract;
import com.garsalix.order.data.RefundDetailRequestImpl;

import java.lang.ref.WeakReference;

public class RefundDetailPresenter implements RefundDetailContract.RefundDetailView {

    /**
     * Holds the latest result of viewRef.get(); the constructor does not set it, and each handler
     * refreshes it before use.
     */
    private RefundDetailContract.RefundDetailCallback view;
    private WeakReference<RefundDetailContract.RefundDetailCallback> viewRef;
    private RefundDetailRequestImpl model;

    public RefundDetailPresenter(RefundDetailContract.RefundDetailCallback callback) {
        viewRef = new WeakReference<RefundDetailContract.RefundDetailCallback>(callback);
        model = new RefundDetailRequestImpl();
    }

    @Override
    public void showRefundDetail(String refundcode, String userid) {
        model.loadRefundDetail(refundcode, userid, new ResultCallback2<RefundDetailBean>() {
            @Override
            public void onSuccess(RefundDetailBean data) {
                view = viewRef.get();
                // Success needs a live callback and a non-null, successful reply that carries a
                // value.
                if(view!=null && data!=null && data.isSuccess() && data.getValue()!=null){
                    view.onRefundDetailLoaded(data.getValue());
                }else if(view!=null && data!=null){
                    view.onRefundDetailFailed(data.message);
                }
            }

            @Override
            public void onError(RefundDetailBean data) {
                view = viewRef.get();
                if(view!=null){
                    // Without a message the fixed fallback text is sent, so this path always gives
                    // a non-null string.
                    if(data!=null && data.message!=null){
                        view.onRefundDetailFailed(data.message);
                    }else {
                        view.onRefundDetailFailed("网络不给力");
                    }
                }
            }
        });
    }

    @Override
    public void onComplete() {
        if(model!=null){
            model.cancelRequest();
        }
    }
}
