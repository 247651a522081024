package com.garsalix.order.contract;

import com.garsalix.bean.order.FreePayData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.Map;

/**
 * Contracts for paying a zero-amount order: the presenter issues the request, the callback reports
 * its outcome, and the view starts it.
 */
public interface FreePayContract {

    /**
     * Presenter side of the zero-amount payment; implementations keep the running request so it
     * can be cancelled.
     */
    interface FreePayPresenter extends RtcEventHandler {
        /**
         * 取消正在执行中的网络请求
         */
        void cancelRequest();

        /**
         * 零元支付
         *
         * @param pms      提交的post参数
         * @param callback 请求结果的回调
         */
        void pay(Map<String, String> pms, ResultCallback2<FreePayData> callback);
    }

    /**
     * Both outcomes carry the order id so the receiver can tell which order the result belongs to.
     */
    interface FreePayCallback extends BaseView {
        /**
         * 零元支付成功的回调
         *
         * @param orderId 订单id
         * @param data    零元支付接口返回的数据
         */
        void onFreePaySucceed(long orderId, FreePayData data);

        /**
         * 零元支付失败的回调
         *
         * @param orderId 订单id
         * @param data    零元支付接口返回的数据
         */
        void onFreePayFailed(long orderId, FreePayData data);
    }

    /**
     * View entry point for the zero-amount payment flow.
     */
    interface FreePayView extends CompleteCallback {
        /**
         * 显示订单状态
         *
         * @param orderId 订单ID
         * @param status  订单状态
         */
        void showStatus(long orderId, int status);
    }
}
