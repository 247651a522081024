/*
 * LectureApi fetches the lecture detail and status from a parameter map, and the live resource by
 * course and section id, each answering through ResultCallback2. The Presenter loads these and
 * also the student profiles. ViewCallback receives each result, or its error.
 */
package com.garsalix.lecture.contract;

import com.garsalix.bean.better.LectureDetail;
import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.common.base.ResultCallback2;

import java.util.Map;

/**
 * Contract of the lecture (open class) detail screen.
 */
public interface LectureContract {

    interface LectureApi {

        void getLectureDetail(Map<String, String> params, ResultCallback2<LectureDetail> callback);

        void getLectureStatus(Map<String, String> params, ResultCallback2<LectureStatus> callback);

        void getLiveResource(long courseId, long sectionId, ResultCallback2<LiveResource> callback);
    }

    interface ViewCallback {

        void showLectureDetail(LectureDetail lectureDetail);

        void showLectureDetailError();

        void showLectureStatus(LectureStatus lectureStatus);

        /**
         * The status, live-resource and profile error callbacks receive the response object so the
         * view can read what came back. Only the detail error takes no argument.
         */
        void showLectureStatusError(LectureStatus lectureStatus);

        void showLiveResource(LiveResource liveResource);

        void showLiveResourceError(LiveResource liveResource);

        void showStudentProfiles(StudentProfileListBean bean);

        void showStudentProfilesError(StudentProfileListBean bean);
    }

    interface Presenter {

        void loadLectureDetail(long classId, long schoolId);

        void loadLectureStatus(long classCourseId);

        void loadLiveResource(long classCourseId, long schoolId);

        void loadStudentProfiles(long classCourseId);

        void release();
    }
}
