package com.garsalix.order.contract;

import com.garsalix.bean.order.OrderListData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * Contracts for the paged user order list.
 */
public interface OrderListContract {

    /**
     * onOrderListSucceed and onOrderListUpdated both carry OrderListData, so the receiver can
     * treat a first load and a later page separately.
     */
    interface OrderListCallback extends BaseView {

        /**
         * 用户订单列表请求失败回调
         *
         * @param data 失败信息
         */
        void onOrderListFailed(Object data);

        /**
         * 用户订单列表请求成功回调
         *
         * @param data 订单列表数据
         */
        void onOrderListSucceed(OrderListData data);

        /**
         * 更新用户订单列表数据回调
         *
         * @param data 用户订单列表数据
         */
        void onOrderListUpdated(OrderListData data);

        /**
         * 用户订单列表请求错误回调
         *
         * @param msg 错误信息
         */
        void onOrderListError(Object msg);
    }

    /**
     * Unlike most presenters here, this one has no cancelRequest method.
     */
    interface OrderListPresenter extends RtcEventHandler {

        /**
         * 加载用户订单列表数据
         *
         * @param type     查询订单类型
         * @param userId   用户ID
         * @param pageNum  页码
         * @param callback 订单列表请求返回结果回调
         */
        void loadOrderList(int type, int userId, int pageNum, ResultCallback2<OrderListData> callback);
    }

    /**
     * Refresh and load-more take the same arguments and differ only in how the caller uses the
     * result.
     */
    interface OrderListView extends CompleteCallback {

        /**
         * 刷新用户订单列表数据
         *
         * @param type     查询订单类型
         * @param userId   用户ID
         * @param pageNum  页码
         */
        void refreshOrderList(int type, int userId, int pageNum);

        /**
         * 加载更多用户订单列表数据
         *
         * @param type     查询订单类型
         * @param userId   用户ID
         * @param pageNum  页码
         */
        void loadMoreOrders(int type, int userId, int pageNum);
    }
}
