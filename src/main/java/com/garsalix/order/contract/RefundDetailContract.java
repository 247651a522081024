/*
 * Declares the refund-detail contract. The view asks for a detail by order ID and refund number,
 * the presenter loads it with two string keys and reports a RefundDetailBean, and the callback
 * receives either the nested RefundDetail or a failure string.
 */
package com.garsalix.order.contract;

import com.garsalix.bean.order.RefundDetailBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface RefundDetailContract {

    interface RefundDetailCallback extends BaseView {

        /**
         * 请求成功回调
         *
         * @param data 退款订单详情实体类
         */
        void onRefundDetailLoaded(RefundDetailBean.RefundDetail data);

        /**
         * 查询请求失败回调
         *
         * @param data 失败信息
         */
        void onRefundDetailFailed(String data);
    }

    /**
     * The result type here is the outer RefundDetailBean, while onRefundDetailLoaded takes
     * RefundDetailBean.RefundDetail, so the nested value has to be taken out between the two.
     */
    interface RefundDetailPresenter extends RtcEventHandler {

        /**
         * 加载退款详情
         *
         * @param callback 加载回调
         */
        void loadRefundDetail(String tab, String subTab, ResultCallback2<RefundDetailBean> callback);

        /**
         * 取消请求
         */
        void cancelRequest();
    }

    /**
     * Unlike the other views in this package, it binds CompleteCallback's type parameter, to
     * RefundDetailCallback.
     */
    interface RefundDetailView extends CompleteCallback<RefundDetailCallback> {

        /**
         * 显示退款详情
         *
         * @param orderId  订单ID
         * @param refundNo 退款NO
         */
        void showRefundDetail(String orderId, String refundNo);
    }
}
