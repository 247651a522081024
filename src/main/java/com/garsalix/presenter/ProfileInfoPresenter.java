/*
 * Backs a student profile screen with three models: a SaveProfileImpl for saving, a CityRequest
 * for the city list, and a UserInfoUpdater made fresh for each avatar upload. fetchProfile looks
 * up the session user's city id in the city list and passes the matching city name to the view.
 * saveProfile sends the given profile and reports a failure with the server message or a
 * network-unavailable string. An avatar upload runs in two steps: the file is uploaded first, and
 * for a real user id the returned picture value is then bound to that user. Loading is shown at
 * the start and hidden at each end. onComplete cancels and drops both long-lived models.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.lexuecloud.R;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.bean.my.SaveUserInfoBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.UpdatePicBean;
import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.home.contract.CityContract;
import com.garsalix.request.CityRequest;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.StudentProfileContract;
import com.garsalix.impl.SaveProfileImpl;
import com.garsalix.impl.UserInfoUpdater;

import java.io.File;

public class ProfileInfoPresenter implements StudentProfileContract.StudentProfilePresenter {

  private StudentProfileContract.StudentProfileView view;

  private StudentProfileContract.StudentProfileModel model;

  private CityContract.CityModel cityModel;

  public ProfileInfoPresenter(StudentProfileContract.StudentProfileView view) {
    this.view = view;
    model = new SaveProfileImpl();
    cityModel = new CityRequest();
  }

  @Override
  public void fetchProfile() {
    // Does nothing once onComplete has cleared cityModel, or when there is no view.
    if (cityModel != null) {
      if (view == null) {
        return;
      }
      cityModel.fetchCityList(new ResultCallback2<CityListBean>() {
            @Override
            public void onSuccess(CityListBean response) {
                if (response != null && response.code == 0 && response.getValue() != null
                        && response.getValue().size() > 0) {
                    for (int i = 0; i < response.getValue().size(); i++) {
                        // A match needs session user info with a positive cityId, and the first
                        // match ends the loop. Example: with session cityId 12 and entries with
                        // ids 5 and 12, the second entry's name is shown.
                        if (Session.initInstance().getUserInfo() != null && Session.initInstance().getUserInfo().cityId > 0
                                && response.getValue().get(i).getCityId() == Session.initInstance().getUserInfo().cityId) {
                            // The city name is the only value taken from this reply, and it goes
                            // to showNickname.
                            view.showNickname(response.getValue().get(i).getCityName());
                            return;
                        }
                    }
                }
            }

            // A failed city fetch is ignored and the view gets no call.
            @Override
            public void onError(CityListBean error) {
            }
        });
    }
  }

  @Override
  public void updateField(String field) {
    if (TextUtils.isEmpty(field)) {
      return;
    }
    // A non-empty value only triggers showProfile with a new empty bean, and the field text itself
    // is not used.
    view.showProfile(new StudentProfileBean());
  }

  @Override
  public void saveProfile(final StudentProfileBean profile) {
    // The profile is passed after the callback. On success only the dialog is dismissed and the
    // reply is not read.
    model.saveProfile(new AuthResponseCallback<SaveUserInfoBean>() {


      @Override
      public void onSuccess(SaveUserInfoBean response) {

        view.dismissDialog();
      }

      @Override
      public void onError(SaveUserInfoBean error) {
        if (error != null && !TextUtils.isEmpty(error.message)) {
          view.showSaveError(ToastManager.TOAST_TYPE.ERROR, error.message);
        } else {
          view.showSaveError(ToastManager.TOAST_TYPE.ERROR,
              view.getContext().getResources().getString(R.string
                  .view_shared_errorview_message_networknotavailable));
        }
      }
    }, profile);
  }

  @Override
  public void uploadAvatar(final long userId, final File avatar) {
    view.showLoading();
    // A new updater per upload is kept in a final local so bindAvatar can reuse the same instance
    // for the second request.
    final UserInfoUpdater updater = new UserInfoUpdater();
    updater.uploadAvatar(avatar, new AuthResponseCallback<UpdatePicBean>() {
      @Override
      public void onSuccess(UpdatePicBean response) {
        // Without a real user id the uploaded picture is only shown, not bound to a user
        if (userId == 0 || userId == -1) {
          view.hideLoading();
          view.showAvatar(avatar, response.value);
          return;
        }
        bindAvatar(response, updater, userId, avatar);
      }

      @Override
      public void onError(UpdatePicBean error) {
        view.hideLoading();
        if (error != null && !TextUtils.isEmpty(error.message)) {
          view.showUploadError(ToastManager.TOAST_TYPE.ERROR, error.message);
        } else {
          view.showUploadError(ToastManager.TOAST_TYPE.ERROR,
              view.getContext().getResources().getString(R.string
                  .view_shared_errorview_message_networknotavailable));
        }
      }
    });
  }

  private void bindAvatar(final UpdatePicBean response, UserInfoUpdater updater, long userId,
      final File avatar) {
    // The user id is sent as a string, and the picture value from the upload reply is what gets
    // bound to that user.
    updater.updateHeadPic(userId + "", response.value, new AuthResponseCallback<UpdateUserInfoBean>() {
      @Override
      public void onSuccess(UpdateUserInfoBean result) {
        // The avatar is shown only after binding succeeds. A failed bind hides loading and shows
        // an upload error without calling showAvatar.
        view.showAvatar(avatar, response.value);
        view.hideLoading();
      }

      @Override
      public void onError(UpdateUserInfoBean error) {
        view.hideLoading();
        if (error != null && !TextUtils.isEmpty(error.message)) {
          view.showUploadError(ToastManager.TOAST_TYPE.ERROR, error.message);
        } else {
          view.showUploadError(ToastManager.TOAST_TYPE.ERROR,
              view.getContext().getResources().getString(R.string
                  .view_shared_errorview_message_networknotavailable));
        }
      }
    });
  }

  @Override
  public void onComplete() {
    // Clears the model after its cancelSave call so later profile calls on this presenter find it
    // null.
    if (null != model) {
      model.cancelSave();
      model = null;
    }
    if (cityModel != null) {
      cityModel.cancel();
      cityModel = null;
    }
  }
}
