/*
 * Declares the teacher-detail roles: a model that loads one teacher by id into a callback and can
 * cancel that load, a view that shows the detail, and a presenter that starts the load.
 */
package com.garsalix.contract2;

import com.garsalix.bean.teacher.TeacherDetail;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface TeacherContract {

  interface TeacherModel extends RtcEventHandler {
    void loadDetail(long id, ResultCallback2<TeacherDetail> callback);

    void cancel();
  }

  interface TeacherView extends BaseView {
    void showTeacher(TeacherDetail.ValueBean value);
  }

  interface TeacherPresenter extends CompleteCallback {
    void loadTeacher(long teacherId);
  }
}
