/*
 * Forwards each lecture screen request (detail, status, live resource and student profiles) to a
 * repository, then calls either the view's success method or its error method. The four loads are
 * independent and the presenter keeps no state besides its view and models, so they may be called
 * in any order. A response counts as success only when it is non-null and successful, and for
 * three of the loads its value must be non-null too.
 */
package com.garsalix.lecture.presenter;

import com.garsalix.bean.better.LectureDetail;
import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.lecture.contract.LectureContract;
import com.garsalix.course.model.LectureRepository;
import com.garsalix.contract.ConnectionActivityContract;
import com.garsalix.impl.ClassEnrollRepository;

import java.util.HashMap;
import java.util.Map;

public class LecturePresenter implements LectureContract.Presenter {

  // view层
  private LectureContract.ViewCallback view;
  // 讲课数据
  private LectureContract.LectureApi lectureModel;
  /** 学生信息数据模型 */
  private ConnectionActivityContract.ConnectionActivityModel studentProfileModel;

  public LecturePresenter(LectureContract.ViewCallback view) {
    this.view = view;
    this.lectureModel = new LectureRepository();
    this.studentProfileModel = new ClassEnrollRepository();
  }

  @Override
  public void loadLectureDetail(long classId, long schoolId) {
    Map<String, String> params = new HashMap<>();
    params.put("classId", String.valueOf(classId));
    // schoolId is sent only when positive: 0 leaves the key out, while 5 sends "5".
    if (schoolId > 0) {
      params.put("schoolId", String.valueOf(schoolId));
    }
    lectureModel.getLectureDetail(params, new ResultCallback2<LectureDetail>() {
      @Override
      public void onSuccess(LectureDetail data) {
        if (data != null && data.isSuccess() && data.value != null) {
          view.showLectureDetail(data);
        } else {
          // This error callback gets no data, unlike the status and resource errors.
          view.showLectureDetailError();
        }
      }

      @Override
      public void onError(LectureDetail data) {
        view.showLectureDetailError();
      }
    });
  }

  @Override
  public void loadLectureStatus(long classCourseId) {
    Map<String, String> params = new HashMap<>();
    params.put("classCourseId", String.valueOf(classCourseId));
    lectureModel.getLectureStatus(params, new ResultCallback2<LectureStatus>() {
      @Override
      public void onSuccess(LectureStatus data) {
        if (data != null && data.isSuccess() && data.value != null) {
          view.showLectureStatus(data);
        } else {
          // The possibly null or unsuccessful response is passed on so the view can read it.
          view.showLectureStatusError(data);
        }
      }

      @Override
      public void onError(LectureStatus data) {
        view.showLectureStatusError(data);
      }
    });
  }

  @Override
  public void loadLiveResource(long classCourseId, long schoolId) {
    // The ids go to the repository directly, not in a map, and schoolId is passed even when it is
    // 0.
    lectureModel.getLiveResource(classCourseId, schoolId, new ResultCallback2<LiveResource>() {
      @Override
      public void onSuccess(LiveResource data) {
        if (data != null && data.isSuccess() && data.value != null) {
          view.showLiveResource(data);
        } else {
          view.showLiveResourceError(data);
        }
      }

      @Override
      public void onError(LiveResource data) {
        view.showLiveResourceError(data);
      }
    });
  }

  @Override
  public void loadStudentProfiles(long classCourseId) {
    studentProfileModel.queryStudentsPaged(classCourseId, new ResultCallback2<StudentProfileListBean>() {
      @Override
      public void onSuccess(StudentProfileListBean data) {
        // Unlike the other loads, success here does not need a non-null value.
        if (data != null && data.isSuccess()) {
          view.showStudentProfiles(data);
        } else {
          view.showStudentProfilesError(data);
        }
      }

      @Override
      public void onError(StudentProfileListBean data) {
        view.showStudentProfilesError(data);
      }
    });
  }

  @Override
  public void release() {

  }
}
