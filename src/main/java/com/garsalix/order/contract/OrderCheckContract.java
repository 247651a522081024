/*
 * Defines the pre-order check contract. A presenter takes a list of OrderCheckItem entries and
 * reports an OrderCheckResponse through ResultCallback2. A callback interface covers the complete,
 * success, failure and login-needed outcomes, and a view entry point starts a check from such a
 * list. The presenters in this package turn the whole list into a JSON array with Gson, so each
 * field's @SerializedName sets its key in the request body. Success and failure both carry a pair
 * of code strings, so the outcome's detail comes from those strings, not from the choice of method
 * alone.
 */
package com.garsalix.order.contract;

import com.google.gson.annotations.SerializedName;
import com.garsalix.bean.order.OrderCheckResponse;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.math.BigDecimal;
import java.util.List;

public interface OrderCheckContract {

    /**
     * The two implementations in this package cancel any pending check before starting a new one,
     * and cancelRequest stops the pending one.
     */
    interface OrderCheckPresenter extends RtcEventHandler {
        /**
         * 下单前验证订单
         *
         * @param list     要验证的订单项集合
         * @param callback 请求结果的回调
         */
        void checkOrder(List<OrderCheckItem> list, ResultCallback2<OrderCheckResponse> callback);

        /**
         * 取消验证订单的网络请求
         */
        void cancelRequest();
    }

    /**
     * The success and failure callbacks take the same two code strings, so a handler for either
     * outcome can report which items passed and which did not.
     */
    interface OrderCheckCallback extends BaseView {

        /**
         * 请求验证完成
         */
        void onCheckComplete();

        /**
         * 订单验证成功的回调
         */
        void onCheckSucceed(String successCodes, String errorCodes);

        /**
         * 订单验证失败的回调
         */
        void onCheckFailed(String successCodes, String errorCodes);

        /**
         * 需要登录时的回调
         */
        void onNeedLogin();
    }

    interface OrderCheckView extends CompleteCallback {

        /**
         * 验证订单
         *
         * @param codes 要验证的订单项集合
         */
        void showCheckResult(List<OrderCheckItem> codes);
    }

    /**
     * Holds plain public fields with no constructor or checks, so any number left unset is sent as
     * 0, and an unset classFee is left out of the JSON by a default Gson instance.
     */
    class OrderCheckItem {
        /**
         * 学生ID
         */
        @SerializedName("studentId")
        public long studentId;
        /**
         * 课程ID
         */
        @SerializedName("classId")
        public long classId;
        /**
         * 费用
         */
        @SerializedName("classFee")
        public BigDecimal classFee;
        /**
         * 课次数
         */
        @SerializedName("courseNum")
        public int courseNum;
        /**
         * 校区ID
         */
        @SerializedName("schoolId")
        public long schoolId;
        /**
         * 活动ID
         */
        @SerializedName("activityId")
        public long activityId;
        /**
         * 年级ID
         */
        @SerializedName("gradeId")
        public long gradeId;
        /**
         * 报名类型
         */
        @SerializedName("joinType")
        public int joinType;

    }
}
