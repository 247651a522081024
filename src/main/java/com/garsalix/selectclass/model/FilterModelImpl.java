/*
 * Loads the three filter condition levels. The first comes from a GET whose URL carries the city
 * id, and the second and third come from signed POSTs with a parameter map. Each level keeps its
 * own request handle, so loads of different levels run independently, and cancelRequests cancels
 * the most recent handle of every level that has started one. Every response is forwarded to the
 * callback's onSuccess or onError as received.
 */
package com.garsalix.selectclass.model;

import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.bean.selectclass.SecondLevelCondition;
import com.garsalix.bean.selectclass.ThirdLevelCondition;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.selectclass.contract.FilterContract;
import lib.network.request.core.RequestHandle;

import java.util.Map;

/**
 * @ Description: 选课的筛选器
 */
public class FilterModelImpl implements FilterContract.ConditionModel {
	/**
	 * A new load of a level overwrites its handle without cancelling the earlier one, so only the
	 * latest request per level can be cancelled.
	 */
	private RequestHandle firstLevelRequest;
	private RequestHandle secondLevelRequest;
	private RequestHandle thirdLevelRequest;
	@Override
	public void loadSecondLevel(Map<String, String> params, final ResultCallback2<SecondLevelCondition> callback) {
		secondLevelRequest = new SignedPostRequest(ApiUrls.SEARCH_CONDITION_URL, SecondLevelCondition.class).setParams(params).execute(new AuthResponseCallback<SecondLevelCondition>() {
			@Override
			public void onSuccess(SecondLevelCondition secondLevelCondition) {
				// The bean is forwarded without a null or isSuccess check, so the presenter sees
				// whatever the network callback delivered.
				if (callback != null) {
					callback.onSuccess(secondLevelCondition);
				}
			}

			@Override
			public void onError(SecondLevelCondition secondLevelCondition) {
				if (callback != null) {
					callback.onError(secondLevelCondition);
				}
			}
		});
	}

	@Override
	public void loadThirdLevel(Map<String, String> params, final ResultCallback2<ThirdLevelCondition> callback) {
		thirdLevelRequest = new SignedPostRequest(ApiUrls.SEARCH_SCREEN_CONDITION_URL, ThirdLevelCondition.class).setParams(params).execute(new AuthResponseCallback<ThirdLevelCondition>() {
			@Override
			public void onSuccess(ThirdLevelCondition thirdLevelCondition) {
				if (callback != null) {
					callback.onSuccess(thirdLevelCondition);
				}
			}

			@Override
			public void onError(ThirdLevelCondition thirdLevelCondition) {
				if (callback != null) {
					callback.onError(thirdLevelCondition);
				}
			}
		});
	}

	@Override
	public void loadFirstLevel(long cityId, final ResultCallback2<FirstLevelCondition> callback) {
		// cityId is substituted into the URL template by String.format.
		String url = String.format(ApiUrls.GRADE_NAME_LIST_URL, cityId);
		// No parameter map is set, so the GET carries its input only in the URL.
		firstLevelRequest = new SignedGetRequest(url, FirstLevelCondition.class).execute(new AuthResponseCallback<FirstLevelCondition>() {
			@Override
			public void onSuccess(FirstLevelCondition firstLevelCondition) {
				if (callback != null) {
					callback.onSuccess(firstLevelCondition);
				}
			}

			@Override
			public void onError(FirstLevelCondition firstLevelCondition) {
				if (callback != null) {
					callback.onError(firstLevelCondition);
				}
			}
		});
	}

	@Override
	public void cancelRequests() {
		// The null checks skip levels that were never loaded.
		if (firstLevelRequest != null) {
			firstLevelRequest.cancel();
		}

		if (secondLevelRequest != null) {
			secondLevelRequest.cancel();
		}

		if (thirdLevelRequest != null) {
			thirdLevelRequest.cancel();
		}
	}
}
