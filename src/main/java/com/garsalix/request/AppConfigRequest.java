/*
 * Fetches app configuration with signed GET requests: a status flag, a popup advert, a host
 * configuration and app update data. Each method builds its URL, tags the request with this object
 * and sends the result to a ResultCallback2. Responses the base callback routes to
 * handleResponseCode become onError calls. A body that reaches onSuccess is passed on only if it
 * passes a check, and otherwise goes to onError. No request handles are kept, so none of these
 * methods cancels a request once it is queued.
 */
package com.garsalix.request;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.home.AppUpdateResult;
import com.garsalix.bean.home.HomeAdvertiseBean;
import com.garsalix.bean.home.HostResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.home.contract.AppUpdateContract;

public class AppConfigRequest implements AppUpdateContract.AppUpdateModel {


    @Override
    public void checkStatus(long gradeId, String cityId, long version, final ResultCallback2<BooleanValueBean> callback) {
        // The template is filled with gradeId, cityId and version in that order; for example,
        // gradeId 3, cityId "110" and version 12 fill its first, second and third placeholders.
        String url = String.format(ApiUrls.CLEAR_ADVERT_CACHE_URL, gradeId,cityId, version);


        new SignedGetRequest(url, BooleanValueBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<BooleanValueBean>() {
                    @Override
                    public void handleResponseCode(BooleanValueBean booleanValueBean) {
                        // Responses the base callback class sends here reach the caller as errors
                        // carrying the same bean.
                        callback.onError(booleanValueBean);
                    }

                    @Override
                    public void onComplete(BooleanValueBean booleanValueBean) {
                        // This only delegates to the base class; the caller gets no separate
                        // completion signal.
                        super.onComplete(booleanValueBean);
                    }

                    @Override
                    public void onSuccess(BooleanValueBean booleanValueBean) {
                        // A null body, or one whose isSuccess is false, goes to onError, so the
                        // caller's onSuccess only ever receives a non-null successful bean.
                        if (booleanValueBean != null && booleanValueBean.isSuccess()) {
                            callback.onSuccess(booleanValueBean);
                        } else {
                            callback.onError(booleanValueBean);
                        }
                    }
                });

    }


    @Override
    public void fetchAdvertise(long gradeId, String cityId, final ResultCallback2<HomeAdvertiseBean> callback) {

        // Two placeholders are filled, gradeId first and then cityId.
        String url = String.format(ApiUrls.POPUP_URL, gradeId,cityId);

        new SignedGetRequest(url, HomeAdvertiseBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<HomeAdvertiseBean>() {
                    @Override
                    public void handleResponseCode(HomeAdvertiseBean advertiseBean) {
                        callback.onError(advertiseBean);
                    }

                    @Override
                    public void onComplete(HomeAdvertiseBean advertiseBean) {
                        super.onComplete(advertiseBean);
                    }

                    @Override
                    public void onSuccess(HomeAdvertiseBean advertiseBean) {
                        // Same rule as the status check: only a non-null bean with isSuccess true
                        // counts as success.
                        if (advertiseBean != null && advertiseBean.isSuccess()) {
                            callback.onSuccess(advertiseBean);
                        } else {
                            callback.onError(advertiseBean);
                        }
                    }
                });
    }


    @Override
    public void fetchHost(final ResultCallback2<HostResult> callback) {

        String url = "https://static-config.example/config/online/pyconfig.json";

        new SignedGetRequest(url, HostResult.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<HostResult>() {
                    @Override
                    public void handleResponseCode(HostResult hostResult) {
                        callback.onError(hostResult);
                    }

                    @Override
                    public void onComplete(HostResult hostResult) {
                        super.onComplete(hostResult);
                    }

                    @Override
                    public void onSuccess(HostResult hostResult) {
                        // Only a null check is made here, with no isSuccess test, so any parsed
                        // body counts as success, and the null case passes null to onError.
                        if (hostResult != null ) {
                            callback.onSuccess(hostResult);
                        } else {
                            callback.onError(hostResult);
                        }
                    }
                });
    }


    @Override
    public void checkAppUpdate(final ResultCallback2<AppUpdateResult> callback) {

        // The version URL is used as it is, with nothing formatted into it.
        String url = ApiUrls.VERSION_URL;

        new SignedGetRequest(url, AppUpdateResult.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<AppUpdateResult>() {
                    @Override
                    public void handleResponseCode(AppUpdateResult mHomeAdv) {
                        callback.onError(mHomeAdv);
                    }

                    @Override
                    public void onComplete(AppUpdateResult versionBean) {
                        super.onComplete(versionBean);
                    }

                    @Override
                    public void onSuccess(AppUpdateResult checkVersionResponse) {
                        // A null result or one failing isSuccess is reported as an error rather
                        // than as an update result.
                        if (checkVersionResponse != null && checkVersionResponse.isSuccess()) {
                            callback.onSuccess(checkVersionResponse);
                        } else {
                            callback.onError(checkVersionResponse);
                        }
                    }
                });
    }


}
