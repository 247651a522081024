package com.garsalix.order.contract;

import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.Map;

/**
 * Contracts for a third-party payment of an order.
 */
public interface OrderPayContract {

    /**
     * Posts the payment parameters as a form map. This presenter has no cancel method.
     */
    interface OrderPayPresenter extends RtcEventHandler {

        /**
         * 使用三方支付
         *
         * @param pms      提交的post参数
         * @param callback 请求结果的回调
         */
        void payOrder(Map<String, String> pms, ResultCallback2<OrderPayResult> callback);
    }

    /**
     * Both outcomes carry the raw OrderPayResult for the receiver to read.
     */
    interface OrderPayCallback extends BaseView {

        /**
         * 支付成功的回调
         *
         * @param data 支付接口返回的数据
         */
        void onPaySucceed(OrderPayResult data);

        /**
         * 支付失败的回调
         *
         * @param data 支付接口返回的数据
         */
        void onPayFailed(OrderPayResult data);
    }

    /**
     * Every field of the payment result, including status, is passed as a string.
     */
    interface OrderPayView extends CompleteCallback {
        /**
         * 显示支付结果信息
         *
         * @param orderId 订单ID
         * @param status  订单状态
         * @param result  订单结果信息
         * @param url     回调地址
         */
        void showPayResult(String orderId, String status, String result, String url);
    }
}
