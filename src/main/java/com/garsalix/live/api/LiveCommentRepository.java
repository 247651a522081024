/*
 * Serves the comment area with three signed requests: loading the comment data for a product and
 * class, loading the selectable comment labels, and posting a new comment as form parameters. Each
 * call stores its handle in its own field, and cancel() stops whichever of the three handles are
 * set.
 */
package com.garsalix.live.api;

import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.threescreen.LiveComment;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.CommentContract;

import lib.network.request.core.RequestHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论区数据模型
 */

public class LiveCommentRepository implements CommentContract.CommentModel {
    /**
     * One handle per request kind; a repeat call overwrites the field, so cancel() reaches only
     * the latest of each kind.
     */
    private RequestHandle commentRequest;
    private RequestHandle labelsRequest;
    private RequestHandle saveRequest;

    @Override
    public void loadComments(String productId, long entityClassId, final ResultCallback2<LiveComment> callback) {
        // productId and entityClassId fill COUNT_COMMENT_URL's placeholders in that order.
        String url = String.format(ApiUrls.COUNT_COMMENT_URL, productId, entityClassId);
        commentRequest = new SignedGetRequest<>(url, LiveComment.class)
                .setTag(this)
                .execute(new AuthResponseCallback<LiveComment>() {
                    @Override
                    public void onSuccess(LiveComment response) {
                        // A null callback is tolerated here and in loadCommentLabels; results are
                        // then discarded.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void handleResponseCode(LiveComment response) {
                        if (callback != null) {
                            callback.onError(response);
                        }
                    }
                });
    }

    @Override
    public void loadCommentLabels(final ResultCallback2<CommentLabelsResult> callback) {
        // The labels URL takes no arguments, so it is used as is.
        labelsRequest = new SignedGetRequest<>(ApiUrls.COMMENT_LABELS_URL, CommentLabelsResult.class)
                .setTag(this)
                .execute(new AuthResponseCallback<CommentLabelsResult>() {
                    @Override
                    public void onSuccess(CommentLabelsResult response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void handleResponseCode(CommentLabelsResult response) {
                        if (callback != null) {
                            callback.onError(response);
                        }
                    }
                });
    }

    @Override
    public void saveComment(String studentId, long classId, String className, long classCourseId, String commentLabels, int score, String content, final ResultCallback2<SaveCommentResult> callback) {
        // All values are sent as strings; numbers are converted by concatenation, e.g. classId 42
        // becomes "42" and score 5 becomes "5".
        Map<String, String> params = new HashMap<>();
        // The commenting user comes from the current session, not from a parameter.
        params.put("userId", Session.initInstance().getUserInfo().userId + "");
        params.put("classId", classId + "");
        params.put("className", className);
        // commentLabels is passed through in whatever format the caller already built.
        params.put("labels", commentLabels);
        params.put("score", score + "");
        params.put("content", content);
        params.put("classCourseId", classCourseId + "");
        params.put("studentId", studentId + "");

        // Here the field holds the request object itself, created before execute, whereas the
        // other methods store what execute returns.
        saveRequest = new SignedPostRequest(ApiUrls.SAVE_COMMENT_URL, SaveCommentResult.class);
        saveRequest.setTag(this).setParams(params).execute(new AuthResponseCallback<SaveCommentResult>() {
            @Override
            public void onSuccess(SaveCommentResult response) {
                callback.onSuccess(response);
            }

            @Override
            public void handleResponseCode(SaveCommentResult response) {
                callback.onError(response);
            }
        });
    }

    /**
     * Each handle is null-checked, so cancel() may run before any request has been made.
     */
    @Override
    public void cancel() {
        if (commentRequest != null) {
            commentRequest.cancel();
        }
        if (labelsRequest != null) {
            labelsRequest.cancel();
        }
        if (saveRequest != null) {
            saveRequest.cancel();
        }
    }
}
