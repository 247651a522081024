/*
 * Implements the error-note model for the three-screen player. Each request becomes a signed GET
 * or POST, and the parsed bean is passed to the caller's ResultCallback2: onSuccess receives
 * replies without any check, and onError receives server error codes. Playback authorization is
 * delegated to a private PlayerAuthRemote, so its cancel-before-send rule applies only to that
 * call. The other requests are tagged with this instance, but no handle is kept, so this class
 * cannot cancel any of them.
 */
package com.garsalix.live.api;

import android.net.Uri;

import com.garsalix.bean.CommonBean;
import com.garsalix.bean.errorbook.ErrorNoteCreateRequestBean;
import com.garsalix.bean.errorbook.ErrorNoteDetailResponseData;
import com.garsalix.bean.errorbook.WrongTopicAddBean;
import com.garsalix.bean.errorbook.WrongTopicCourseAnchorsBean;
import com.garsalix.bean.errorbook.WrongTopicRelocationBean;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.errorbook.WrongTopicUploadBean;
import com.garsalix.bean.player.AuthUserData;
import com.garsalix.bean.player.VideoProgressBlock;
import com.garsalix.bean.player.VideoProgressData;
import com.garsalix.bean.player.VideoTokensData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.threescreen.contract.ErrorNoteContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeScreenRemote implements ErrorNoteContract.ErrorNoteModel {

    /**
     * This helper owns its own request handle, separate from the requests this class sends
     * directly.
     */
    private PlayerAuthRemote authRemote = new PlayerAuthRemote();

    @Override
    public void requestTags(ResultCallback2<WrongTopicTagsBean> callback) {

    }

    @Override
    public void addWrongTopic(boolean under5, String picFileService, String picFileVault, String onLine, String requiredTags, String optionalTags, String topicId, long clsId, String studentAdvice, List<WrongTopicTagsBean.Types> selectedTags, String blockId, String blockName, String trackLocation, ResultCallback2<WrongTopicAddBean> callback) {

    }

    @Override
    public void uploadFiles(String postUrl, List<File> files, ResultCallback2<WrongTopicUploadBean> callback) {

    }

    @Override
    public void createErrorNote(ErrorNoteCreateRequestBean bean, ResultCallback2<ErrorNoteDetailResponseData> callback) {

    }

    @Override
    public void requestRelocation(String topicId, long shotTime, final ResultCallback2<WrongTopicRelocationBean> callback) {
        final String url = ApiUrls.RELOCATION_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("topicId", topicId);
            data.put("shotTime", shotTime);

            jsonObject.put("tsrp", System.currentTimeMillis() / 1000);

            jsonObject.put("rqbd", data);
            jsonObject.put("rqds", "");
            jsonObject.put("rqed", "");
            jsonObject.put("ver", 1);

            new SignedPostRequest(url, WrongTopicRelocationBean.class).setTag(this).setBody(data).execute(new AuthResponseCallback<WrongTopicRelocationBean>() {

                @Override
                public void onSuccess(WrongTopicRelocationBean result) {
                    callback.onSuccess(result);
                }

                @Override
                public void handleResponseCode(WrongTopicRelocationBean rt) {
                    callback.onError(rt);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void requestCourseAnchors(String pagnV2CourseId, final ResultCallback2<WrongTopicCourseAnchorsBean> callback) {
        // The course id is put into the URL as is, with no encoding. By contrast, buildCommonUrl
        // percent-encodes its token.
        final String url = buildCourseAnchorsUrl(pagnV2CourseId);
        new SignedGetRequest(url, WrongTopicCourseAnchorsBean.class).setTag(this).execute(new AuthResponseCallback<WrongTopicCourseAnchorsBean>() {
            @Override
            public void onSuccess(WrongTopicCourseAnchorsBean result) {
                // Callbacks here are called without a null check, so callback must not be null for
                // any of these requests.
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(WrongTopicCourseAnchorsBean rt) {
                callback.onError(rt);
            }
        });
    }

    /**
     * Formats courseId into ApiUrls.ANCHORS_URL. The value is not encoded, so it must already be
     * valid inside a URL.
     */
    public String buildCourseAnchorsUrl(final String courseId) {
        return String.format(ApiUrls.ANCHORS_URL, courseId);
    }


    @Override
    public void requestVideoAuthData(long lessonId, long uid,
                                     String enCodeStr, ResultCallback2<AuthUserData> callback) {
        // Forwards to PlayerAuthRemote, which cancels its previous auth request first. Two quick
        // calls therefore leave only the second one live. enCodeStr is sent as the playerId field.
        authRemote.requestAuthUser(lessonId, uid, enCodeStr, callback);
    }

    @Override
    public void requestCommon(String rpToken, int studentId,
                              String lvId, final ResultCallback2<CommonBean> callback) {
        // studentId is passed on as the libId argument of buildCommonUrl.
        final String url = buildCommonUrl(rpToken, studentId, lvId);
        new SignedGetRequest(url, CommonBean.class).setTag(this).execute(new
                AuthResponseCallback<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void handleResponseCode(CommonBean rt) {
                        callback.onError(rt);
                    }
                });
    }

    @Override
    public void requestProgressData(long courseId, ArrayList<VideoProgressBlock> progresseList, long role, String videoId,
                                    long progressNum, String rpToken, long progressCount, final ResultCallback2<VideoProgressData> callback) {
        final String url = ApiUrls.VIDEO_PROGRESS_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            // Field mapping: csid is the course, prid the role, psn the videoId, psnm progressNum,
            // rptk the token and trid progressCount.
            JSONObject data = new JSONObject();
            data.put("csid", courseId);
            data.put("prid", role);
            data.put("psn", videoId);
            data.put("psnm", progressNum);
            data.put("rptk", rpToken);
            data.put("trid", progressCount);

            JSONArray array = new JSONArray();
            // Each block becomes one object holding its prs and pre values, in list order. An
            // empty list yields an empty prgs array. A null list throws NullPointerException
            // before any request is sent.
            for (VideoProgressBlock block : progresseList) {
                JSONObject one = new JSONObject();
                one.put("prs", block.prs);
                one.put("pre", block.pre);
                array.put(one);
            }

            data.put("prgs", array);

            // The timestamp is in seconds, not milliseconds, because integer division drops the
            // remainder. For example, 1700000000999 becomes 1700000000.
            jsonObject.put("tsrp", System.currentTimeMillis() / 1000);

            // The payload sits under rqbd inside an envelope with empty rqds and rqed strings and
            // ver set to 1. The whole envelope, not just the payload, is the request body.
            jsonObject.put("rqbd", data);
            jsonObject.put("rqds", "");
            jsonObject.put("rqed", "");
            jsonObject.put("ver", 1);

            new SignedPostRequest(url, VideoProgressData.class).setTag(this).setBody(jsonObject).execute(new AuthResponseCallback<VideoProgressData>() {

                @Override
                public void onSuccess(VideoProgressData result) {
                    callback.onSuccess(result);
                }

                @Override
                public void handleResponseCode(VideoProgressData rt) {
                    callback.onError(rt);
                }
            });

        } catch (JSONException e) {
            // A JSONException is only printed. No request is sent and the callback is never
            // called.
            e.printStackTrace();
        }

    }

    @Override
    public void requestVideoTokens(final ResultCallback2<VideoTokensData> callback) {
        // The token URL is fixed and takes no arguments.
        new SignedGetRequest(ApiUrls.VIDEO_TOKENS_URL, VideoTokensData.class).setTag(this).execute(new AuthResponseCallback<VideoTokensData>() {
            @Override
            public void onSuccess(VideoTokensData result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(VideoTokensData rt) {
                callback.onError(rt);
            }
        });
    }

    /**
     * rpToken is percent-encoded with Uri.encode, so "a b/c" becomes "a%20b%2Fc". lvId and libId
     * are inserted as is, in the order lvId, libId, token.
     */
    public String buildCommonUrl(String rpToken, int libId, String lvId) {
        String token = Uri.encode(rpToken);
        return String.format(ApiUrls.BULLET_SCREEN_URL, lvId, libId, token);
    }
}
