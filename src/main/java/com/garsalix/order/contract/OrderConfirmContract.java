package com.garsalix.order.contract;

import com.garsalix.bean.order.OrderConfirmData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.math.BigDecimal;

/**
 * Contracts for saving and confirming a regular order. The shape matches the lecture order
 * contracts, but the types and endpoints differ.
 */
public interface OrderConfirmContract {

    /**
     * Presenter for regular orders. A single cancelRequest call stops both the save request and
     * the confirm request.
     */
    interface OrderConfirmPresenter extends RtcEventHandler {
        /**
         * 取消订单网络请求
         */
        void cancelRequest();

        /**
         * 订单提交到服务器
         *
         * @param listClasses     订单中的课程列表（JSON数组）
         * @param orderSource     订单来源
         * @param totalAmount     订单的总金额
         * @param userId          用户ID
         * @param addressId       收货地址ID，大于0时才提交收货人信息
         * @param receiverName    收货人的名字
         * @param receiverMobile  收货人的手机号码
         * @param receiverAddress 收货人的收货地址
         * @param callback        保存订单请求结果的回调
         */
        void saveOrder(String listClasses, int orderSource, BigDecimal totalAmount, long userId,
                               long addressId, String receiverName, String receiverMobile,String receiverAddress, ResultCallback2<SaveOrderData> callback);

        /**
         * 确认订单
         *
         * @param orderId  提交的请求体
         * @param callback 请求结果的回调
         */
        void confirmOrder(String orderId, ResultCallback2<OrderConfirmData> callback);
    }

    /**
     * Results of the save and confirm requests, with separate success and failure methods for
     * each.
     */
    interface OrderConfirmCallback extends BaseView {

        /**
         * 确认订单成功的回调
         *
         * @param data 请求返回的数据
         */
        void onConfirmSucceed(OrderConfirmData data);

        /**
         * 保存订单成功的回调
         *
         * @param data 保存订单接口返回的数据
         */
        void onSaveSucceed(SaveOrderData data);

        /**
         * 确认订单失败的回调
         *
         * @param data 请求返回的数据
         */
        void onConfirmFailed(OrderConfirmData data);

        /**
         * 保存订单失败的回调
         *
         * @param data 请求返回的数据
         */
        void onSaveFailed(SaveOrderData data);
    }

    /**
     * View entry points. showOrderConfirm takes a string that the presenter sends as the raw
     * request body.
     */
    interface OrderConfirmView extends CompleteCallback {
        /**
         * 保存订单
         *
         * @param listClasses     订单中的课程列表（JSON数组）
         * @param orderSource     订单来源
         * @param totalAmount     订单的总金额
         * @param userId          用户ID
         * @param receivedName    收货人的名字
         * @param receivedMobile  收货人的手机号码
         * @param receivedAddress 收货人的收货地址
         */
        void showSavingOrder(String listClasses, int orderSource, BigDecimal totalAmount,long userId,
                         String receivedName, String receivedMobile,String receivedAddress);

        /**
         * 确认订单
         *
         * @param orderId 提交的请求体
         */
        void showOrderConfirm(String orderId);
    }
}
