/*
 * Checks a scanned QR code by appending its url-encoded text to the scan endpoint and sending a
 * signed GET. The handle of the last request is kept so initialize can cancel it.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.CheckQrCodeResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.QrCodeCheckContract;
import lib.network.request.core.RequestHandle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QrCodeCheckImpl implements QrCodeCheckContract.QrCodeCheckModel {
    private RequestHandle call;

    @Override
    public void initialize() {
        if(call != null) {
            call.cancel();
        }
    }

    @Override
    public void checkQrCode(String qrCodeUrl, final ResultCallback2<CheckQrCodeResult> callback) {
        String urlEntrance = null;
        try {
            // Encoding matters because the QR text can itself be a url: for a:b?c=d, the colon,
            // question mark and equals sign become %3A, %3F and %3D, so they stay inside one query
            // value.
            urlEntrance = ApiUrls.SCAN_QR_CODE_URL + URLEncoder.encode(qrCodeUrl,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        call = new SignedGetRequest(urlEntrance, CheckQrCodeResult.class).setTag(this).execute(new AuthResponseCallback<CheckQrCodeResult>() {
            @Override
            public void onSuccess(CheckQrCodeResult result) {
                // A null callback is allowed and simply drops the result.
                if(callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void handleResponseCode(CheckQrCodeResult result) {
                if(callback != null) {
                    callback.onError(result);
                }
            }
        });
    }
}
