/*
 * Runs the coupon list, order detail and usable-coupon queries behind
 * MyCouponsContract.MyCouponsModel with signed GET and POST requests. All three share one
 * RequestHandle, and each cancels whatever is still pending before it starts, so a new query of
 * any kind cuts off the earlier one. Results pass through unchanged: the response callback's
 * onSuccess maps to the caller's onSuccess, and its onFailure maps to onError. release only
 * cancels and leaves the handle assigned.
 */
package com.garsalix.order.data;

import com.garsalix.constant.ApiUrls;
import com.garsalix.bean.my.MyCouponsListResult;
import com.garsalix.bean.my.PostUseMyCouponsBean;
import com.garsalix.bean.my.UserMyCouponsListResult;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.GsonUtil;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.contract.MyCouponsContract;

import java.math.BigDecimal;
import java.util.List;

import lib.network.request.core.RequestHandle;

/**
 * 优惠券网络请求实现类
 */
public class CouponPresenterImpl implements MyCouponsContract.MyCouponsModel {

    /**
     * 网络请求
     */
    private RequestHandle request;

    /**
     * 查询优惠券列表，每页20条
     *
     * @param statuz   使用状态
     * @param start    起始条目
     * @param callback 处理结果
     */
    @Override
    public void queryCoupons(int statuz, int start, ResultCallback2 callback) {
        // The handle is shared, so the request cancelled here may be an order detail or a
        // usable-coupon query, not only an earlier coupon list.
        if (request != null) {
            request.cancel();
        }
        // The format arguments are statuz, start and a fixed page size of 20, in that order; for
        // example statuz 1 with start 40 formats the URL with 1, 40 and 20.
        request = new SignedGetRequest(String.format(ApiUrls.LIST_COUPON_BY_USE_STATUS_URL,
                statuz, start, 20), MyCouponsListResult.class).tag(this).execute(
                new AuthResponseCallback<MyCouponsListResult>() {
                    @Override
                    public void onSuccess(MyCouponsListResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(MyCouponsListResult result) {
                        // Hands the failure response object itself to onError, not a message
                        // string.
                        callback.onError(result);
                    }
                });
    }

    /**
     * 查询订单详情
     *
     * @param drawId   查询ID
     * @param callback 请求返回信息
     */
    @Override
    public void queryOrderDetail(long drawId, ResultCallback2<OrderDetailData> callback) {
        if (request != null) {
            request.cancel();
        }
        // drawId is the only format argument for this URL.
        request = new SignedGetRequest(String.format(ApiUrls.ORDER_DETAIL_BY_DRAW_ID_URL,
                drawId), OrderDetailData.class).tag(this).execute(
                new AuthResponseCallback<OrderDetailData>() {
                    @Override
                    public void onSuccess(OrderDetailData result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(OrderDetailData result) {
                        callback.onError(result);
                    }
                });
    }

    /**
     * 取消网络请求
     */
    @Override
    public void release() {
        // The handle is not cleared after cancel, so a second release cancels the same handle
        // again.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * 查询可选用的优惠券
     *
     * @param classId        班级id
     * @param draws          抵用券id列表
     * @param seriesActId    系列活动id
     * @param realTuitionFee 实际学费
     * @param callback       回调接口
     */
    @Override
    public void queryUsableCoupons(long classId, List<Long> draws, long seriesActId, BigDecimal realTuitionFee, ResultCallback2<UserMyCouponsListResult> callback) {
        if (request != null) {
            request.cancel();
        }
        // The body fields come straight from the arguments; draws is stored as the same list
        // reference that the caller passed in.
        PostUseMyCouponsBean bean = new PostUseMyCouponsBean();
        bean.classId = classId;
        bean.draws = draws;
        bean.seriesActId = seriesActId;
        bean.realTuitionFee = realTuitionFee;
        // The bean is serialized with GsonUtil.GsonString and sent as the JSON body of a POST to
        // ApiUrls.LIST_SELECTION_COUPONS_V4_URL.
        request = new SignedPostRequest(ApiUrls.LIST_SELECTION_COUPONS_V4_URL, UserMyCouponsListResult.class).tag(this).body(
                GsonUtil.GsonString(bean)).execute(new AuthResponseCallback<UserMyCouponsListResult>() {
            @Override
            public void onSuccess(UserMyCouponsListResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(UserMyCouponsListResult result) {
                callback.onError(result);
            }
        });
    }
}
