/*
 * Saves one edited profile field. The value is rejected if it contains "@", "#" or "、"; otherwise
 * it is sent with the session user's id to the update URL that matches the field kind. Success
 * calls showSaveSuccess, and a failure passes the server message, or an empty string, to
 * showFieldValue.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.garsalix.constant.ApiUrls;
import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.ProfileEditContract;
import com.garsalix.impl.UserInfoUpdateImpl;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditPresenter implements ProfileEditContract
    .ProfileEditPresenter {

  private ProfileEditContract.ProfileEditView view;

  private ProfileEditContract.ProfileEditModel model;

  public UserInfoEditPresenter(ProfileEditContract.ProfileEditView view) {
    this.view = view;
    // The model is given this presenter when it is constructed.
    model = new UserInfoUpdateImpl(this);
  }

  @Override
  public void saveField(String fieldValue, ProfileEditContract.EditField field) {
    // The check runs before the session is read, so a rejected value only shows an error toast and
    // sends no request.
    if (fieldValue.contains("@") || fieldValue.contains("#") || fieldValue.contains("、")) {
      view.showToast("不允许包含@、#字符", ToastManager.TOAST_TYPE.ERROR);
      return;
    }
    String url = "";
    Map<String, String> params = new HashMap<>();
    // Reads the user id from the session, so the session must already hold user info before any
    // field is saved.
    long userId = Session.initInstance().getUserInfo().userId;
    params.put("userId", userId + "");
    // Each field kind adds its own parameter next to userId and picks its own URL; for example,
    // NICK sends nickName to UPDATE_NICK_NAME_URL. The default branch adds no field parameter.
    switch (field) {
      case NICK:
        url = ApiUrls.UPDATE_NICK_NAME_URL;
        params.put("nickName", fieldValue);
        break;
      case WE_CHAT:
        url = ApiUrls.UPDATE_WECHAT_URL;
        params.put("weChat", fieldValue);
        break;
      case EDUCATION:
        url = ApiUrls.UPDATE_EDUCATION_URL;
        params.put("educationName", fieldValue);
        break;
      case OCCUPATION:
        url = ApiUrls.UPDATE_OCCUPATION_URL;
        params.put("occupationName", fieldValue);
        break;
      case DESCRIPTION:
        url = ApiUrls.UPDATE_DESCRIPTION_URL;
        params.put("desc", fieldValue);
        break;

      default:
        break;
    }

    model.updateInfo(url, params, new AuthResponseCallback<UpdateUserInfoBean>() {
      @Override
      public void onSuccess(UpdateUserInfoBean response) {
        view.showSaveSuccess();
      }

      @Override
      public void onError(UpdateUserInfoBean error) {
        if (error != null && !TextUtils.isEmpty(error.message)) {
          view.showFieldValue(error.message);
        } else {
          view.showFieldValue("");
        }
      }
    });
  }

  @Override
  public void onComplete() {
  }
}
