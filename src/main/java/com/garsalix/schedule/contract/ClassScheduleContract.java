/*
 * Declares the roles for the timetable screen: loading a timetable for a time string, the
 * available table dates and the comment labels, and submitting a class comment. Each presenter
 * method has a matching model call that answers through a ResultCallback2. The model's cancel lets
 * a presenter drop outstanding requests when it completes. The view has separate error hooks for
 * dates, timetable and comments, plus an empty-timetable state.
 */
package com.garsalix.schedule.contract;

import com.garsalix.bean.classschedule.CalendarBean;
import com.garsalix.bean.classschedule.ClassScheduleBean;
import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.MinCommentBean;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.classschedule.TableDateResult;
import com.garsalix.bean.classschedule.TimetableResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

/**
 * 课程表
 */
public interface ClassScheduleContract {

    interface ClassScheduleModel extends RtcEventHandler {

        void loadTimetable(String time, ResultCallback2<TimetableResult> callback);

        void loadTableDate(ResultCallback2<TableDateResult> callback);

        void loadCommentLabels(ResultCallback2<CommentLabelsResult> callback);

        /**
         * ClassScheduleModelImpl sends every argument here as a string in a posted form, so
         * numbers travel as their decimal text.
         */
        void saveComment(long userId, String classOid, String answerTwoStr, int man,
                         String comment, long videoId, long lessonId, ResultCallback2<SaveCommentResult> callback);

        /**
         * ClassScheduleModelImpl keeps only the most recent request of each of its four kinds, so
         * cancel reaches at most one request per kind.
         */
        void cancel();
    }

    interface ClassSchedulePresenter extends CompleteCallback {

        void loadTimetable(String time);

        void loadTableDate();

        void loadCommentLabels();

        /**
         * Takes the same seven values as the model's saveComment, in the same order.
         */
        void submitComment(long userId, String classOid, String answerTwoStr, int man,
                           String comment, long videoId, long lessonId);

    }

    interface ClassScheduleView extends BaseView {

        void showMinComment(MinCommentBean bean);

        void showLoading();

        void hideLoading();

        void showCalendar(List<CalendarBean> calendarList);

        void showTimetable(List<ClassScheduleBean> tableList);

        void showTableDate(String date);

        void showCommentLabels();

        void showTimetableEmpty();

        void showDateError(String msg);

        /**
         * Returns whether the user is logged in; the view shows its not-logged-in panel when not
         * and hides it when so.
         */
        boolean checkLoggedIn();

        void showCommentError(String msg);

        void showTimetableError(String msg);

    }

}
