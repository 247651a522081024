package com.garsalix.order.contract;

import com.garsalix.bean.CommonBean;
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.bean.order.RefundSaveBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * Contracts for creating a refund, loading refund reasons and cancelling a refund.
 */
public interface RefundContract {

    /**
     * Presenter for refunds. The ids for saveRefund are strings, while cancelRefund takes a long
     * order id.
     */
    interface RefundPresenter extends RtcEventHandler {

        /**
         * 取消请求
         */
        void cancelRequest();

        /**
         * 执行退款请求
         *
         * @param addressId 地址ID
         * @param drawId    抵用券ID
         * @param orderId   订单ID
         */
        void saveRefund(String addressId, String drawId, String orderId, ResultCallback2<RefundSaveBean> callback);

        /**
         * 查询退款原因列表请求
         */
        void loadRefundReasons(ResultCallback2<RefundReasonListData> callback);

        /**
         * 取消退款请求
         *
         * @param orderId  订单id
         * @param callback 请求回调结果
         */
        void cancelRefund(long orderId, ResultCallback2<CommonBean> callback);
    }

    /**
     * Refund callbacks. Failures arrive as plain strings, and onRefundComplete signals that a
     * request has finished.
     */
    interface RefundCallback extends BaseView {

        /**
         * 退款原因加载成功回调
         *
         * @param data 退款原因列表
         */
        void onReasonsLoaded(RefundReasonListData data);

        /**
         * 退款成功回调
         *
         * @param data 退款返回的数据
         */
        void onRefundSaved(RefundSaveBean data);

        /**
         * 退款失败回调
         *
         * @param data 退款失败的提示信息
         */
        void onRefundFailed(String data);

        /**
         * 查询原因列表失败
         */
        void onReasonFailed(String data);

        /**
         * 错误回调
         *
         * @param error 错误信息
         */
        void onRefundError(String error);

        /**
         * 请求完成
         */
        void onRefundComplete();
    }

    /**
     * View entry points. The parameter names here differ from the presenter's names for the same
     * saveRefund arguments.
     */
    interface RefundView extends CompleteCallback {

        /**
         * 保存退款
         *
         * @param reason 退款原因
         */
        void showRefundSaved(String addresseeId, String cancelId, String reason);

        /**
         * 取消退款
         *
         * @param drawId 退款ID
         */
        void showRefundCancelled(long drawId);

        /**
         * 加载退款原因
         */
        void showRefundLoading();
    }
}
