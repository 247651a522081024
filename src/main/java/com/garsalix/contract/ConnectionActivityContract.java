/*
 * Contract for joining a class's connection activity and checking a student's status in it. The
 * model's join adds a String tag argument that the presenter's join lacks. The model also offers
 * two student-list queries by classId that have no presenter counterpart. All model results come
 * back through ResultCallback2.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.ConnectionActivityListStudentStatusBeam;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesJoinEnroll;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface ConnectionActivityContract {

    interface ConnectionActivityView extends BaseView {
        void showStatus(int type);

        /**
         * Receives a roomId, so a successful join hands the view the room it refers to.
         */
        void showJoinSuccess(long roomId);
    }

    interface ConnectionActivityPresenter extends CompleteCallback {
        /**
         * enrollId is an int while the ids beside it are longs, which matches the model's
         * joinActivity.
         */
        void joinActivity(long classId, long userId, int enrollId);

        void queryStudentStatus(long activityId, long userId);
    }

    interface ConnectionActivityModel extends RtcEventHandler {
        void joinActivity(long classId, long userId, int enrollId, String tag, ResultCallback2<ConnectionActivityListClassesJoinEnroll> callback);

        void queryStudentStatus(long activityId, long userId, ResultCallback2<ConnectionActivityListStudentStatusBeam> callback);

        /**
         * queryStudents and queryStudentsPaged take identical arguments and the same
         * StudentProfileListBean result, and neither has a page parameter.
         */
        void queryStudents(long classId, ResultCallback2<StudentProfileListBean> callback);

        void queryStudentsPaged(long classId, ResultCallback2<StudentProfileListBean> callback);

        void initialize();
    }

}
