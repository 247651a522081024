package com.garsalix.order.contract;

import com.garsalix.bean.order.CancelData;
import com.garsalix.bean.order.CancelListData;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.math.BigDecimal;

/**
 * Contracts for cancelling an order, changing its fee, and loading cancel reasons and order
 * details.
 */
public interface CancelOrderContract {

    /**
     * Callbacks for every cancel-related request. onCancelFailed takes Object, so a receiver must
     * check the type before using the payload.
     */
    interface CancelOrderCallback extends BaseView {

        /**
         * 错误回调
         *
         * @param error 错误信息
         */
        void onCancelError(String error);

        /**
         * 请求完成
         */
        void onCancelComplete();

        /**
         * 查询到原因列表时回调
         *
         * @param data 列表数据
         */
        void onCancelListLoaded(CancelListData data);

        /**
         * 查询到订单详情时回调
         *
         * @param data 订单详情数据
         */
        void onOrderDetailLoaded(OrderDetailData data);

        /**
         * 查询列表请求失败回调
         *
         * @param data 失败信息
         */
        void onCancelListFailed(CancelListData data);

        /**
         * 取消订单请求失败回调
         *
         * @param data 失败信息
         */
        void onCancelFailed(Object data);

        /**
         * 取消订单成功回调
         *
         * @param data 成功数据
         */
        void onOrderUpdateFailed(SaveOrderData data);

        /**
         * 更新订单成功回调
         *
         * @param data 订单数据
         */
        void onOrderUpdated(SaveOrderData data);
    }

    /**
     * Presenter for the cancel flow. The same opType value is passed to cancelOrder and reported
     * back through showCancelResult.
     */
    interface CancelOrderPresenter extends RtcEventHandler {

        /**
         * 取消请求
         */
        void cancelRequest();

        /**
         * 取消订单请求
         *
         * @param orderId  订单ID
         * @param opType   操作类型
         * @param callback 请求回调结果
         */
        void cancelOrder(long orderId, int opType, ResultCallback2<CancelData> callback);

        /**
         * 执行更新订单请求
         *
         * @param orderId  订单ID
         * @param payMoney 金额
         * @param callback 操作结果的回调
         */
        void updateOrderFee(long orderId, BigDecimal payMoney, ResultCallback2<SaveOrderData> callback);

        /**
         * 查询原因列表请求
         *
         * @param refundId 退款ID
         * @param callback 请求回调结果
         */
        void loadCancelList(long refundId, ResultCallback2<CancelListData> callback);

        /**
         * 查询订单详情请求
         *
         * @param orderId  订单ID
         * @param callback 请求回调结果
         */
        void loadOrderDetail(String orderId, ResultCallback2<OrderDetailData> callback);
    }

    /**
     * View entry points.
     */
    interface CancelOrderView extends CompleteCallback {

        /**
         * 显示订单的提示信息
         *
         * @param tips 订单提示
         */
        void showOrderNotice(String tips);

        /**
         * 显示要取消的订单
         *
         * @param orderId 订单id
         */
        void showCancelledOrder(long orderId);

        /**
         * 显示要更新的订单
         *
         * @param orderId 订单ID
         * @param totalFee 金额
         */
        void showOrderFee(long orderId, BigDecimal totalFee);

        /**
         * 显示取消订单结果
         *
         * @param orderId 订单ID
         * @param type    操作类型
         */
        void showCancelResult(long orderId, int type);
    }
}
