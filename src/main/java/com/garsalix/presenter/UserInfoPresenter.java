/*
 * Loads user info for the given ids through a UserProfileImpl and hands the result to the view.
 * loadUserInfo calls hideLoading before sending the request, and both outcomes call
 * onUserInfoSaved first. Success then shows the user info from the reply, while failure calls
 * showLoading.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.GetUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.UserInfoContract;
import com.garsalix.impl.UserProfileImpl;

public class UserInfoPresenter implements UserInfoContract.UserInfoPresenter {

  private UserInfoContract.UserInfoView view;

  private UserInfoContract.UserInfoModel model;

  public UserInfoPresenter(UserInfoContract.UserInfoView view) {
    this.view = view;
    model = new UserProfileImpl();
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void loadUserInfo(String userIds) {
    view.hideLoading();
    model.loadUserInfo(userIds, new AuthResponseCallback<GetUserInfoBean>() {
      @Override
      public void onSuccess(GetUserInfoBean response) {
        view.onUserInfoSaved();
        view.showUserInfo(response.getUserInfo());
      }

      @Override
      public void onError(GetUserInfoBean error) {
        view.onUserInfoSaved();
        view.showLoading();
      }
    });
  }

}
