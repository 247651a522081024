/*
 * Loads one page of orders for the session user with a request that can be filtered by order
 * status. buildOrderListUrl fills the LIST_ORDERS_URL template from the session's user and the
 * page index, and loadOrderList sends the result. Replies whose isSuccess() is true go to
 * onSuccess, and all others, including null, go to onError.
 */
package com.garsalix.order.data;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.order.OrderListData;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.OrderListContract;

public class OrderListRequestImpl implements OrderListContract.OrderListPresenter {

	/**
	 * The template arguments are the user id, the page index and a fixed page size of 10; when the
	 * session holds no user info, the id slot gets 0. Status 0 adds no filter, and any other
	 * status is appended, e.g. status 2 on page 1 gives the formatted URL followed by
	 * &orderStatus=2.
	 */
	public String buildOrderListUrl(int status,int pageIndex) {
		String url;
		UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
		if (userInfoDetail != null) {
			if(status == 0){
				url = String.format(ApiUrls.LIST_ORDERS_URL, Session.initInstance().getUserInfo().userId,pageIndex,10);
			}else{
				url = String.format(ApiUrls.LIST_ORDERS_URL, Session.initInstance().getUserInfo().userId,pageIndex,10) + "&orderStatus=" + status;
			}
		} else {
			if(status == 0){
				url = String.format(ApiUrls.LIST_ORDERS_URL, 0,pageIndex,10);
			}else{
				url = String.format(ApiUrls.LIST_ORDERS_URL, 0,pageIndex,10) + "&orderStatus=" + status;
			}
		}
		return url;
	}

	@Override
	public void loadOrderList(int status,int pageIndex, int pageSize, final ResultCallback2<OrderListData> callback) {
		String loadOrderListUrl = buildOrderListUrl(status,pageIndex);
		// The request is tagged with this instance, but its handle is not stored.
		new SignedGetRequest(loadOrderListUrl, OrderListData.class).tag(this).execute(new AuthResponseCallback<OrderListData>() {
			@Override
			public void onSuccess(OrderListData response) {
				if (response != null && response.isSuccess()) {
					callback.onSuccess(response);
				} else {
					callback.onError(response);
				}
			}

			@Override
			public void onError(OrderListData response) {
				// callback is invoked without a null check, so callers must pass one.
				callback.onError(response);
			}

			@Override
			public void onComplete(OrderListData response) {
				super.onComplete(response);
			}
		});
	}
	
	
}
