package com.garsalix.order.contract;

import com.garsalix.bean.order.RefundListBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * Contracts for the paged refund list.
 */
public interface RefundListContract {

    /**
     * Failure passes a String and error passes an Object, so the two callbacks carry differently
     * typed payloads.
     */
    interface RefundListCallback extends BaseView {

        /**
         * 请求失败回调
         *
         * @param data 失败信息
         */
        void onRefundListFailed(String data);

        /**
         * 加载数据成功回调
         *
         * @param data 加载的数据实体类
         */
        void onRefundListLoaded(RefundListBean data);

        /**
         * 更新数据成功回调
         *
         * @param data 更新的数据实体类
         */
        void onRefundListUpdated(RefundListBean data);

        /**
         * 请求错误回调
         *
         * @param data 错误信息
         */
        void onRefundListError(Object data);
    }

    /**
     * Loads a page of refunds. There is no user id parameter and no cancel method.
     */
    interface RefundListPresenter extends RtcEventHandler {

        /**
         * 加载退款订单列表
         *
         * @param type     查询类型
         * @param pageNum  页码
         * @param callback 请求回调方法
         */
        void loadRefundList(int type, int pageNum, ResultCallback2<RefundListBean> callback);
    }

    /**
     * Refresh and load-more take the same type and page arguments.
     */
    interface RefundListView extends CompleteCallback {

        /**
         * 刷新用户退款订单列表
         *
         * @param type    查询类型
         * @param pageNum 页码
         */
        void refreshRefundList(int type, int pageNum);

        /**
         * 加载更多退款订单数据
         *
         * @param type    查询类型
         * @param pageNum 页码
         */
        void loadMoreRefunds(int type, int pageNum);
    }
}
