/*
 * Sends a student's profile edits (city, gender, grade, school and ID number) and runs a check
 * against the school-in-city endpoint, all as signed requests. Every method stores its request in
 * the single pendingCall handle and cancels the previous one first, so a newer request supersedes
 * any earlier one still in flight. The four field edits go through postUpdate, which passes the
 * response to the caller unchanged. checkSubmitState filters the response, treating a null body or
 * a nonzero code as failure.
 */
package com.garsalix.impl;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.UserInfoContract2;
import lib.network.request.core.RequestHandle;

import java.util.HashMap;
import java.util.Map;

public class StudentInfoRepository implements UserInfoContract2.UserInfoModel {

  /**
   * This one handle is shared by every request in the class, so starting any request cancels
   * whichever request was started last.
   */
  RequestHandle pendingCall;

  /**
   * Sends the city id and name to the city endpoint.
   */
  @Override
  public void updateUserCity(String studentId, String cityId, String cityName,
                             AuthResponseCallback<UpdateUserInfoBean> callback) {
    Map<String, String> params = new HashMap<>();
    params.put("studentId", studentId);
    params.put("cityId", cityId);
    params.put("cityName", cityName);
    postUpdate(callback, params, ApiUrls.UPDATE_STUDENT_CITY_URL);
  }

  @Override
  public void updateUserGender(String studentId, String gender, AuthResponseCallback<UpdateUserInfoBean> callback) {
    Map<String, String> params = new HashMap<>();
    params.put("studentId", studentId);
    params.put("sex", gender);

    postUpdate(callback, params, ApiUrls.UPDATE_SEX_URL);
  }

  /**
   * Sends the grade to the grade endpoint.
   */
  @Override
  public void updateUserGrade(String studentId, String grade, AuthResponseCallback<UpdateUserInfoBean> callback) {
    Map<String, String> params = new HashMap<>();
    params.put("studentId", studentId);
    params.put("grade", grade);

    postUpdate(callback, params, ApiUrls.UPDATE_GRADE_URL);
  }

  @Override
  public void updateUserSchool(String studentId, String cssSchoolName, long cssSchoolId,
                                 AuthResponseCallback<UpdateUserInfoBean> callback) {
    Map<String, String> params = new HashMap<>();
    params.put("studentId", studentId);
    params.put("currentSchool", cssSchoolName);
    // The numeric school id is sent as its decimal text; for example, 1024 becomes "1024".
    params.put("currentSchoolId", cssSchoolId + "");
    postUpdate(callback, params, ApiUrls.UPDATE_SCHOOL_URL);
  }

  @Override
  public void checkSubmitState(final AuthResponseCallback<BooleanValueBean> callback) {
    // Cancelling before replacing the handle keeps any earlier request from reaching its callback
    // after this one has started.
    if (pendingCall != null) {
      pendingCall.cancel();
    }
    pendingCall = new SignedGetRequest(ApiUrls.EXIST_SCHOOL_IN_CITY_URL, BooleanValueBean.class)
        .setTag(this).execute(new AuthResponseCallback<BooleanValueBean>() {
      @Override
      public void onSuccess(BooleanValueBean response) {
        // A code of 0 counts as success. A null body or any other code goes to the caller's
        // onFailure.
        if (response == null || response.code != 0) {
          onFailure(response);
          return;
        }
        callback.onSuccess(response);
      }

      @Override
      public void onFailure(BooleanValueBean response) {
        callback.onFailure(response);
      }
    });
  }

  @Override
  public void verifyUserInfo(String studentId, String idNum, AuthResponseCallback<BooleanValueBean> callback) {
    Map<String, String> params = new HashMap<>();
    params.put("studentId", studentId);
    // The ID number is posted under the key "IDNumber", and the response is forwarded without any
    // success check.
    params.put("IDNumber", idNum);
    if (pendingCall != null) {
      pendingCall.cancel();
    }
    pendingCall = new SignedPostRequest(ApiUrls.UPDATE_ID_NUM_URL, BooleanValueBean.class).setTag(this)
        .setParams(params).execute(new AuthResponseCallback<BooleanValueBean>() {
          @Override
          public void onSuccess(BooleanValueBean response) {
            callback.onSuccess(response);
          }

          @Override
          public void onFailure(BooleanValueBean response) {
            callback.onFailure(response);
          }
        });
  }

  /**
   * Shared by the four field updates: it cancels any pending request, posts params to the given
   * URL, and relays both outcomes as received.
   */
  private void postUpdate(final AuthResponseCallback<UpdateUserInfoBean> callback, Map<String, String> params,
                          String url) {
    if (pendingCall != null) {
      pendingCall.cancel();
    }
    pendingCall = new SignedPostRequest(url, UpdateUserInfoBean.class)
        .setTag(this).setParams(params).execute(new AuthResponseCallback<UpdateUserInfoBean>() {
      @Override
      public void onSuccess(UpdateUserInfoBean response) {
        callback.onSuccess(response);
      }

      @Override
      public void onFailure(UpdateUserInfoBean response) {
        callback.onFailure(response);
      }
    });
  }

  @Override
  public void cancelRequest() {
    if (pendingCall != null) {
      pendingCall.cancel();
      // Nulling the handle means a later cancelRequest or new request skips the cancel step.
      pendingCall = null;
    }
  }
}
