/*
 * Fetches one teacher's detail with a signed GET built from the detail URL template and the id,
 * and keeps the request handle so that cancel can stop it. Replies that fail isSuccess, and those
 * routed to handleResponseCode, reach the callback's onError; only successful ones reach
 * onSuccess.
 */
package com.garsalix.repository;

import com.garsalix.bean.teacher.TeacherDetail;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract2.TeacherContract;

import lib.network.request.core.RequestHandle;

public class TeacherRepository implements TeacherContract.TeacherModel {

  /**
   * Handle of the latest request; each loadDetail overwrites it, so cancel stops only the newest
   * one.
   */
  private RequestHandle request;

  @Override
  public void loadDetail(long id, final ResultCallback2<TeacherDetail> callback) {
    String url = String.format(ApiUrls.TEACHER_DETAILS_URL, id);
    SignedGetRequest req = new SignedGetRequest(url, TeacherDetail.class);
    request = req.execute(new AuthResponseCallback<TeacherDetail>() {
      @Override
      public void handleResponseCode(TeacherDetail detail) {
        if (callback != null) {
          callback.onError(detail);
        }
      }

      @Override
      public void onResponse(TeacherDetail teacherDetail) {
        super.onResponse(teacherDetail);
      }

      @Override
      public void onSuccess(TeacherDetail data) {
        if (data != null && data.isSuccess()) {
          if (callback != null) {
            callback.onSuccess(data);
          }
        } else {
          if (callback != null) {
            callback.onError(data);
          }
        }
      }

    });
  }

  @Override
  public void cancel() {
    if (request != null) {
      request.cancel();
    }
  }
}
