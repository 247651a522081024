/*
 * Submits a list of order-check items through an OrderCheckPresenterImpl model while a loading
 * dialog is shown, then sorts the reply by how many orders it holds. Exactly one non-null order is
 * success and yields its order code. A null list, an empty list or a null entry is failure, passed
 * with the submitted items serialized to JSON by Gson. More than one order raises an error toast.
 * The multi-order and error paths also ask an optional shop-cart presenter to refresh the cart.
 */
package com.garsalix.order.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garsalix.bean.order.OrderCheckResponse;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.order.data.OrderCheckPresenterImpl;
import com.garsalix.contract.ShopCartContract;

import java.util.List;

public class OrderCheckPresenter implements OrderCheckContract.OrderCheckView {
    private Gson gson = new Gson();
    private OrderCheckContract.OrderCheckCallback view;
    private OrderCheckContract.OrderCheckPresenter model;
    /**
     * Set only by the two-argument constructor; while it is null the cart is not refreshed.
     */
    private ShopCartContract.ShopCartPresenter callback;

    public OrderCheckPresenter(OrderCheckContract.OrderCheckCallback mView) {
        view = mView;
        model = new OrderCheckPresenterImpl();
    }

    public OrderCheckPresenter(OrderCheckContract.OrderCheckCallback mView, ShopCartContract.ShopCartPresenter listener) {
        this(mView);
        callback = listener;
    }

    private void notifyCallback() {
        if (callback != null)
            callback.refreshShopCart();
    }

    @Override
    public void showCheckResult(final List<OrderCheckContract.OrderCheckItem> params) {
        // 显示loading遮罩,等待提交订单
        view.showDialogLoading();

        // 提交订单
        model.checkOrder(params, new ResultCallback2<OrderCheckResponse>() {
            @Override
            public void onSuccess(OrderCheckResponse data) {

                // Hidden first, so each success branch, including the toast for several orders,
                // clears the loading mask.
                view.hideDialogLoading();

                // For example, a list of two orders reaches the final branch, and no order code is
                // reported.
                List<OrderCheckResponse.ValueBean.OrdersBean> checkResults = data.getValue().getOrders();
                if (checkResults == null) {
                    // 调用了生成订单接口,但返回空数据[订单可能未生成]
                    view.onCheckFailed(gson.toJson(params), data.getValue().message);
                } else if (checkResults.size() < 1) {
                    // 调用了生成订单接口,但返回数据不含订单号[订单可能未生成]
                    view.onCheckFailed(gson.toJson(params), data.getValue().message);
                } else if (checkResults.size() == 1) {
                    // 获取订单信息成功
                    OrderCheckResponse.ValueBean.OrdersBean order = checkResults.get(0);
                    // A size-one list whose only element is null is reported as failure with the
                    // serialized request.
                    if (order == null) {
                        view.onCheckFailed(gson.toJson(params), data.getValue().message);
                    } else {
                        view.onCheckSucceed(order.getOrderCode(), data.getValue().message);
                    }
                } else {
                    // 存在多个订单
                    view.showToast("存在多个订单", ToastManager.TOAST_TYPE.ERROR);
                    // 刷新购物车
                    notifyCallback();
                }
            }

            @Override
            public void onError(OrderCheckResponse data) {
                view.hideDialogLoading();
                // A null reply or an empty message becomes "", so showToast always gets a non-null
                // string.
                String message = (data == null || TextUtils.isEmpty(data.message)) ? "" : data.message;
                // Unlike ClassOrderCheckPresenter, this error path does not call onCheckComplete.
                view.showToast(message, ToastManager.TOAST_TYPE.ERROR);
                // 刷新购物车
                notifyCallback();
            }

        });

    }

    @Override
    public void onComplete() {
        model.cancelRequest();
    }
}
