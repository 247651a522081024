/*
 * Pages through refunds via a RefundListRequestImpl model, splitting refresh and load-more the
 * same way the order list does. Refresh reports to onRefundListLoaded or onRefundListFailed, and
 * load-more to onRefundListUpdated or onRefundListError. Nothing is sent when Session holds no
 * user info.
 */
package com.garsalix.order.pay;

import com.garsalix.bean.order.RefundListBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.order.contract.RefundListContract;
import com.garsalix.order.data.RefundListRequestImpl;

public class RefundListPresenter implements RefundListContract.RefundListView {
    RefundListContract.RefundListCallback view;
    RefundListContract.RefundListPresenter model;

    public RefundListPresenter(RefundListContract.RefundListCallback callback) {
        view = callback;
        model = new RefundListRequestImpl();
    }

    @Override
    public void refreshRefundList(int pageIndex, int pageSize) {
        // Without user info no request is made and no callback fires.
        if (Session.initInstance().getUserInfo() != null) {
            model.loadRefundList(pageIndex, pageSize, new ResultCallback2<RefundListBean>() {
                @Override
                public void onSuccess(RefundListBean data) {
                    if (data.isSuccess()) {
                        view.onRefundListLoaded(data);
                    } else {
                        // A refresh that fails passes only the message, while a transport error on
                        // refresh passes null.
                        view.onRefundListFailed(data.message);
                    }
                }

                @Override
                public void onError(RefundListBean data) {
                    view.onRefundListFailed(null);
                }
            });
        }
    }

    @Override
    public void loadMoreRefunds(int pageIndex, int pageSize) {
        if (Session.initInstance().getUserInfo() != null) {
            model.loadRefundList(pageIndex, pageSize, new ResultCallback2<RefundListBean>() {
                @Override
                public void onSuccess(RefundListBean data) {
                    if (data.isSuccess()) {
                        view.onRefundListUpdated(data);
                    } else {
                        // Load-more passes the whole reply object on both failure paths, unlike
                        // refresh.
                        view.onRefundListError(data);
                    }
                }

                @Override
                public void onError(RefundListBean data) {
                    view.onRefundListError(data);
                }
            });
        }
    }

    @Override
    public void onComplete() {

    }
}
