/*
 * Issues the signed network calls behind the timetable screen: GETs for a timetable by time, the
 * table dates and the comment labels, and a form POST that saves a comment. Each call maps the
 * request's onSuccess to the ResultCallback2's onSuccess and its onResult to onError. The latest
 * request of each kind is stored in its own field so cancel can reach it. Starting another request
 * of the same kind overwrites that field, which leaves the earlier request outside cancel's reach.
 */
package com.garsalix.schedule.model;

import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.classschedule.TableDateResult;
import com.garsalix.bean.classschedule.TimetableResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.schedule.contract.ClassScheduleContract;

import java.util.HashMap;
import java.util.Map;

public class ClassScheduleModelImpl implements ClassScheduleContract.ClassScheduleModel {

    /**
     * Each field holds only the most recently started request of its kind and is never cleared
     * after the request finishes.
     */
    private SignedPostRequest saveCall;
    private SignedGetRequest timetableCall;
    private SignedGetRequest dateCall;
    private SignedGetRequest labelsCall;

    @Override
    public void loadTimetable(String time, ResultCallback2<TimetableResult> callback) {
        // The URL uses the session userId and the caller's time string as given. A null
        // getUserInfo() makes this line throw before the request is created.
        String url = String.format(ApiUrls.LIST_TIMETABLE_URL, Session.initInstance().getUserInfo().userId, time);
        timetableCall = new SignedGetRequest(url, TimetableResult.class);
        timetableCall.tag(this).execute(new AuthResponseCallback<TimetableResult>() {
            @Override
            public void onSuccess(TimetableResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onResult(TimetableResult result) {
                // onResult is treated as a failure here, as it is in loadTableDate.
                callback.onError(result);
            }
        });
    }

    @Override
    public void loadTableDate(ResultCallback2<TableDateResult> callback) {
        // Only the session userId is formatted in, so the dates follow whoever is logged in at
        // call time.
        String url = String.format(ApiUrls.LIST_TIMETABLE_DATE_URL, Session.initInstance().getUserInfo().userId);
        dateCall = new SignedGetRequest(url, TableDateResult.class);
        dateCall.tag(this).execute(new AuthResponseCallback<TableDateResult>() {
            @Override
            public void onSuccess(TableDateResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onResult(TableDateResult result) {
                // passed on through onError as a failure
                callback.onError(result);
            }
        });
    }

    @Override
    public void saveComment(long userId, String classOid, String answerTwoStr, int man, String comment, long videoId, long lessonId, ResultCallback2<SaveCommentResult> callback) {
        // Every value is sent as text, so numbers become their decimal string; for example, man 4
        // is sent as score "4".
        Map<String, String> map = new HashMap<>();
        // This field is read from the session, not from the userId parameter.
        map.put("userId", Session.initInstance().getUserInfo().userId + "");
        map.put("classId", userId + "");
        map.put("className", classOid);
        map.put("labels", answerTwoStr);
        map.put("score", man + "");
        map.put("content", comment);
        map.put("classCourseId", videoId + "");
        map.put("studentId", lessonId + "");
        // Unlike the GET calls, this one carries its data in params(map) rather than in the URL.
        saveCall = new SignedPostRequest(ApiUrls.SAVE_COMMENT_URL, SaveCommentResult.class);
        saveCall.tag(this).params(map).execute(new AuthResponseCallback<SaveCommentResult>() {
            @Override
            public void onSuccess(SaveCommentResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onResult(SaveCommentResult result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void loadCommentLabels(ResultCallback2<CommentLabelsResult> callback) {
        // The labels URL is used without formatting, so this call does not read the session user.
        labelsCall = new SignedGetRequest(ApiUrls.COMMENT_LABELS_URL, CommentLabelsResult.class);
        labelsCall.tag(this).execute(new AuthResponseCallback<CommentLabelsResult>() {

            @Override
            public void onSuccess(CommentLabelsResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onResult(CommentLabelsResult result) {
                callback.onError(result);
            }
        });
    }

    /**
     * Calls a() on each stored request that is not null. The fields are not cleared afterwards, so
     * a second cancel reaches the same objects again. Calling cancel before any load does nothing.
     */
    @Override
    public void cancel() {
        if (saveCall != null) {
            saveCall.a();
        }
        if (timetableCall != null) {
            timetableCall.a();
        }
        if (dateCall != null) {
            dateCall.a();
        }
        if (labelsCall != null) {
            labelsCall.a();
        }
    }
}
