/*
 * Declares an API that fetches an integer count by class and season, and a presenter that enters
 * and quits live rooms and loads playback video. CourseVideoCallback adds no methods of its own.
 * It joins the live-room and taped-video views so one object can take both kinds of callback.
 */
package com.garsalix.lecture.contract;

import com.garsalix.bean.IntegerResponseBean;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.threescreen.contract.LiveRoomContract;
import com.garsalix.threescreen.contract.TapedVideoContract;

import java.util.List;

/**
 * Contract of a purchased class's lesson list: entering live rooms and playing recorded lessons.
 */
public interface CourseListContract {

    interface IntegerApi {

        void getIntegerCount(long classId, long seasonId, ResultCallback2<IntegerResponseBean> callback);

        void cancel();
    }

    interface CourseVideoCallback extends LiveRoomContract.LiveRoomView, TapedVideoContract.TapedVideoView {
    }

    interface CourseVideoPresenter {

        void setSubjectInfo(String roomCode, List<Teacher> teachers);

        void enterLiveRoom(long courseTimeId, long classId, long studentId, String roomCode, int type);

        /**
         * Here type is a String, while enterLiveRoom takes it as an int.
         */
        void quitLiveRoom(String roomCode, String type);

        void loadPlaybackVideo(long classId, long studentId, String roomCode);

        void onComplete();
    }
}
