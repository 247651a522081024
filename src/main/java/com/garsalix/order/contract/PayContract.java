package com.garsalix.order.contract;

import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.bean.order.PayParams;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.Map;

/**
 * Combined payment contracts covering third-party payment, zero-amount payment and loading payment
 * parameters.
 */
public interface PayContract {

    /**
     * All three requests post a string map. The presenter has no cancel method.
     */
    interface PayPresenter extends RtcEventHandler {

        /**
         * 使用三方支付
         *
         * @param pms      提交的post参数
         * @param callback 请求结果的回调
         */
        void payOrder(Map<String, String> pms, ResultCallback2<OrderPayResult> callback);

        /**
         * 零元支付
         *
         * @param pms      提交的post参数
         * @param callback 请求结果的回调
         */
        void payFree(Map<String, String> pms, ResultCallback2<FreePayData> callback);

        /**
         * 获取支付参数
         *
         * @param pms      请求参数
         * @param callback 请求结果的回调
         */
        void loadPayParams(Map<String, String> pms, ResultCallback2<PayParams> callback);
    }

    /**
     * Each of the three requests has its own success and failure callback.
     */
    interface PayCallback extends BaseView {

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

        /**
         * 零元支付成功的回调
         *
         * @param data 零元支付接口返回的数据
         */
        void onFreePaySucceed(FreePayData data);

        /**
         * 零元支付失败的回调
         *
         * @param data 零元支付接口返回的数据
         */
        void onFreePayFailed(FreePayData data);

        /**
         * 获取支付参数成功回调
         *
         * @param data 支付参数
         */
        void onPayParamsLoaded(PayParams data);

        /**
         * 获取支付参数失败回调
         *
         * @param data 请求返回的数据
         */
        void onPayParamsFailed(PayParams data);
    }

    /**
     * showPayRequest takes the loaded payment fields as strings plus an int payment mode.
     */
    interface PayView extends CompleteCallback {

        /**
         * 发起支付请求
         *
         * @param bizNo      订单号
         * @param subject    订单标题
         * @param totalMoney 总金额
         * @param gmtExpire  支付超时
         * @param notifyUrl  回调地址
         * @param sign       订单签名
         * @param payMode    支付方式
         */
        void showPayRequest(String bizNo, String subject, String totalMoney, String gmtExpire, String notifyUrl, String sign, int payMode);

        /**
         * 显示支付状态
         *
         * @param orderId 订单号
         * @param status  订单状态
         * @param result  结果信息
         * @param url     回调地址
         */
        void showPayStatus(String orderId, String status, String result, String url);

        /**
         * 零元支付
         *
         * @param orderId 订单ID
         * @param status  订单状态
         */
        void showPayProgress(long orderId, int status);
    }
}
