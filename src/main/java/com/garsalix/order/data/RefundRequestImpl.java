/*
 * Loads refund reasons, cancels a refund and submits a refund request. One RequestHandle is kept
 * per operation so cancelRequest can abort whatever is pending, and each new call of a kind
 * overwrites the stored handle for that kind. Every handler treats a reply as a success only when
 * it is non-null and isSuccess() is true; all others, including null, go to callback.onError, so
 * the callback must be non-null.
 */
package com.garsalix.order.data;

import com.garsalix.bean.CommonBean;
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.bean.order.RefundSaveBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.RefundContract;

import lib.network.request.core.RequestHandle;

import java.util.HashMap;
import java.util.Map;

public class RefundRequestImpl implements RefundContract.RefundPresenter {

	/**
	 * These hold the handles of the latest loadRefundReasons, cancelRefund and saveRefund calls,
	 * in that order; each stays null until its method first runs.
	 */
	private RequestHandle refundReasonRequest;
	private RequestHandle refundCommonRequest;
	private RequestHandle refundSaveRequest;

	@Override
	public void cancelRequest() {
		// Cancels only the handles that were set and does not reset them afterwards.
		if(refundReasonRequest != null){
			refundReasonRequest.cancel();
		}
		if(refundCommonRequest != null){
			refundCommonRequest.cancel();
		}
		if(refundSaveRequest != null){
			refundSaveRequest.cancel();
		}
	}
	@Override
	public void loadRefundReasons(final ResultCallback2<RefundReasonListData> callback) {
		// The reason list takes no parameters, so the fixed REFUND_REASON_LIST_URL is requested
		// directly.
		refundReasonRequest = new SignedGetRequest(ApiUrls.REFUND_REASON_LIST_URL, RefundReasonListData.class).tag(this).execute(new AuthResponseCallback<RefundReasonListData>() {
			@Override
			public void onError(RefundReasonListData response) {
				callback.onError(response);
			}

			@Override
			public void onComplete(RefundReasonListData response) {
				super.onComplete(response);
			}

			@Override
			public void onSuccess(RefundReasonListData response) {
				 if (response != null && response.isSuccess()) {
					callback.onSuccess(response);
				} else {
					callback.onError(response);
				}
			}
		});
	}

	@Override
	public void cancelRefund(long refundId, final ResultCallback2<CommonBean> callback) { //取消退款
		// The refund id is sent as decimal text under the key orderDetailId, e.g. refundId 57 is
		// sent as orderDetailId=57.
		Map<String,String> params = new HashMap<>();
		params.put("orderDetailId",refundId + "");
		// Posts to APPLY_REFUND_CHECK_URL and stores the handle in refundCommonRequest.
		refundCommonRequest= new SignedPostRequest(ApiUrls.APPLY_REFUND_CHECK_URL, CommonBean.class).params(params).tag(this).execute(new AuthResponseCallback<CommonBean>() {
			@Override
			public void onError(CommonBean response) {
				callback.onError(response);
			}

			@Override
			public void onComplete(CommonBean response) {
				super.onComplete(response);
			}

			@Override
			public void onSuccess(CommonBean response) {
				if (response != null && response.isSuccess()) {
					callback.onSuccess(response);
				} else {
					callback.onError(response);
				}
			}
		});
	}

	@Override
	public void saveRefund(String reasonId, String orderDetailId, String refundSource, final ResultCallback2<RefundSaveBean> callback) {
		// The arguments are already Strings, but string concatenation turns a null argument into
		// the text null instead of leaving the map entry null.
		Map<String,String> params = new HashMap<>();
		params.put("reasonId",reasonId + "");
		params.put("orderDetailId",orderDetailId + "");
		params.put("refundSource",refundSource + "");

		// The three fields go to SAVE_REFUND_URL, and the handle is kept in refundSaveRequest so
		// cancelRequest can stop it.
		refundSaveRequest = new SignedPostRequest(ApiUrls.SAVE_REFUND_URL, RefundSaveBean.class).params(params).tag(this).execute(new AuthResponseCallback<RefundSaveBean>() {
			@Override
			public void onError(RefundSaveBean response) {
				callback.onError(response);
			}

			@Override
			public void onComplete(RefundSaveBean response) {
				super.onComplete(response);
			}

			@Override
			public void onSuccess(RefundSaveBean response) {
				// A refund is reported saved only when the server flags the reply as successful;
				// otherwise the caller gets the same RefundSaveBean, or null, through onError.
				if (response != null && response.isSuccess()) {
					callback.onSuccess(response);
				} else {
					callback.onError(response);
				}
			}
		});
	}
}
