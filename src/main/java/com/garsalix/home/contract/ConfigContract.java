/*
 * Declares the configuration screen in three roles. The presenter loads and updates configuration
 * and can stop loading, and the model fetches one BooleanValueBean and cancels its requests. The
 * view shows messages, a confirm dialog, date, auto-play and notification settings, or a default
 * view.
 */
package com.garsalix.home.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;

public interface ConfigContract  {
    interface ConfigView extends BaseView {

        void showMessage(String positive, String negative);

        void showConfirmDialog(String message, String confirm, int positive, int negative);

        void showDate(int id, int beginId, int endId);

        void showAutoPlay(boolean anBoolean);

        void showNotification(boolean anBoolean);

        void showDefaultView();
    }

    interface ConfigModel extends RtcEventHandler {

        /**
         * Unlike the other models in these contracts, this one takes an AuthResponseCallback
         * rather than a ResultCallback2.
         */
        void fetchConfig(AuthResponseCallback<BooleanValueBean> callback2);

        void cancelRequests();
    }

    interface ConfigPresenter extends CompleteCallback {

        void loadConfig();

        void updateConfig(long id, String key);

        void stopLoading();
    }
}
