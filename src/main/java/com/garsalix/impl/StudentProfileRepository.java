/*
 * Fetches a user's student-profile list, the list of areas, and the schools of an area through
 * signed GET requests that share one pendingCall handle. loadProfileList and loadSchools call
 * cancelRequest before starting, which cancels the previous request. loadAreas skips that step and
 * only overwrites the handle. Each callback passes a response on only when it is non-null and
 * successful: isSuccess for the profile list, and code 0 for areas and schools. Any other response
 * goes to onFailure.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.my.StudentProfileSelectAreaResult;
import com.garsalix.bean.my.StudentProfileSelectSchoolResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.StudentProfileContract2;
import lib.network.request.core.RequestHandle;

public class StudentProfileRepository implements StudentProfileContract2.StudentProfileModel {

  private RequestHandle pendingCall;

  @Override
  public void loadProfileList(String userId, AuthResponseCallback<StudentProfileListBean> callback) {
    // Cancels whatever request was started last, so a stale response cannot reach its callback.
    cancelRequest();
    String url = ApiUrls.LIST_USER_STUDENTS_URL;
    pendingCall = new SignedGetRequest(url, StudentProfileListBean.class).setTag(this)
        .execute(new AuthResponseCallback<StudentProfileListBean>() {

          @Override
          public void onSuccess(StudentProfileListBean studentProfileListEntity) {
            // A null body or a response that does not report success is sent to the caller's
            // onFailure.
            if (studentProfileListEntity == null || !studentProfileListEntity.isSuccess()) {
              onFailure(studentProfileListEntity);
              return;
            }
            callback.onSuccess(studentProfileListEntity);
          }

          @Override
          public void onFailure(StudentProfileListBean studentProfileListEntity) {
            callback.onFailure(studentProfileListEntity);
          }
        });
  }

  @Override
  public void cancelRequest() {
    if (pendingCall != null) {
      pendingCall.cancel();
    }
  }

  @Override
  public void loadSchools(int cityId, AuthResponseCallback<StudentProfileSelectSchoolResult> callback) {
    cancelRequest();
    // The city id is formatted into the school URL template, so each area gets its own URL.
    String url = String.format(ApiUrls.SCHOOLS_BY_AREA_URL, cityId);
    pendingCall = new SignedGetRequest(url, StudentProfileSelectSchoolResult.class).setTag(this)
        .execute(new AuthResponseCallback<StudentProfileSelectSchoolResult>() {

          @Override
          public void onSuccess(StudentProfileSelectSchoolResult selectSchoolResult) {
            // Only code 0 is passed on as success. A null body or any other code is reported as a
            // failure.
            if (selectSchoolResult == null || selectSchoolResult.code != 0) {
              onFailure(selectSchoolResult);
              return;
            }
            callback.onSuccess(selectSchoolResult);
          }

          @Override
          public void onFailure(StudentProfileSelectSchoolResult selectSchoolResult) {
            callback.onFailure(selectSchoolResult);
          }
        });
  }

  @Override
  public void loadAreas(final AuthResponseCallback<StudentProfileSelectAreaResult> callback) {
    // No cancelRequest is called here, so an earlier request stays running and this request's
    // handle replaces it.
    pendingCall = new SignedGetRequest(ApiUrls.AREAS_BY_CITY_URL, StudentProfileSelectAreaResult.class).setTag(this)
        .execute(new AuthResponseCallback<StudentProfileSelectAreaResult>() {

          @Override
          public void onSuccess(StudentProfileSelectAreaResult resultBean) {
            if (resultBean == null || resultBean.code != 0) {
              onFailure(resultBean);
              return;
            }
            callback.onSuccess(resultBean);
          }

          @Override
          public void onFailure(StudentProfileSelectAreaResult resultBean) {
            callback.onFailure(resultBean);
          }
        });
  }
}
