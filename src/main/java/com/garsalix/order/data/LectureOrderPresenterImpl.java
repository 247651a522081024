/*
 * Creates and confirms lecture orders with signed JSON POST requests. saveOrder builds the request
 * body from its arguments and parses listClasses as a JSON array, while confirmLectureOrder sends
 * the caller's string body unchanged. Each kind of request keeps its own handle, so a save and a
 * confirm can be pending at once and cancelRequest stops both. In both flows a response counts as
 * success only when it is non-null and isSuccess is true; any other response reaches the caller's
 * onError with that response.
 */
package com.garsalix.order.data;

import com.garsalix.constant.ApiUrls;
import com.garsalix.bean.order.LectureOrderConfirmData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.order.contract.LectureOrderContract;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.network.request.core.RequestHandle;

public class LectureOrderPresenterImpl implements LectureOrderContract.LectureOrderPresenter {

    /**
     * 执行创建网络请求
     */
    private RequestHandle saveRequest;
    /**
     * 执行确认网络请求
     */
    private RequestHandle confirmRequest;

    /**
     * 订单提交到服务器
     *
     * @param listClasses     订单中的课程列表（JSON数组）
     * @param orderSource     订单来源
     * @param totalAmount     订单的总金额
     * @param userId          用户ID
     * @param addressId       收货地址ID，大于0时才提交收货人信息
     * @param receiverName    收货人的名字
     * @param receiverMobile  收货人的手机号码
     * @param receiverAddress 收货人的收货地址
     * @param callback        保存订单请求结果的回调
     */
    @Override
    public void saveOrder(String listClasses, int orderSource, BigDecimal totalAmount, long userId,
                                        long addressId, String receiverName, String receiverMobile, String receiverAddress, final ResultCallback2<SaveOrderData> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderSource", orderSource);
            json.put("totalAmount", totalAmount);
            json.put("userId", userId);
            // Receiver keys are sent only for a positive addressId; with an addressId of 0 or
            // less, none of the four receiver keys is in the body.
            if (addressId > 0L) {
                json.put("receivedAddressId", addressId);
                // Concatenating with the empty string turns a null name, mobile or address into
                // the text "null" instead of dropping the key.
                json.put("receivedName", "" + receiverName);
                json.put("receivedMobile", "" + receiverMobile);
                json.put("receivedAddress", "" + receiverAddress);
            }
            // If listClasses is not valid JSON array text, the JSONArray constructor throws
            // JSONException. The catch below handles it, so no request is sent, the callback is
            // never called and saveRequest keeps its previous value.
            json.put("listClasses", new JSONArray(listClasses));
            // A new save does not cancel an earlier pending save; only the newest handle is kept
            // for cancelRequest.
            saveRequest = new SignedPostRequest(ApiUrls.SAVE_LECTURE_ORDER_URL, SaveOrderData.class)
                    .body(json.toString())
                    .tag(this)
                    .execute(new AuthResponseCallback<SaveOrderData>() {

                        @Override
                        public void onFailure(SaveOrderData baseResult) {
                            callback.onError(baseResult);
                        }

                        @Override
                        public void onComplete(SaveOrderData baseResult) {
                            super.onComplete(baseResult);
                        }


                        @Override
                        public void onSuccess(SaveOrderData baseResult) {
                            if (baseResult != null && baseResult.isSuccess()) {
                                callback.onSuccess(baseResult);
                            } else {
                                // A response that arrived but reports failure goes to onError in
                                // the same way as one from onFailure.
                                callback.onError(baseResult);
                            }
                        }
                    });
        } catch (JSONException e) {
            // Only the stack trace is printed; the caller gets neither onSuccess nor onError for
            // this call.
            e.printStackTrace();
        }
    }

    /**
     * 确认订单
     *
     * @param json     提交的请求体
     * @param callback 请求结果的回调
     */
    @Override
    public void confirmLectureOrder(String json, final ResultCallback2<LectureOrderConfirmData> callback) {
        // The json string is posted as it is, with no parsing or check here, and any earlier
        // confirm is not cancelled.
        confirmRequest = new SignedPostRequest(ApiUrls.CONFIRM_LECTURE_ORDER_URL, LectureOrderConfirmData.class)
                .body(json)
                .tag(this)
                .execute(new AuthResponseCallback<LectureOrderConfirmData>() {

                    @Override
                    public void onFailure(LectureOrderConfirmData baseResult) {
                        callback.onError(baseResult);
                    }

                    @Override
                    public void onComplete(LectureOrderConfirmData baseResult) {
                        super.onComplete(baseResult);
                    }

                    @Override
                    public void onSuccess(LectureOrderConfirmData baseResult) {
                        if (baseResult != null && baseResult.isSuccess()) {
                            callback.onSuccess(baseResult);
                        } else {
                            callback.onError(baseResult);
                        }
                    }
                });
    }

    /**
     * 取消订单网络请求
     */
    @Override
    public void cancelRequest() {
        // Either handle is null if that kind of request was never started, so each one is checked
        // on its own.
        if (confirmRequest != null) {
            confirmRequest.cancel();
        }
        if (saveRequest != null) {
            saveRequest.cancel();
        }
    }
}
