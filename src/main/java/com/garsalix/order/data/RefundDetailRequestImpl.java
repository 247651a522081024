/*
 * Loads the detail of one refund and keeps its handle so cancelRequest can abort it. Replies are
 * passed on without any isSuccess() check.
 */
package com.garsalix.order.data;

import com.garsalix.bean.order.RefundDetailBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.RefundDetailContract;

import lib.network.request.core.RequestHandle;

public class RefundDetailRequestImpl implements RefundDetailContract.RefundDetailPresenter {
	private RequestHandle refundDetailRequest;
	@Override
	public void cancelRequest() {
		if(refundDetailRequest != null){
			refundDetailRequest.cancel();
		}
	}

	@Override
	public void loadRefundDetail(String orderNumber, String refundId, final ResultCallback2<RefundDetailBean> callback) {
		// The order number and the refund id fill REFUND_INFO_URL in that order.
		String url = String.format(ApiUrls.REFUND_INFO_URL, orderNumber , refundId);
		refundDetailRequest = new SignedGetRequest(url, RefundDetailBean.class).tag(this).execute(new AuthResponseCallback<RefundDetailBean>() {
			@Override
			public void onSuccess(RefundDetailBean response) {
				// Anything that arrives here, even null or a reply the server marked unsuccessful,
				// goes straight to callback.onSuccess; a null callback makes both handlers do
				// nothing.
				if(callback != null)
				callback.onSuccess(response);
			}

			@Override
			public void onError(RefundDetailBean response) {
				if(callback != null)
				callback.onError(response);
			}
		});
	}
}
