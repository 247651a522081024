/*
 * Fetches course lists with signed POST requests and forwards the outcome to a ResultCallback2.
 * Both load methods share one request handle: each cancels whatever handle is held, then stores
 * its own. cancelRequests cancels the held one.
 */
package com.garsalix.selectclass.model;

import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.selectclass.contract.ClassContract;
import lib.network.request.core.RequestHandle;

import java.util.Map;

/**
 * @ Description: 选课 的 model 层
 */
public class ClassModelImpl implements ClassContract.ClassModel {

	/**
	 * Shared by both load methods and never reset to null, so it always holds the most recently
	 * started request.
	 */
	private RequestHandle request;
	@Override
	public void loadClasses(Map<String, String> params, final ResultCallback2<ClassesBean> callback) {
		if (request != null) {
			request.cancel();
		}
		request = new SignedPostRequest(ApiUrls.SEARCH_CONTENT_URL, ClassesBean.class).setParams(params).execute(new AuthResponseCallback<ClassesBean>() {
			@Override
			public void onSuccess(ClassesBean classesBean) {
				// A response counts as success only when the bean is non-null and reports
				// isSuccess. Otherwise it goes to onError, possibly as null.
				if (classesBean != null && classesBean.isSuccess()) {
					if (callback != null) {
						callback.onSuccess(classesBean);
					}
				} else {
					if (callback != null) {
						callback.onError(classesBean);
					}
				}
			}

			@Override
			public void onError(ClassesBean classesBean) {
				// A null callback is allowed, and results are then dropped.
				if (callback != null) {
					callback.onError(classesBean);
				}
			}

			@Override
			public void onComplete(ClassesBean classesBean) {
				// This only delegates to the base callback.
				super.onComplete(classesBean);
			}
		});
	}

	@Override
	public void loadConnectionActivityClasses(Map<String, String> params, ResultCallback2<ConnectionActivityListClassesBean> callback) {
		// This also cancels a pending loadClasses request, since both methods use the same handle.
		if (request != null) {
			request.cancel();
		}
		request = new SignedPostRequest(ApiUrls.LIST_COLLECT_CLASS_URL, ConnectionActivityListClassesBean.class).setParams(params).execute(new AuthResponseCallback<ConnectionActivityListClassesBean>() {
			@Override
			public void onSuccess(ConnectionActivityListClassesBean classesBean) {
				// The same success rule applies as in loadClasses.
				if (classesBean != null && classesBean.isSuccess()) {
					if (callback != null) {
						callback.onSuccess(classesBean);
					}
				} else {
					if (callback != null) {
						callback.onError(classesBean);
					}
				}
			}

			@Override
			public void onError(ConnectionActivityListClassesBean classesBean) {
				if (callback != null) {
					callback.onError(classesBean);
				}
			}

			@Override
			public void onComplete(ConnectionActivityListClassesBean classesBean) {
				super.onComplete(classesBean);
			}
		});
	}

	@Override
	public void cancelRequests() {
		if (request != null) {
			request.cancel();
		}
	}
}
