/*
 * Loads one page of refunds for the session user. Replies whose isSuccess() is true go to
 * onSuccess, and all others, including null, go to onError.
 */
package com.garsalix.order.data;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.order.RefundListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.RefundListContract;

public class RefundListRequestImpl implements RefundListContract.RefundListPresenter {
	/**
	 * Fills REFUND_LIST_URL with the user id, the page index and a fixed page size of 10. When the
	 * session has no user info the id is 0, e.g. page 2 with no user formats the values 0, 2 and
	 * 10.
	 */
	public String buildRefundListUrl(int pageIndex){
		String url ;
		UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
		if (userInfoDetail != null) {
			url = String.format(ApiUrls.REFUND_LIST_URL, Session.initInstance().getUserInfo().userId,pageIndex,10);
		} else {
			url = String.format(ApiUrls.REFUND_LIST_URL, 0,pageIndex,10);
		}
		return url;
	}
	@Override
	public void loadRefundList(int pageIndex, int pageSize, final ResultCallback2<RefundListBean> callback) {
		// The request is tagged with this instance, but its handle is not stored.
		new SignedGetRequest(buildRefundListUrl(pageIndex),RefundListBean.class)
				.tag(this)
				.execute(new AuthResponseCallback<RefundListBean>() {
					@Override
					public void onError(RefundListBean response) {
						// callback is required, since it is called without a null check.
						callback.onError(response);
					}

					@Override
					public void onComplete(RefundListBean response) {
						super.onComplete(response);
					}

					@Override
					public void onSuccess(RefundListBean response) {
						if (response != null && response.isSuccess()) {
							callback.onSuccess(response);
						} else {
							callback.onError(response);
						}
					}
				});

	}
}
