/*
 * Requests a count for a class and season with one signed GET and reports it through a
 * ResultCallback2, cancelling any earlier request first.
 */
package com.garsalix.course.model;

import android.support.annotation.Nullable;

import com.garsalix.bean.IntegerResponseBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.lecture.contract.CourseListContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;

import lib.network.request.core.RequestHandle;

public class IntegerRepository implements CourseListContract.IntegerApi {

  /**
   * Stays null until the first getIntegerCount call.
   */
  @Nullable
  private RequestHandle request;


  @Override
  public void cancel() {
    if (request != null) {
      request.cancel();
    }
  }

  @Override
  public void getIntegerCount(long classId, long seasonId,
      final ResultCallback2<IntegerResponseBean> callback) {
    // Any older pending request is dropped before the handle is overwritten.
    cancel();
    // The URL takes seasonId before classId, which is the reverse of the parameter order.
    String url = String.format(ApiUrls.AUTH_TYPE_URL, seasonId, classId);
    request = new SignedGetRequest(url, IntegerResponseBean.class).tag(this)
        .execute(new AuthResponseCallback<IntegerResponseBean>() {
      @Override
      public void onSuccess(IntegerResponseBean bean) {
        // Null, unsuccessful or value-less responses go to onError, so onSuccess only sees a bean
        // with a value.
        if (bean == null || !bean.isSuccess() || bean.value == null) {
          handleResponseCode(bean);
        } else {
          if (callback != null) {
            callback.onSuccess(bean);
          }
        }
      }

      @Override
      public void handleResponseCode(IntegerResponseBean errorData) {
        if (callback != null) {
          callback.onError(errorData);
        }
      }
    });
  }
}
