/*
 * Drives the timetable screen: it loads a day's timetable, the calendar dates and the comment
 * labels, and it submits a class comment. Each of these makes one model call, and its callback
 * maps the result to a view method. A result counts as success only when it is non-null with code
 * 0, and for most calls it also needs a non-null value. Only loadTimetable shows and hides a
 * loading state and checks that the view is set. onComplete cancels and drops the model, so no
 * call may be started afterwards.
 */
package com.garsalix.presenter3;

import android.text.TextUtils;

import com.garsalix.bean.classschedule.ClassScheduleBean;
import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.classschedule.TableDateResult;
import com.garsalix.bean.classschedule.TimetableResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.schedule.contract.ClassScheduleContract;
import com.garsalix.schedule.model.ClassScheduleModelImpl;

import java.util.List;

/**
 * 描述：我的课程表
 */
public class SchedulePresenter implements ClassScheduleContract.ClassSchedulePresenter {

    private ClassScheduleContract.ClassScheduleModel model;
    private ClassScheduleContract.ClassScheduleView view;

    public SchedulePresenter(ClassScheduleContract.ClassScheduleView view) {
        this.view = view;

        model = new ClassScheduleModelImpl();
    }

    @Override
    public void loadTimetable(String date) {
        view.showLoading();

        model.loadTimetable(date, new ResultCallback2<TimetableResult>() {
            @Override
            public void onSuccess(TimetableResult data) {
                if (view != null) {
                    // hideLoading runs before any branch, so the loading state ends whatever the
                    // outcome.
                    view.hideLoading();
                    if (data != null && data.code == 0) {
                        List<ClassScheduleBean> value = data.value;
                        if (value != null) {
                            if (value.size() > 0) {
                                view.showTimetable(data.value);
                            } else {
                                view.showTimetableEmpty();
                            }

                            // Returning here keeps a shown list or an empty state from also
                            // reaching the error call below.
                            return;
                        }
                    }

                    // Reached for a null result, a non-zero code, or code 0 with a null value; the
                    // view then gets whatever data.message holds.
                    view.showTimetableError(data != null ? data.message : "");
                }
            }

            @Override
            public void onError(TimetableResult data) {
                if (view != null) {
                    view.hideLoading();
                    view.showTimetableError("");
                }
            }
        });
    }

    @Override
    public void loadTableDate() {
        model.loadTableDate(new ResultCallback2<TableDateResult>() {
            @Override
            public void onSuccess(TableDateResult data) {
                // Calendar data is shown only with code 0 and a non-null value; otherwise the
                // server message, or an empty string for a null result, goes to showDateError.
                if (data != null && data.code == 0 && data.value != null) {
                    view.showCalendar(data.value);
                } else {
                    if (data != null) {
                        view.showDateError(data.message);
                    } else {
                        view.showDateError("");
                    }
                }
            }

            @Override
            public void onError(TableDateResult data) {
                // The error payload is ignored, so the view gets an empty message.
                view.showDateError("");
            }
        });
    }

    @Override
    public void loadCommentLabels() {
        model.loadCommentLabels(new ResultCallback2<CommentLabelsResult>() {
            @Override
            public void onSuccess(CommentLabelsResult data) {
                if (data != null && data.code == 0 && data.value != null) {
                    view.showMinComment(data.value);
                } else {
                    if (data != null) {
                        view.showCommentError(data.message);
                    } else {
                        view.showCommentError("");
                    }
                }
            }

            @Override
            public void onError(CommentLabelsResult data) {
                // As in loadTableDate, the error payload is dropped and an empty message is shown.
                view.showCommentError("");
            }
        });
    }

    @Override
    public void submitComment(long businessId, String date, String content,
                              int grade, String labels, long startTime, long endTime) {
        // All arguments go to saveComment unchanged; code 0 calls showCommentLabels and any
        // failure calls showTableDate.
        model.saveComment(businessId, date, content, grade, labels,
                startTime, endTime, new ResultCallback2<SaveCommentResult>() {
                    @Override
                    public void onSuccess(SaveCommentResult data) {
                        if (data != null && data.code == 0) {
                            view.showCommentLabels();
                        } else {
                            // TextUtils.isEmpty treats null and "" alike, so a blank server
                            // message still becomes an empty string.
                            if (data != null && !TextUtils.isEmpty(data.message)) {
                                view.showTableDate(data.message);
                            } else {
                                view.showTableDate("");
                            }
                        }
                    }

                    @Override
                    public void onError(SaveCommentResult data) {
                        view.showTableDate("");
                    }
                });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            // cancel is called while the reference is still held; after this line the model can no
            // longer be reached, and any later call would find model null.
            model.cancel();
            model = null;
        }
    }

}
