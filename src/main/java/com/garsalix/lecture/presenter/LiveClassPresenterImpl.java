/*
 * Presenter for a live class screen that fetches the live resource and the lecture status through
 * a repository and routes each answer to the view. Each load sends a request with a callback; a
 * reply counts as good only when it is non-null, reports success and has a non-null value.
 * Anything else goes to the matching error method, which receives the reply itself, possibly null.
 * release cancels the repository's outstanding work.
 */
package com.garsalix.lecture.presenter;

import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.lecture.contract.LiveContract;
import com.garsalix.course.model.LiveRepository;

import java.util.HashMap;
import java.util.Map;

public class LiveClassPresenterImpl implements LiveContract.LiveClassPresenter {
    private LiveContract.LiveClassView view;
    private LiveContract.LiveApi model;

    public LiveClassPresenterImpl(LiveContract.LiveClassView view) {
        this.view = view;
        this.model = new LiveRepository();
    }

    @Override
    public void loadLiveResource(final long classCourseId, final long studentId, final String authcode, final String userType) {
        // Only classCourseId and studentId go to the repository; authcode and userType are handed
        // back to the view on success.
        model.getLiveResource(classCourseId, studentId, new ResultCallback2<LiveResource>() {
            @Override
            public void onSuccess(LiveResource info) {
                if (info == null || !info.isSuccess() || info.value == null) {
                    view.showLiveResourceError(info);
                } else {
                    view.showLiveResource(info, classCourseId, studentId, authcode, userType);
                }
            }

            @Override
            public void onError(LiveResource info) {
                view.showLiveResourceError(info);
            }
        });
    }

    @Override
    public void loadLectureStatus(final long classCourseId, final long studentId, final String authcode, final String userType) {
        // Only classCourseId is sent, as a string in the request map; studentId, authcode and
        // userType are just passed through to the view with a good result.
        Map<String, String> params = new HashMap<>();
        params.put("classCourseId", String.valueOf(classCourseId));
        model.getLectureStatus(params, new ResultCallback2<LectureStatus>() {
            @Override
            public void onSuccess(LectureStatus info) {
                if (info == null || !info.isSuccess() || info.value == null) {
                    view.showLectureStatusError(info);
                } else {
                    view.showLectureStatus(info, classCourseId, studentId, authcode, userType);
                }
            }

            @Override
            public void onError(LectureStatus info) {
                view.showLectureStatusError(info);
            }
        });
    }

    @Override
    public void release() {
        this.model.cancel();
    }
}
