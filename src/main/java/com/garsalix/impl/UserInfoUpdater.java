/*
 * Uploads an avatar file and posts a head-picture value for a student, as two independent signed
 * requests. uploadAvatar sends the file under "sourceFile" with a target name that may embed the
 * user id. It succeeds only when the response is successful and carries a non-empty value.
 * updateHeadPic posts studentId and headPic and succeeds only when the response's boolean value is
 * true. No request handle is kept, so these calls cannot be cancelled from this class.
 */
package com.garsalix.impl;

import android.text.TextUtils;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.UpdatePicBean;
import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostJsonRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoUpdater {

  public void uploadAvatar(File file, final AuthResponseCallback<UpdatePicBean> callback) {
    Map<String, String> params = new HashMap<>();
    // Longer file names get the user id inserted after the sixth character
    if (file.getName().length() > 10) {
      // For example, "avatar_photo.jpg" (16 characters) with user id 58 becomes
      // "avatar58_photo.jpg". Names of 10 characters or fewer are sent unchanged. With no user
      // info the id is "", so the name also stays the same.
      params.put("targetFile", file.getName().substring(0, 6) + getUserIdForPath() + file.getName().substring(6));
    } else {
      params.put("targetFile", file.getName());
    }

    SignedPostJsonRequest<UpdatePicBean> request =
        new SignedPostJsonRequest(ApiUrls.UPLOAD_PIC_URL, UpdatePicBean.class);
    request.setTag(this).setParams(params).addFile("sourceFile", file).execute(new AuthResponseCallback<UpdatePicBean>() {
      @Override
      public void onSuccess(UpdatePicBean response) {
        // TextUtils.isEmpty treats both null and "" as empty, so an upload that succeeds but has
        // no value is reported as a failure.
        if (response == null || !response.isSuccess() || TextUtils.isEmpty(response.value)) {
          this.onFailure(response);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailure(UpdatePicBean response) {
        callback.onFailure(response);
      }
    });
  }

  /**
   * Returns "" rather than a placeholder id when no user is logged in, so the file name above is
   * left as it was.
   */
  private String getUserIdForPath() {
    UserInfoDetail userInfo = Session.initInstance().getUserInfo();
    if (userInfo != null) {
      return userInfo.userId + "";
    }
    return "";
  }

  public void updateHeadPic(String studentId, String headPic, final AuthResponseCallback<UpdateUserInfoBean> callback) {
    Map<String, String> params = new HashMap<>();
    params.put("studentId", studentId);
    params.put("headPic", headPic);
    SignedPostRequest<UpdateUserInfoBean> request =
        new SignedPostRequest(ApiUrls.UPDATE_HEAD_PIC_URL, UpdateUserInfoBean.class);

    request.setTag(this).setParams(params).execute(new AuthResponseCallback<UpdateUserInfoBean>() {
      @Override
      public void onSuccess(UpdateUserInfoBean response) {
        // The value here is a boolean, and false counts as failure even when isSuccess is true.
        if (response == null || !response.isSuccess() || !response.value) {
          this.onFailure(response);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailure(UpdateUserInfoBean response) {
        callback.onFailure(response);
      }
    });
  }

}
