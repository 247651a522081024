/*
 * The presenter loads a purchased lecture's status or live resource through LiveApi. It passes the
 * result to LiveClassView together with the classCourseId, studentId and both URLs it was called
 * with, so the view has them when the answer arrives.
 */
package com.garsalix.lecture.contract;

import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.common.base.ResultCallback2;

import java.util.Map;

/**
 * Contract of a purchased lecture's live and replay entry.
 */
public interface LiveContract {

    interface LiveApi {

        void getLectureStatus(Map<String, String> params, ResultCallback2<LectureStatus> callback);

        void getLiveResource(long courseId, long sectionId, ResultCallback2<LiveResource> callback);

        void cancel();
    }

    interface LiveClassView {

        /**
         * Success callbacks repeat the load arguments, while error callbacks get only the
         * response.
         */
        void showLiveResource(LiveResource liveResource, long classCourseId, long studentId, String liveUrl, String replayUrl);

        void showLiveResourceError(LiveResource liveResource);

        void showLectureStatus(LectureStatus lectureStatus, long classCourseId, long studentId, String liveUrl, String replayUrl);

        void showLectureStatusError(LectureStatus lectureStatus);
    }

    interface LiveClassPresenter {

        void loadLiveResource(long classCourseId, long studentId, String liveUrl, String replayUrl);

        void loadLectureStatus(long classCourseId, long studentId, String liveUrl, String replayUrl);

        void release();
    }
}
