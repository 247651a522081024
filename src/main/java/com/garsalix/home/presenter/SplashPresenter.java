/*
 * Runs the splash-screen startup requests against an AppConfigRequest model. These are a one-time
 * app update check, a host lookup, an advertisement fetch and a status check. The update check may
 * show an optional or forced update, or else it records the audit status. It is guarded by the
 * ToggleState singleton, so only the first fetchHost call while the flag is clear sends a request,
 * and later calls just dismiss the dialog. getAuditStatus returns -1 until a check reaches the
 * audit branch, then the value from that response.
 */
package com.garsalix.home.presenter;

import android.text.TextUtils;

import com.garsalix.TrainApplication;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.home.AppUpdateResult;
import com.garsalix.bean.home.HomeAdvertiseBean;
import com.garsalix.bean.home.HostResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.constant.ToggleState;
import com.garsalix.home.contract.AppUpdateContract;
import com.garsalix.request.AppConfigRequest;

import java.util.Arrays;
import java.util.List;

public class SplashPresenter implements AppUpdateContract.AppUpdatePresenter {

  private int auditStatus = -1;

  private AppUpdateContract.AppUpdateView view;

  private AppUpdateContract.AppUpdateModel model;

  public SplashPresenter(AppUpdateContract.AppUpdateView view) {
    this.view = view;
    this.model = new AppConfigRequest();
  }

  public int getAuditStatus() {
    return this.auditStatus;
  }

  @Override
  public void fetchHost() {

    // The flag is set before the request goes out, so even a failed check is not repeated by later
    // calls.
    if (!ToggleState.getInstance().isUpdateChecked()) {
      ToggleState.getInstance().setUpdateChecked(true);

      model.checkAppUpdate(new ResultCallback2<AppUpdateResult>() {
        @Override
        public void onSuccess(AppUpdateResult data) {
          if (data == null || data.code != 0 || data.value == null) {
            view.dismissDialog();
            return;
          }

          String versionName = AppUtils.getVersionName(TrainApplication.getAppContext());

          // Order matters. updateType 1 prompts an optional update when versionCode is newer.
          // updateType 2 forces an update when even miniVersion is newer than the installed
          // version, and only otherwise offers versionCode as an optional update.
          if (isNewerVersion(data.value.versionCode, versionName) && data.value.updateType == 1) {
            view.showAppUpdate(data.value);
            return;
          }

          if (data.value.updateType == 2 && isNewerVersion(data.value.miniVersion, versionName)) {
            view.showForcedUpdate(data.value);
            return;
          }

          if (isNewerVersion(data.value.versionCode, versionName) && data.value.updateType == 2) {
            view.showAppUpdate(data.value);
            return;
          }

          // 审核状态
          if (data.value.auditStatus == 1) {
            auditStatus = data.value.auditStatus;
            view.showStatus(false);
          } else {
            auditStatus = data.value.auditStatus;
            view.showStatus(true);
          }

          view.dismissDialog();

        }

        @Override
        public void onError(AppUpdateResult data) {
          view.showNoUpdate();
        }
      });
    } else {
      view.dismissDialog();
    }
  }

  @Override
  public void checkAppUpdate() {
    model.fetchHost(new ResultCallback2<HostResult>() {
      @Override
      public void onSuccess(HostResult data) {
        view.showHost(data);

      }

      @Override
      public void onError(HostResult data) {

      }
    });
  }

  @Override
  public void fetchAdvertise(long cityId, String cityName) {
    model.fetchAdvertise(cityId, cityName, new ResultCallback2<HomeAdvertiseBean>() {
      @Override
      public void onSuccess(HomeAdvertiseBean data) {

        if (data != null && data.isSuccess() && data.value != null) {
          // Only a successful response with a value is passed on, together with the city it was
          // requested for.
          view.showAdvertise(data, cityId, cityName);
        }
      }

      @Override
      public void onError(HomeAdvertiseBean data) {

      }
    });
  }

	@Override
	public void  checkStatus(long cityId, String cityName, long userId){
  	model.checkStatus(cityId,cityName,userId, new ResultCallback2<BooleanValueBean>() {
		@Override
		public void onSuccess(BooleanValueBean data) {

		}

		@Override
		public void onError(BooleanValueBean data) {

		}
	});
	}


	@Override
  public void onComplete() {
    if (model != null) {
      model = null;
    }
  }

  /**
   * 是否要更新版本
   *
   * @param serverVersion 服务器上的最新版本
   * @param localVersion 本地版本
   * @return true 更新, false 不更新
   */
  private boolean isNewerVersion(String serverVersion, String localVersion) {

    // If either version is empty, no update is reported.
    if (TextUtils.isEmpty(serverVersion) || TextUtils.isEmpty(localVersion)) {
      return false;
    }

    try {

      List<String> serverPart = Arrays.asList(serverVersion.split("\\."));
      List<String> localPart = Arrays.asList(localVersion.split("\\."));
      String partItem;
      int serverNum, localNum;

      // Parts are compared left to right as integers, over the server's parts only; a missing
      // local part counts as 0. Example: server 2.1 against local 2.0.5 compares 2=2, then 1>0,
      // giving true. Server 1.2 against local 1.2.3 finds every part equal and returns false.
      for (int i = 0; i < serverPart.size(); i++) {
        serverNum = Integer.parseInt(serverPart.get(i));
        partItem = i < localPart.size() ? localPart.get(i) : "0";
        localNum = Integer.parseInt(partItem);

        if (serverNum > localNum) {
          return true;
        }
        if (localNum > serverNum) {
          return false;
        }

      }
    } catch (Exception e) {
      // A part that is not an integer throws here, so the method falls through to false.
      if (MyLogger.isDebug) {
        e.printStackTrace();
      }
    }

    return false;
  }
}
