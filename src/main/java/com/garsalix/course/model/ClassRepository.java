/*
 * Loads class details and binding-class data from the server with signed GET and POST requests,
 * and passes each result to an AuthResponseCallback. getClassDetail and getClassDetailExtended
 * both go through fetchClassDetail and differ only in the type value placed in the URL. The detail
 * fetches, getOnlineClassDetail and checkClassBinding share one request handle: each of them
 * cancels the stored request before storing its own, and release() cancels whichever one was
 * stored last. getBindingClasses keeps no handle, so release() does not reach it.
 */
package com.garsalix.course.model;

import android.util.Log;

import com.garsalix.bean.better.BindingClasses;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.constant.ApiUrls;
import com.garsalix.lecture.contract.ClassDetailContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;

import lib.network.request.core.RequestHandle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassRepository implements ClassDetailContract.ClassApi {

  /**
   * Holds the handle of the latest detail, online-detail or binding-check request. It is replaced
   * on each such call so that release() can cancel it.
   */
  private RequestHandle request;

  /**
   * 获取课程详情
   */
  private void fetchClassDetail(long studentId, long classId, int type,
      final AuthResponseCallback<ClassDetailResponse> callback) {
    // Cancels whatever the shared handle still holds, which may be a pending binding check, before
    // it is overwritten.
    if (request != null) {
      request.cancel();
    }
    // The template is filled in the order studentId, classId, type. For example, getClassDetail(5,
    // 9, cb) supplies 5, 9 and 0.
    String requestUrl = String
        .format(ApiUrls.CLASS_BASE_BY_ID_URL, studentId, classId, type);
    request = new SignedGetRequest(requestUrl,
        ClassDetailResponse.class).tag(this)
        .execute(new AuthResponseCallback<ClassDetailResponse>() {
          @Override
          public void onSuccess(ClassDetailResponse bean) {
            // A null body, a response not marked as success, or a null value all take the error
            // path, so callback.onSuccess only receives a bean whose value is set. The bean passed
            // to the error handler may itself be null.
            if (bean == null || !bean.isSuccess() || bean.value == null) {
              handleResponseCode(bean);
            } else {
              // The callback is used without a null check, so callers of the detail methods must
              // pass a non-null one.
              callback.onSuccess(bean);
            }
          }

          @Override
          public void handleResponseCode(ClassDetailResponse bean) {
            callback.handleResponseCode(bean);
          }
        });
  }


  @Override
  public void getClassDetail(long studentId, long classId,
      final AuthResponseCallback<ClassDetailResponse> callback) {
    // Uses type 0 in the URL.
    fetchClassDetail(studentId, classId, 0, callback);
  }

  @Override
  public void getClassDetailExtended(long studentId, long classId,
      AuthResponseCallback<ClassDetailResponse> callback) {
    // This is the same request as getClassDetail, except that type 1 is placed in the URL.
    fetchClassDetail(studentId, classId, 1, callback);
  }

  @Override
  public void release() {
    if (request != null) {
      request.cancel();
    }
  }

  /**
   * Follows the same pattern as fetchClassDetail against the online template, with bizType as the
   * third URL argument. It shares and cancels the same handle.
   */
  @Override
  public void getOnlineClassDetail(long studentId, long classId, int bizType,
      final AuthResponseCallback<ClassDetailResponse> callback) {
    if (request != null) {
      request.cancel();
    }

    String requestUrl = String.format(ApiUrls.ONLINE_CLASS_BASE_BY_ID_URL, studentId, classId,
        bizType);
    request = new SignedGetRequest(requestUrl,
        ClassDetailResponse.class).tag(this)
        .execute(new AuthResponseCallback<ClassDetailResponse>() {
          @Override
          public void onSuccess(ClassDetailResponse bean) {
            if (bean == null || !bean.isSuccess() || bean.value == null) {
              handleResponseCode(bean);
            } else {
              callback.onSuccess(bean);
            }
          }

          @Override
          public void handleResponseCode(ClassDetailResponse bean) {
            callback.handleResponseCode(bean);
          }
        });
  }

  /**
   * The handle is neither stored nor cancelled first, so overlapping calls all run. The bean is
   * forwarded without a success check, and a null callback simply drops the result.
   */
  @Override
  public void getBindingClasses(final long studentId, long subjectId, long seasonId,
      final AuthResponseCallback<BindingClasses> callback) {
    String requestUrl = String
        .format(ApiUrls.CLASS_BINDING_LIST_URL, studentId, subjectId, seasonId);
    new SignedGetRequest(requestUrl,
        BindingClasses.class).tag(this).execute(new AuthResponseCallback<BindingClasses>() {
      @Override
      public void onSuccess(BindingClasses bean) {
        if (callback != null) {
          callback.onSuccess(bean);
        }
      }

      @Override
      public void handleResponseCode(BindingClasses errorData) {
        if (callback != null) {
          callback.handleResponseCode(errorData);
        }
      }
    });
  }

  /**
   * Builds a JSON body from the student and every listed class and posts it to the check endpoint.
   * The previous stored request is cancelled first.
   */
  @Override
  public void checkClassBinding(long studentId, BindingClasses bindingClassList,
      final AuthResponseCallback<BindingClasses> callback) {
    if (request != null) {
      request.cancel();
    }
    JSONObject jsonObject = new JSONObject();
    try {
      //构建最外层的json对象
      jsonObject.put("studentId", studentId);
      //组装绑定课程列表
      JSONArray classBindingList = new JSONArray();
      // bindingClassList.value must be non-null. An empty list sends classBindingList as [].
      for (int i = 0; i < bindingClassList.value.size(); i++) {
        BindingClasses.ValueBean bindingClass = bindingClassList.value.get(i);
        // Each entry is copied field by field into twelve keys. The per-class studentId comes from
        // the entry, not from the method argument.
        JSONObject classObject = new JSONObject();
        classObject.put("activityId", bindingClass.activityId);
        classObject.put("activityType", bindingClass.activityType);
        classObject.put("checked", bindingClass.checked);
        classObject.put("classId", bindingClass.classId);
        classObject.put("classFee", bindingClass.classFee);
        classObject.put("className", bindingClass.className);
        classObject.put("courseNum", bindingClass.courseNum);
        classObject.put("classShortName", bindingClass.classShortName);
        classObject.put("gradeId", bindingClass.gradeId);
        classObject.put("seasonId", bindingClass.seasonId);
        classObject.put("studentId", bindingClass.studentId);
        classObject.put("subjectId", bindingClass.subjectId);

        classBindingList.put(classObject);
      }
      // The finished body has the shape {"studentId":5,"classBindingList":[{...},...]}.
      jsonObject.put("classBindingList", classBindingList);
      //校验
      request = new SignedPostRequest(ApiUrls.CHECK_ACTIVITY_URL,
          BindingClasses.class).body(jsonObject.toString()).tag(this)
          .execute(new AuthResponseCallback<BindingClasses>() {
            @Override
            public void onSuccess(BindingClasses bean) {
              if (callback != null) {
                callback.onSuccess(bean);
              }
            }

            @Override
            public void handleResponseCode(BindingClasses errorData) {
              if (callback != null) {
                callback.handleResponseCode(errorData);
              }
            }
          });
    } catch (JSONException e) {
      e.printStackTrace();
      // On a JSONException the error is only logged: no request is sent, the callback is not
      // called, and the handle keeps the request that was just cancelled.
      Log.e("checkActivity", "校验接口数据解析异常" + e.toString());
    }
  }
}
