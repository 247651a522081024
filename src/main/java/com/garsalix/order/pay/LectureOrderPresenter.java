/*
 * Loads confirmation data for a lecture order and saves new orders through a
 * LectureOrderPresenterImpl model, reporting to the lecture-order callback. Before confirmation
 * data is handed on, each class entry gets a couponList seeded with that entry's coupon when a
 * usable one exists. After a successful save, a total of exactly zero skips onSaveSucceed and
 * starts a free payment through an owned FreePayPresenter, whose result goes to the separate
 * free-pay callback. onComplete cancels requests on both the model and that inner presenter.
 */
package com.garsalix.order.pay;

import android.text.TextUtils;

import com.garsalix.bean.order.LectureOrderConfirmData;
import com.garsalix.bean.order.OrderClassInfo;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.order.contract.FreePayContract;
import com.garsalix.order.contract.LectureOrderContract;
import com.garsalix.order.data.LectureOrderPresenterImpl;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LectureOrderPresenter implements LectureOrderContract.LectureOrderView {
    private LectureOrderContract.LectureOrderCallback view;
    private LectureOrderContract.LectureOrderPresenter model;
    /**
     * Created in the constructor from the free-pay callback, so a save can end at either of the
     * two callbacks.
     */
    private FreePayPresenter freePayPresenter;

    public LectureOrderPresenter(LectureOrderContract.LectureOrderCallback mView, FreePayContract.FreePayCallback freePayCallback) {
        view = mView;
        model = new LectureOrderPresenterImpl();
        freePayPresenter = new FreePayPresenter(freePayCallback);
    }

    @Override
    public void onComplete() {
        model.cancelRequest();
        // The inner presenter is cancelled too, because a zero-total save may have started a
        // free-pay request of its own.
        freePayPresenter.onComplete();
    }

    @Override
    public void showLectureOrder(final String ordercode) {
        model.confirmLectureOrder(ordercode, new ResultCallback2<LectureOrderConfirmData>() {
            @Override
            public void onSuccess(LectureOrderConfirmData data) {
                // Only a successful reply with a value and a non-null classConfirms list is passed
                // on. Otherwise onConfirmFailed receives null, and any message in the reply is
                // dropped.
                if (data.isSuccess() && data.value != null
                        && data.value.classConfirms != null) {
                    for (OrderClassInfo info : data.value.classConfirms) {
                        if (info != null) {
                            // Each non-null entry gets a fresh list, so it holds at most the one
                            // coupon from getCoupon. A coupon with drawId 0 or below leaves the
                            // list empty.
                            info.couponList = new ArrayList<>();
                            if (info.getCoupon() != null && info.getCoupon().drawId > 0) {
                                info.couponList.add(info.getCoupon());
                            }
                        }
                    }
                    view.onConfirmSucceed(data);
                } else {
                    view.onConfirmFailed(null);
                }
            }

            @Override
            public void onError(LectureOrderConfirmData data) {
                // On error the reply is forwarded only when it carries a non-empty message;
                // otherwise the callback gets null.
                if (data != null && !TextUtils.isEmpty(data.message)) {
                    view.onConfirmFailed(data);
                } else {
                    view.onConfirmFailed(null);
                }
            }
        });
    }

    @Override
    public void showSavingOrder(String classCode, int classNumber, BigDecimal classPrice, long couponId, String orderSource, String orderName, String deviceId) {
        // The user id comes from the current Session at call time rather than from the caller.
        model.saveOrder(classCode, classNumber, classPrice, Session.initInstance().getUserInfo().userId, couponId,
                orderSource, orderName, deviceId, new ResultCallback2<SaveOrderData>() {
            @Override
            public void onSuccess(SaveOrderData data) {
                if (data != null && data.isSuccess() && data.value != null) {
                    // compareTo ignores scale, so 0.00 counts as zero, which equals would not do.
                    // A total of 0.00 starts a free payment with source 1, while 9.90 goes to
                    // onSaveSucceed.
                    if (data.value.totalAmount.compareTo(new BigDecimal(0))==0){
                        freePayPresenter.showStatus(data.value.orderCode, 1);
                    }else {
                        view.onSaveSucceed(data);
                    }
                } else {
                    view.onSaveFailed(data);
                }
            }

            @Override
            public void onError(SaveOrderData data) {
                view.onSaveFailed(data);
            }
        });
    }
}
