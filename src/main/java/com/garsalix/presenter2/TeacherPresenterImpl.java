/*
 * Loads a teacher's detail by id and shows it on the view, or puts the view's page into an error
 * state when the reply is missing, unsuccessful or fails. onComplete cancels any request in flight
 * and drops both the model and the view.
 */
package com.garsalix.presenter2;

import com.garsalix.bean.teacher.TeacherDetail;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.contract2.TeacherContract;
import com.garsalix.repository.TeacherRepository;

public class TeacherPresenterImpl implements TeacherContract.TeacherPresenter {

  private TeacherContract.TeacherView view;
  private TeacherContract.TeacherModel model;

  public TeacherPresenterImpl(TeacherContract.TeacherView view) {
    this.view = view;
    model = new TeacherRepository();
  }

  @Override
  public void loadTeacher(long id) {
    model.loadDetail(id, new ResultCallback2<TeacherDetail>() {
      @Override
      public void onSuccess(TeacherDetail detail) {
        // onComplete may have cleared the view before the reply arrives, and the reply is then
        // ignored.
        if (view == null)return;
        if (detail != null && detail.value != null && detail.isSuccess()){
          view.showTeacher(detail.value);
          // The page-state overlay is hidden only after the detail has been shown.
          view.hidePageStateView();
        } else {
          view.showPageError(BaseErrorView.ErrorState.Error);
        }
      }

      @Override
      public void onError(TeacherDetail detail) {
        if (view == null)return;
        view.showPageError(BaseErrorView.ErrorState.Error);
      }
    });
  }

  @Override
  public void onComplete() {
    if (null != model) {
      model.cancel();
      model = null;
    }
    if (null != view) {
      view = null;
    }
  }
}
