/*
 * Backs the feedback screen with three network calls: a signed GET that loads tags for a feedback
 * type, a submit that sends feedback as a JSON body, and a single request that uploads a list of
 * picture files. Each call stores its request handle in its own field and tags the request with
 * this instance, so cancel() can reach whatever is still pending. Every reply goes unchanged to
 * the caller's callback, and each callback may be null.
 */
package com.garsalix.data;

import android.util.Log;

import com.google.gson.Gson;
import com.garsalix.bean.user.FeedBackParams;
import com.garsalix.bean.user.FeedTagBean;
import com.garsalix.bean.user.SaveFeedbackPicResult;
import com.garsalix.bean.user.SaveFeedbackResult;
import com.garsalix.bind.contract.FeedbackContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostJsonRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import lib.network.request.core.SimpleCallback;
import lib.network.request.core.RequestHandle;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FeedbackModelImpl implements FeedbackContract.FeedbackModel {


    /**
     * These fields hold the handle of the most recent request of each kind. A new call replaces
     * the stored handle without cancelling the old one, and no handle is cleared when its request
     * ends.
     */
    private RequestHandle<FeedTagBean> tagCall;
    private RequestHandle submitCall;
    private RequestHandle uploadCall;


    @Override
    public void submitFeedback(FeedBackParams params, final ResultCallback2<SaveFeedbackResult> callback) {
        // The params object is serialized with a new Gson instance, so the JSON field names follow
        // FeedBackParams' own fields. Unlike the tag request, this call uses SimpleCallback rather
        // than AuthResponseCallback.
        submitCall = new SignedPostRequest(ApiUrls.SAVE_FEEDBACK_URL, SaveFeedbackResult.class).tag(this)
                .jsonBody(new Gson().toJson(params))
                .enqueue(new SimpleCallback<SaveFeedbackResult>() {
                    @Override
                    public void onSuccess(SaveFeedbackResult saveFeedbackResult) {
                        if (callback != null) {
                            callback.onSuccess(saveFeedbackResult);
                        }
                    }

                    @Override
                    public void onError(SaveFeedbackResult saveFeedbackResult) {
                        if (callback != null) {
                            callback.onError(saveFeedbackResult);
                        }
                    }
                });
    }

    @Override
    public void loadFeedbackTags(int type, final ResultCallback2<FeedTagBean> callback) {
        // The type is formatted into the URL template with a fixed locale, so the digits do not
        // depend on the device setting; for example, type 2 is written as "2".
        String url = String.format(Locale.CHINA, ApiUrls.FEEDBACK_TYPES_URL, type);
        tagCall = new SignedGetRequest(url, FeedTagBean.class).tag(this)
                .enqueue(new AuthResponseCallback<FeedTagBean>() {
                    @Override
                    public void onSuccess(FeedTagBean feedTagBean) {
                        if (callback != null) {
                            callback.onSuccess(feedTagBean);
                        }
                    }

                    @Override
                    public void onError(FeedTagBean feedTagBean) {
                        if (callback != null) {
                            callback.onError(feedTagBean);
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // Each handle is checked on its own, so cancel() works even when only some of the three
        // calls have ever been made.
        if (null != tagCall) tagCall.cancel();
        if (null != uploadCall) uploadCall.cancel();
        if (null != submitCall) submitCall.cancel();
    }

    @Override
    public void uploadPictures(List<File> files, final ResultCallback2<SaveFeedbackPicResult> callback) {
        // The parameter map is left empty, and only the files are added to the request, all under
        // the field name "sourceFile".
        Map<String, String> params = new HashMap<>();
        uploadCall = new SignedPostJsonRequest(ApiUrls.BATCH_UPLOAD_PIC_URL, SaveFeedbackPicResult.class).params(params)
                .files("sourceFile", files)
                .tag(this)
                .enqueue(new SimpleCallback<SaveFeedbackPicResult>() {
                    @Override
                    public void onSuccess(SaveFeedbackPicResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                            // This success log runs only when a callback exists, while the failure
                            // log below runs either way.
                            Log.e("FeedbackModel", "上传成功：");
                        }
                    }

                    @Override
                    public void onError(SaveFeedbackPicResult result) {
                        Log.e("FeedbackModel", "上传失败：");
                        if (callback != null) {
                            callback.onError(result);
                        }
                    }
                });
    }
}
