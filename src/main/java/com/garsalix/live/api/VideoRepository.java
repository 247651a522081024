/*
 * Reports playback progress by POSTing a JSON envelope and fetches the video tokens by GET,
 * passing each parsed response straight to the caller's callback. Both requests are tagged with
 * this instance, but no handle is stored.
 */
package com.garsalix.live.api;

import com.garsalix.bean.player.VideoProgressData;
import com.garsalix.bean.player.VideoTokensData;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.VideoPlaybackContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频数据模型
 */

public class VideoRepository implements VideoPlaybackContract.VideoPlaybackModel {

    @Override
    public void requestVideoProgress(
            long courseId,
            long productId,
            String gagToken,
            long rptMs,
            String rptToken,
            long routeId,
            final ResultCallback2<VideoProgressData> callback) {
        // The envelope wraps the progress fields in rqbd next to a timestamp, two empty string
        // fields and version 1.
        JSONObject object = new JSONObject();
        try {
            JSONObject subObj = new JSONObject();
            // Each parameter is stored under a short key: courseId as csid, productId as prid,
            // gagToken as rmid, rptMs as rpms, rptToken as rptk, routeId as trid.
            subObj.put("csid", courseId);
            subObj.put("prid", productId);
            subObj.put("rmid", gagToken);
            subObj.put("rpms", rptMs);
            subObj.put("rptk", rptToken);
            subObj.put("trid", routeId);
            // tsrp is the current time in whole seconds, truncated by integer division, e.g.
            // 1234567 ms gives 1234.
            object.put("tsrp", (System.currentTimeMillis() / 1000));
            object.put("rqbd", subObj);
            object.put("rqds", "");
            object.put("rqed", "");
            object.put("ver", 1);

            // setJsonBody takes the JSONObject itself, rather than the serialized string the other
            // POSTs pass to setBody.
            new SignedPostRequest<>(ApiUrls.LIVE_PROGRESS_URL, VideoProgressData.class)
                    .setTag(this).setJsonBody(object)
                    .execute(new AuthResponseCallback<VideoProgressData>() {
                        @Override
                        public void onSuccess(VideoProgressData response) {
                            callback.onSuccess(response);
                        }

                        @Override
                        public void handleResponseCode(VideoProgressData response) {
                            callback.onError(response);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestVideoTokens(final ResultCallback2<VideoTokensData> callback) {
        // The tokens URL takes no arguments.
        new SignedGetRequest<>(ApiUrls.VIDEO_TOKENS_URL, VideoTokensData.class).setTag(this).execute(new AuthResponseCallback<VideoTokensData>() {

            @Override
            public void onSuccess(VideoTokensData response) {
                callback.onSuccess(response);
            }

            @Override
            public void handleResponseCode(VideoTokensData response) {
                callback.onError(response);
            }
        });
    }

}
