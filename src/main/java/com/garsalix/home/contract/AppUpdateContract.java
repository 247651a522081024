/*
 * Declares the home screen's startup checks in three roles. The presenter and model share four
 * operations: a status check for a user id, key and student id, an advertisement fetch, a host
 * lookup and an app update check. The model answers each through a ResultCallback2, and the view
 * receives the unwrapped results, such as a plain boolean for the status.
 */
package com.garsalix.home.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.home.AppUpdateResult;
import com.garsalix.bean.home.HomeAdvertiseBean;
import com.garsalix.bean.home.HostResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface AppUpdateContract {
    interface AppUpdateView extends BaseView {
        void showAppUpdate(AppUpdateResult.AppUpdateBean appUpdateBean);

        /**
         * Receives an id and key along with the advertisement, matching the parameters of
         * fetchAdvertise.
         */
        void showAdvertise(HomeAdvertiseBean advertise, long id, String key);

        void showHost(HostResult host);

        void showForcedUpdate(AppUpdateResult.AppUpdateBean check);

        void dismissDialog();

        void showStatus(boolean status);

        void showNoUpdate();
    }

    interface AppUpdatePresenter extends CompleteCallback {

        void checkStatus(long id, String key, long studentId);

        void fetchAdvertise(long id, String key);

        void fetchHost();

        void checkAppUpdate();
    }

    interface AppUpdateModel extends RtcEventHandler {
        void checkStatus(long id, String key, long studentId, ResultCallback2<BooleanValueBean> callback2);

        void fetchAdvertise(long id, String key, ResultCallback2<HomeAdvertiseBean> callback2);

        void fetchHost(ResultCallback2<HostResult> callback2);

        void checkAppUpdate(ResultCallback2<AppUpdateResult>callback2);
    }
}
