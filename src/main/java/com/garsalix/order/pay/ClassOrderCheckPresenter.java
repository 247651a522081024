/*
 * Submits a list of order-check items through an OrderCheckAltPresenterImpl model, showing a
 * loading dialog until the reply arrives. It then sorts the reply by how many orders it holds.
 * Exactly one non-null order is success and yields its order code. A null list, an empty list or a
 * null entry is failure, passed with the submitted items serialized to JSON by Gson. More than one
 * order raises an error toast. When built with a shop-cart presenter, the multi-order and error
 * paths also ask it to load the cart again.
 */
package com.garsalix.order.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garsalix.bean.order.OrderCheckResponse;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.order.data.OrderCheckAltPresenterImpl;
import com.garsalix.contract.ShopCartContract;

import java.util.List;

public class ClassOrderCheckPresenter implements OrderCheckContract.OrderCheckView {
    private Gson gson = new Gson();
    private OrderCheckContract.OrderCheckCallback view;
    private OrderCheckContract.OrderCheckPresenter model;
    /**
     * Optional; only the two-argument constructor sets it, and while it is null notifyCallback
     * does nothing.
     */
    private ShopCartContract.ShopCartPresenter callback;

    public ClassOrderCheckPresenter(OrderCheckContract.OrderCheckCallback mView) {
        view = mView;
        model = new OrderCheckAltPresenterImpl();
    }

    public ClassOrderCheckPresenter(OrderCheckContract.OrderCheckCallback mView, ShopCartContract.ShopCartPresenter listener) {
        this(mView);
        callback = listener;
    }

    private void notifyCallback() {
        // The null guard lets the one-argument constructor be used without a cart to reload.
        if (callback != null)
            callback.loadShopCart();
    }

    @Override
    public void showCheckResult(final List<OrderCheckContract.OrderCheckItem> params) {
        // 显示loading遮罩,等待提交订单
        view.showDialogLoading();

        // 提交订单
        model.checkOrder(params, new ResultCallback2<OrderCheckResponse>() {
            @Override
            public void onSuccess(OrderCheckResponse data) {

                // The dialog is hidden before any branch, so every success outcome, including the
                // multi-order toast, removes the mask shown before the request.
                view.hideDialogLoading();

                // The branch depends only on the list size. For example, two orders fall through
                // to the final branch, and no order code reaches the view.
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
                    // A list of size one may still hold a null element; that case is treated as
                    // failure, just like an empty list.
                    if (order == null) {
                        // 调用了生成订单接口,但返回数据不含订单号[订单可能未生成]
                        view.onCheckFailed(gson.toJson(params), data.getValue().message);
                    } else {
                        // 获取订单信息成功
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
                // The message falls back to "" when the reply is null or its message is empty, so
                // the toast always receives a non-null string.
                String message = (data == null || TextUtils.isEmpty(data.message)) ? "" : data.message;
                // Only this class's error path calls onCheckComplete, and it does so after the
                // dialog is hidden and before the toast.
                view.onCheckComplete();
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
